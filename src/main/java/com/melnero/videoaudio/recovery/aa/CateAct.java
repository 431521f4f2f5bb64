/*
 * Shows a two-column grid of groups to recover from, using media folders from MediaFileScanner
 * when the app's recovery type is 1 and audio groups from AudioFileScanner otherwise. init first
 * counts the groups in the same scanner the adapter will draw from. With no groups it opens the
 * finish screen with a no-results message and closes itself, so the grid and the ad are set up
 * only when there is something to list.
 */
package com.melnero.videoaudio.recovery.aa;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.RecoveryApp;
import com.melnero.videoaudio.recovery.ui.base.BaseBindingActivity;
import com.melnero.videoaudio.recovery.adapter.AudioGroupAdapter;
import com.melnero.videoaudio.recovery.adapter.FolderAdapter;
import com.melnero.videoaudio.recovery.core.AdManager;
import com.melnero.videoaudio.recovery.core.AdResultListener;
import com.melnero.videoaudio.recovery.core.AudioFileScanner;
import com.melnero.videoaudio.recovery.core.MediaFileScanner;
import com.melnero.videoaudio.recovery.core.Navigator;
import com.recovery.file.restore.databinding.CateActBinding;

public class CateAct extends BaseBindingActivity<CateActBinding> {

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.restore_photo);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.includeToolbar.toolbar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        int size = 0;
        // Recovery type 1 picks the media folder scanner and any other value picks the audio
        // scanner; the same test is repeated below so the count and the adapter always come from
        // one source.
        if(RecoveryApp.getInstance().getRecoveryType() == 1){
            size = MediaFileScanner.getInstance().getFolders().size();
        }else{
            size = AudioFileScanner.getInstance().getAudioGroups().size();
        }
        if(size == 0){
            Navigator.openFinish(this, getString(R.string.no_recovery_photo), false);
            // finish() followed by return keeps this empty screen off the back stack and skips the
            // grid and ad setup below.
            finish();
            return;
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        if(RecoveryApp.getInstance().getRecoveryType() == 1){
            binding.recyclerView.setAdapter(new FolderAdapter(this));
        }else{
            binding.recyclerView.setAdapter(new AudioGroupAdapter(this));
        }
        // The grid is already in place before the ad request, and the ad result is ignored, so
        // showing or not showing the ad does not change the screen.
        AdManager.getInstance().showPrimaryAd(this, new AdResultListener() {
            @Override
            public void onResult(boolean adShown) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadData() {

    }
}
