package com.melnero.videoaudio.recovery.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.adapter.VideoGridAdapter;
import com.melnero.videoaudio.recovery.ui.base.BaseBindingFragment;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;
import com.melnero.videoaudio.recovery.core.StoragePaths;
import com.recovery.file.restore.databinding.FragReBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the video files found in the app's video folder in a two-column grid.
 */
public class VideoListFragment extends BaseBindingFragment<FragReBinding> {
    private ArrayList<File> files;

    public VideoListFragment() {
        files = new ArrayList<>();
    }

    /**
     * Appends to the existing list, so repeated calls would add duplicates. A null array from
     * listFiles (folder missing or unreadable) or an empty one adds nothing. Only top-level
     * entries are checked, by name.
     */
    private void collectFiles(File[] files0) {
        if (files0 == null || files0.length == 0) return;
        for (File file : files0) {
            if (RecoveryUtils.isVideoFile(file.getName())) {
                files.add(file);
            }
        }
    }

    @Override
    protected void prepareViews() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //loading files
        File dir = Environment.getExternalStorageDirectory();
        // From Android 11 the app-specific external folder is used instead of the shared storage
        // root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = activity.getExternalFilesDir(null);
        }
        File vids = new File(dir, StoragePaths.videosDir);
        if (!vids.exists()) {
            // The result of mkdirs is ignored; a failure shows up as a null listFiles result.
            vids.mkdirs();
        }
        File[] files0 = vids.listFiles();
        collectFiles(files0);
        // The adapter receives this same list instance.
        VideoGridAdapter vAdapter = new VideoGridAdapter(activity, files);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.recyclerView.setAdapter(vAdapter);
    }

    @Override
    protected void attachListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_re;
    }
}
