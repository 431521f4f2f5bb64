/*
 * Main menu that routes the user to video or audio scanning or to the restored-files list, gating
 * each route behind storage permission and a rewarded ad. runRecoveryFlow and onRestoredClick
 * check permission with request codes 0 and 1; when permission is missing,
 * onRequestPermissionsResult resumes the same flow by request code once it is granted. Every ad
 * outcome follows one pattern: no ad shown opens the next screen with its flags true, an ad shown
 * and rewarded opens it with flags false and clears the reward flag, and an ad shown without a
 * reward only preloads another rewarded ad.
 */
package com.melnero.videoaudio.recovery.aa;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.RecoveryApp;
import com.melnero.videoaudio.recovery.ui.base.BaseBindingActivity;
import com.melnero.videoaudio.recovery.core.AdManager;
import com.melnero.videoaudio.recovery.core.AdResultListener;
import com.melnero.videoaudio.recovery.core.AudioFileScanner;
import com.melnero.videoaudio.recovery.core.InterstitialAdManagerOne;
import com.melnero.videoaudio.recovery.core.InterstitialAdManagerTwo;
import com.melnero.videoaudio.recovery.core.MediaFileScanner;
import com.melnero.videoaudio.recovery.core.Navigator;
import com.melnero.videoaudio.recovery.core.RewardedAdManager;
import com.melnero.videoaudio.recovery.core.SettingsStore;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;
import com.melnero.videoaudio.recovery.core.ToastHelper;
import com.recovery.file.restore.databinding.MActBinding;

public class MAct extends BaseBindingActivity<MActBinding> implements View.OnClickListener, OnUserEarnedRewardListener {
    /**
     * Set by onUserEarnedReward and read in the ad-result callback; it is cleared when consumed so
     * one reward opens one screen.
     */
    private boolean rewarded = false;

    // Returns true when the storage/media permissions are already granted, otherwise requests them.
    private boolean checkStoragePermission(int requestCode) {
        // API 33 and up check the two media permissions but request them together with the legacy
        // storage pair; API 23 to 32 check only read storage; below 23 permissions are granted at
        // install, so the method returns true. A false return means a request dialog is pending
        // and the result arrives in onRequestPermissionsResult with the same requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean hasVideo = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
            boolean hasAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
            if (!hasVideo || !hasAudio) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return false;
            }
        }
        return true;
    }

    private void runRecoveryFlow(final int kind) {
        // The type is stored on the app instance before the permission check, so a flow resumed
        // from onRequestPermissionsResult still scans the chosen kind: 1 from onVideoClick, 2 from
        // onAudioClick.
        RecoveryApp.getInstance().setRecoveryType(kind);
        if (checkStoragePermission(0)) {
            AdManager.getInstance().showRewardedAd(this, this, new AdResultListener() {
                @Override
                public void onResult(boolean adShown) {
                    // Example: with no ad available adShown is false, so the scan screen opens
                    // with both flags true; after a rewarded view it opens with both flags false.
                    if (!adShown) {
                        Navigator.openScan(MAct.this, true, true);
                    } else if (rewarded) {
                        rewarded = false;
                        Navigator.openScan(MAct.this, false, false);
                    } else {
                        // Watched without a reward: no navigation happens, only a fresh rewarded
                        // ad is preloaded for the next tap.
                        RewardedAdManager.getInstance().preloadAd(new RewardedAdManager.OnAdLoadedListener() {
                            @Override
                            public void onLoaded() {

                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_m;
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
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This is the root screen, so no up arrow is shown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        AdManager.getInstance().showSecondaryAd(this, new AdResultListener() {
            @Override
            public void onResult(boolean adShown) {
                // The permission request waits until the secondary ad reports its result, shown or
                // not. Request code 2 matches no branch in onRequestPermissionsResult, so a grant
                // only enables later taps while a denial shows the toast.
                checkStoragePermission(2);
                if (AdManager.isExpired()) {
                    // The ad layout is shown and interstitials are preloaded only while
                    // AdManager.isExpired(). The first manager loads only after the second one
                    // fails to load.
                    binding.adLayout.setVisibility(View.VISIBLE);
                    InterstitialAdManagerTwo.getInstance().requestAd(new InterstitialAdManagerTwo.LoadListener() {
                        @Override
                        public void onLoadResult(boolean failed) {
                            if (failed) {
                                InterstitialAdManagerOne.getInstance().requestAd(null);
                            }
                        }
                    });
                }
            }
        });
    }

    public void onAppAdClick(View view) {
        // Launches the promoted app when it is installed; otherwise openOrInstallApp handles
        // getting it.
        if (RecoveryUtils.isPackageInstalled(this, "com.photorecovery.picturesrecovery")) {
            RecoveryUtils.launchApp(this, "com.photorecovery.picturesrecovery");
        } else {
            RecoveryUtils.openOrInstallApp(this, "com.deletedphotorecovery.picturerecovery.imagerecovery");
        }
    }

    public void onAudioClick(View view) {
        runRecoveryFlow(2);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this activity and
        // the shared state it cleans up in onDestroy survive.
        moveTaskToBack(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared singletons so a later session starts without a stale recovery type,
        // user key or scan results.
        RecoveryApp.getInstance().resetState();
        SettingsStore.getInstance().setUserKey(null);
        MediaFileScanner.getInstance().reset();
        AudioFileScanner.getInstance().clearResults();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each handled item returns true to consume the click; any other item goes to the base
        // class.
        switch (item.getItemId()) {
            case R.id.menu_privacy_police:
                // Opens the privacy policy page in whatever app handles web links.
                Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacypolicy.html"));
                startActivity(privacy);
                return true;
            case R.id.menu_rate_us:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);
                builder.setView(contentView);
                // The dialog is shown before the button listeners are attached; the content view
                // is already inflated, so findViewById finds the buttons either way.
                final Dialog dialog = builder.create();
                dialog.show();
                contentView.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rate and complaint buttons both call setAppRateTimes(10) before
                        // leaving the dialog.
                        RecoveryUtils.setAppRateTimes(10);
                        dialog.dismiss();
                        RecoveryUtils.rateApp(MAct.this);
                    }
                });
                contentView.findViewById(R.id.tv_complaint).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecoveryUtils.setAppRateTimes(10);
                        dialog.dismiss();
                        // Starting the mail intent is wrapped so that a device with no mail app
                        // logs the exception instead of crashing.
                        try {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:feedback@support.example"));
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Media Recovery");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "Complaint: ");
                            startActivity(emailIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            case R.id.menu_share_us:
                RecoveryUtils.shareApp(this);
                return true;
            default:
                return super.onMenuItemClick(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the video media permission on API 33 and up
        // and read storage below; an empty array, as from an interrupted request, counts as a
        // denial.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastHelper.showToast(this, R.string.storage_permission);
        } else if (requestCode == 0) {
            // Code 0 resumes the scan flow with the same three outcomes as runRecoveryFlow, using
            // the recovery type already stored.
            AdManager.getInstance().showRewardedAd(this, this, new AdResultListener() {
                @Override
                public void onResult(boolean adShown) {
                    if (!adShown) {
                        Navigator.openScan(MAct.this, true, true);
                    } else if (rewarded) {
                        rewarded = false;
                        Navigator.openScan(MAct.this, false, false);
                    } else {
                        RewardedAdManager.getInstance().preloadAd(new RewardedAdManager.OnAdLoadedListener() {
                            @Override
                            public void onLoaded() {

                            }
                        });
                    }
                }
            });
        } else if (requestCode == 1) {
            // Code 1 resumes the onRestoredClick flow toward the restored-files screen.
            AdManager.getInstance().showRewardedAd(this, this, new AdResultListener() {
                @Override
                public void onResult(boolean adShown) {
                    if (!adShown) {
                        Navigator.openRecovery(MAct.this, true);
                    } else if (rewarded) {
                        rewarded = false;
                        Navigator.openRecovery(MAct.this, false);
                    } else {
                        RewardedAdManager.getInstance().preloadAd(new RewardedAdManager.OnAdLoadedListener() {
                            @Override
                            public void onLoaded() {

                            }
                        });
                    }
                }
            });
        }
    }

    public void onRestoredClick(View view) {
        // Same rewarded-ad gate as runRecoveryFlow, but it opens the recovery screen with a single
        // flag and leaves the recovery type unchanged.
        if (checkStoragePermission(1)) {
            AdManager.getInstance().showRewardedAd(this, this, new AdResultListener() {
                @Override
                public void onResult(boolean adShown) {
                    if (!adShown) {
                        Navigator.openRecovery(MAct.this, true);
                    } else if (rewarded) {
                        rewarded = false;
                        Navigator.openRecovery(MAct.this, false);
                    } else {
                        RewardedAdManager.getInstance().preloadAd(new RewardedAdManager.OnAdLoadedListener() {
                            @Override
                            public void onLoaded() {

                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // Only records the reward; navigation waits for the ad-result callback, which reads and
        // clears this flag.
        rewarded = true;
    }

    public void onVideoClick(View view) {
        runRecoveryFlow(1);
    }
}
