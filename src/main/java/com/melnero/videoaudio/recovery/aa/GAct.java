/*
 * Start screen that requests an ad through AdManager's fallback path on init and ignores the
 * result. Tapping start marks the app as launched, opens the main screen and finishes this one.
 * Any exception on that path is printed and leaves the user here. No toolbar or title is supplied;
 * both methods return null.
 */
package com.melnero.videoaudio.recovery.aa;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.RecoveryApp;
import com.melnero.videoaudio.recovery.ui.base.BaseBindingActivity;
import com.melnero.videoaudio.recovery.core.AdManager;
import com.melnero.videoaudio.recovery.core.AdResultListener;
import com.melnero.videoaudio.recovery.core.Navigator;
import com.recovery.file.restore.databinding.GActBinding;

public class GAct extends BaseBindingActivity<GActBinding> {

    @Override
    protected void init(Bundle savedInstanceState) {
        AdManager.getInstance().showAdWithFallback(this, new AdResultListener() {
            @Override
            public void onResult(boolean adShown) {

            }
        });
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    public void onStartClick(View view) {
        try {
            // markLaunched runs before navigation, so it is already recorded if openMain throws.
            RecoveryApp.getInstance().markLaunched();
            Navigator.openMain(this);
            finish();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_g;
    }

    @Override
    protected void bindViews() {

    }


    @Override
    protected void loadData() {

    }
}
