/*
 * Runs a scan for the recovery type chosen earlier, showing a live found count and then the total,
 * with ads around it. init either shows the tertiary interstitial first and starts scanning from
 * its result callback, or starts at once when the showInterAd extra is false. Scanner callbacks
 * update the found count through runOnUiThread, and onReady calls onScanComplete, which swaps the
 * scanning layout for the result layout and sets scanFinished. Leaving by back, or destroying the
 * screen before the scan finishes, sets the cancelled flag on both scanners.
 */
package com.melnero.videoaudio.recovery.aa;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.RecoveryApp;
import com.melnero.videoaudio.recovery.ui.base.BaseBindingActivity;
import com.melnero.videoaudio.recovery.listener.SelectionListener;
import com.melnero.videoaudio.recovery.core.AdManager;
import com.melnero.videoaudio.recovery.core.AdResultListener;
import com.melnero.videoaudio.recovery.core.AudioFileScanner;
import com.melnero.videoaudio.recovery.core.InterstitialAdManagerOne;
import com.melnero.videoaudio.recovery.core.MediaFileScanner;
import com.melnero.videoaudio.recovery.core.Navigator;
import com.melnero.videoaudio.recovery.core.PrimaryInterstitialAd;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;
import com.recovery.file.restore.databinding.ScanActBinding;

import ads.sdk.nativead.AdModel;
import ads.sdk.nativead.NativeAdListener;

public class ScanAct extends BaseBindingActivity<ScanActBinding> {

    /**
     * Both flags default to true when the intent carries no extra.
     */
    private boolean showInterAd;
    private boolean showNativeAd;
    private boolean scanFinished = false;
    /**
     * Changed only inside runnables posted to the UI thread, so reads and writes of the count stay
     * on one thread.
     */
    private int foundCount = 0;

    // Tries the "RECOVERY_RESULT" placement first and falls back to "RECOVERY_FILL_RESULT" when it fails.
    private void loadNativeAd() {
        AdManager.getInstance().showBanner(this, binding.adContainer, "RECOVERY_RESULT", AdModel.AD_MODEL_LIGHT_MIDDLE, new NativeAdListener() {
            @Override
            public void onAdFailed() {
                // Fallback placement; if it also fails, the fallback view is shown in place of the
                // ad.
                AdManager.getInstance().showBanner(ScanAct.this, binding.adContainer, "RECOVERY_FILL_RESULT", AdModel.AD_MODEL_LIGHT_MIDDLE, new NativeAdListener() {
                    @Override
                    public void onAdFailed() {
                        binding.fallbackView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdLoaded() {
                        binding.adBadge.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            }

            @Override
            public void onAdLoaded() {
                binding.adBadge.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    private void onScanComplete() {
        // Set first so that onDestroy after completion does not cancel the scanners.
        scanFinished = true;
        binding.scanningLayout.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
        // Type 1 shows the media scanner's scanned count and any other type the audio scanner's
        // progress count, matching the scanner startScanning ran.
        if (RecoveryApp.getInstance().getRecoveryType() == 1) {
            binding.totalCountText.setText(String.valueOf(MediaFileScanner.getInstance().getScannedCount()));
        } else {
            binding.totalCountText.setText(String.valueOf(AudioFileScanner.getInstance().getProgressCount()));
        }
    }

    private void startScanning() {
        // The interstitial preload runs alongside the scan. The second manager loads only after
        // the first preload fails.
        PrimaryInterstitialAd.getInstance().loadAd(new PrimaryInterstitialAd.LoadCallback() {
            @Override
            public void onResult(boolean failed) {
                if (failed) {
                    InterstitialAdManagerOne.getInstance().requestAd(null);
                }
            }
        });
        // Same type check as onScanComplete: type 1 uses MediaFileScanner, anything else
        // AudioFileScanner.
        if (RecoveryApp.getInstance().getRecoveryType() == 1) {
            MediaFileScanner.getInstance().scan(new SelectionListener() {
                @Override
                public void onReady() {
                    onScanComplete();
                }

                @Override
                public void onSelected(String fileName) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Pre-increment shows the new value, so the first found file displays
                            // 1.
                            binding.foundCountText.setText(String.valueOf(++foundCount));
                        }
                    });
                }
            });
        } else {
            AudioFileScanner.getInstance().scan(new SelectionListener() {
                @Override
                public void onReady() {
                    onScanComplete();
                }

                @Override
                public void onSelected(String fileName) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.foundCountText.setText(String.valueOf(++foundCount));
                        }
                    });
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void bindViews() {
        showInterAd = getIntent().getBooleanExtra("showInterAd", true);
        showNativeAd = getIntent().getBooleanExtra("showNativeAd", true);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (showInterAd) {
            AdManager.getInstance().showTertiaryAd(this, new AdResultListener() {
                @Override
                public void onResult(boolean adShown) {
                    // Scanning starts from the ad result whether or not the ad was shown, so the
                    // scan begins only once AdManager reports the interstitial's result.
                    binding.scanContainer.setVisibility(View.VISIBLE);
                    startScanning();
                    // In this branch the native ad depends only on whether the interstitial
                    // appeared; showNativeAd is not consulted.
                    if (!adShown) {
                        loadNativeAd();
                    }
                }
            });
        } else {
            binding.scanContainer.setVisibility(View.VISIBLE);
            startScanning();
            if (showNativeAd) {
                loadNativeAd();
            }
        }
    }

    public void onAppAdClick(View view) {
        // Launches the promoted app when it is installed; otherwise openOrInstallApp handles
        // getting it.
        if (RecoveryUtils.isPackageInstalled(this, "com.deletedphotorecovery.picturerecovery.imagerecovery")) {
            RecoveryUtils.launchApp(this, "com.deletedphotorecovery.picturerecovery.imagerecovery");
        } else {
            RecoveryUtils.openOrInstallApp(this, "com.photorecovery.picturesrecovery");
        }
    }

    @Override
    public void onBackPressed() {
        // Cancelling both scanners covers either recovery type without checking which one is
        // running.
        super.onBackPressed();
        MediaFileScanner.getInstance().setCancelled(true);
        AudioFileScanner.getInstance().setCancelled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finished scan is left alone, so its scanners are not marked cancelled.
        if (!scanFinished) {
            MediaFileScanner.getInstance().setCancelled(true);
            AudioFileScanner.getInstance().setCancelled(true);
        }
    }

    public void onShowFileClick(View view) {
        // Finishing here removes the scan screen from the back stack once the categories screen
        // opens.
        Navigator.openCategories(this);
        finish();
    }
}
