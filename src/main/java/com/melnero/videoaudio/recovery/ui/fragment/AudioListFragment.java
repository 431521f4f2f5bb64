/*
 * Lists the audio files in the app's audio folder. initViews resolves the folder, creates it if it
 * is absent, keeps the entries whose names pass RecoveryUtils.isAudioFile, and binds them to a
 * vertical list through AudioListAdapter. Because the base class inflates once, the scan runs once
 * per fragment instance.
 */
package com.melnero.videoaudio.recovery.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.adapter.AudioListAdapter;
import com.melnero.videoaudio.recovery.ui.base.BaseBindingFragment;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;
import com.melnero.videoaudio.recovery.core.StoragePaths;
import com.melnero.videoaudio.recovery.model.RecoveryCategory;
import com.recovery.file.restore.databinding.FragReBinding;

import java.io.File;
import java.util.ArrayList;

public class AudioListFragment extends BaseBindingFragment<FragReBinding> {
    /**
     * Filled only by collectFiles and then handed to the adapter inside a RecoveryCategory.
     */
    private ArrayList<File> files;

    public AudioListFragment() {
        files = new ArrayList<>();
    }

    /**
     * listFiles gives null when the folder can't be read, and this returns without adding
     * anything. The list is appended to, never cleared.
     */
    private void collectFiles(File[] entries) {
        if (entries == null || entries.length == 0) return;
        for (File file : entries) {
            if (RecoveryUtils.isAudioFile(file.getName())) {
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
        // From API 30 the app-specific external files folder is used instead of the shared storage
        // root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = activity.getExternalFilesDir(null);
        }
        // File(parent, child) treats the leading slash of audiosDir as relative to parent, so the
        // result is parent/MelneRo/Audios.
        File audioDir = new File(dir, StoragePaths.audiosDir);
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }
        File[] entries = audioDir.listFiles();
        collectFiles(entries);
        // File drops the trailing slash, so getName gives "Audios" and that becomes the category
        // name. The list passed is the same one collectFiles filled.
        AudioListAdapter adapter = new AudioListAdapter(activity, new RecoveryCategory(audioDir.getName(), files), null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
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
