/*
 * Shows the video files from the app's video folder in a two-column grid. initViews picks the
 * storage root by API level, creates the folder if needed, keeps entries that
 * RecoveryUtils.isVideoFile accepts, and passes the list straight to VideoGridAdapter. The base
 * class runs this once per fragment instance.
 */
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

public class VideoListFragment extends BaseBindingFragment<FragReBinding> {
    /**
     * Filled by collectFiles and given to the adapter as the same list object.
     */
    private ArrayList<File> files;

    public VideoListFragment() {
        files = new ArrayList<>();
    }

    /**
     * A null result from listFiles, such as for an unreadable folder, adds nothing. Matches are
     * appended without clearing earlier entries.
     */
    private void collectFiles(File[] entries) {
        if (entries == null || entries.length == 0) return;
        for (File file : entries) {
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
        // On API 30 and above, files live under the app-specific external folder rather than the
        // shared root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = activity.getExternalFilesDir(null);
        }
        // videosDir starts with a slash, but File(parent, child) still resolves it under parent,
        // giving parent/MelneRo/Videos.
        File videoDir = new File(dir, StoragePaths.videosDir);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        File[] entries = videoDir.listFiles();
        collectFiles(entries);
        VideoGridAdapter adapter = new VideoGridAdapter(activity, files);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void attachListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_re;
    }
}
