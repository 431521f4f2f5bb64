/*
 * Language picker. loadData wires six language rows to this activity as their click listener. A
 * tap marks the app as launched, stores the matching two-letter code through
 * SettingsStore.setUserKey, opens the gallery and finishes the picker. On init it asks for an ad
 * with fallback, and when that call reports back while AdManager.isExpired() is true, it preloads
 * a rewarded ad.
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
import com.melnero.videoaudio.recovery.core.RewardedAdManager;
import com.melnero.videoaudio.recovery.core.SettingsStore;
import com.recovery.file.restore.databinding.LaActBinding;

public class LaAct extends BaseBindingActivity<LaActBinding> implements View.OnClickListener {

    @Override
    public String getToolbarTitle() {
        return getString(R.string.select_lang);
    }

    @Override
    public Toolbar getToolbar() {
        return binding.includeToolbar.toolbar;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        AdManager.getInstance().showAdWithFallback(this, new AdResultListener() {
            @Override
            public void onResult(boolean adShown) {
                // A rewarded ad is preloaded only when AdManager.isExpired() is true, whatever
                // adShown reports.
                if(AdManager.isExpired()){
                    RewardedAdManager.getInstance().preloadAd(new RewardedAdManager.OnAdLoadedListener() {
                        @Override
                        public void onLoaded() {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadData() {
        // All six rows share one listener; onClick tells them apart by view id.
        binding.tvEnglish.setOnClickListener(this);
        binding.tvArabic.setOnClickListener(this);
        binding.tvFrench.setOnClickListener(this);
        binding.tvPortuguese.setOnClickListener(this);
        binding.tvSpanish.setOnClickListener(this);
        binding.tvRussian.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This runs before the switch, so a view id that matches no case still counts as launched
        // and still navigates, with the stored key left unchanged.
        RecoveryApp.getInstance().markLaunched();
        // Each row id maps to one code; for example, tapping tv_french stores "fr" and tv_english
        // stores "en".
        switch (view.getId()) {
            case R.id.tv_spanish:
                SettingsStore.getInstance().setUserKey("es");
                break;
            case R.id.tv_arabic:
                SettingsStore.getInstance().setUserKey("ar");
                break;
            case R.id.tv_french:
                SettingsStore.getInstance().setUserKey("fr");
                break;
            case R.id.tv_russian:
                SettingsStore.getInstance().setUserKey("ru");
                break;
            case R.id.tv_portuguese:
                SettingsStore.getInstance().setUserKey("pt");
                break;
            case R.id.tv_english:
                SettingsStore.getInstance().setUserKey("en");
                break;

        }
        // finish() removes the picker from the back stack, so Back from the gallery does not
        // return here.
        Navigator.openGallery(this, false);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_la;
    }

    @Override
    public void bindViews() {

    }
}
