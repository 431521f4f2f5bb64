/*
 * Result screen shown after a recovery run. bindViews reads the "category" text and the
 * "show_rate" flag from the launching intent, which the animation chain and the rate dialog use.
 * init starts the banner request and the animation chain: after 200 ms the left view fades in, its
 * end starts the category text, and 500 ms after that the rate dialog is tried. The close view
 * becomes visible on every path: at once when the dialog is skipped, otherwise when the dialog is
 * dismissed. A counter kept by RecoveryUtils limits how often the dialog appears.
 */
package com.melnero.videoaudio.recovery.aa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.ui.base.BaseBindingActivity;
import com.melnero.videoaudio.recovery.core.AdManager;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;
import com.recovery.file.restore.databinding.FinActBinding;

import ads.sdk.nativead.AdModel;
import ads.sdk.nativead.NativeAdListener;

public class FinAct extends BaseBindingActivity<FinActBinding> {

    /**
     * Text for tvCategory; null or empty leaves the layout's own text in place.
     */
    private String category;
    /**
     * Defaults to false, so the rate dialog is skipped unless the launcher passes "show_rate" as
     * true.
     */
    private boolean showRate = false;

    public void onRestoredClick(View view) {

    }

    /**
     * 显示评分对话框
     *
     * @return 是否显示成功
     */
    private boolean showRateDialog() {
        // The dialog is skipped when the activity is closing, the flag is off, or the counter is
        // already 2 or more. For example, with a counter of 1 the dialog shows, one dismissal
        // raises the counter to 2, and the next result screen skips it.
        if (isFinishing() || !showRate || RecoveryUtils.getAppRateTimes() >= 2) {
            showCloseView();
            return false;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);
        builder.setView(view);

        final AlertDialog alert = builder.create();
        alert.show();

        view.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        // Every way of closing the dialog goes through this listener: the close icon, either
        // button, and back or an outside tap. Each one adds one to the counter and then shows the
        // close view.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                int currentCount = RecoveryUtils.getAppRateTimes();
                RecoveryUtils.setAppRateTimes(currentCount + 1);
                showCloseView();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is set before dismiss() so the dismiss listener counts up from 10:
                // 10 becomes 11, which stays above the limit of 2.
                RecoveryUtils.setAppRateTimes(10);
                alert.dismiss();
                RecoveryUtils.rateApp(FinAct.this);
            }
        });

        view.findViewById(R.id.tv_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecoveryUtils.setAppRateTimes(10);
                alert.dismiss();
                // startActivity throws ActivityNotFoundException when no app handles a mailto
                // intent; catching it leaves the user on this screen with the dialog already
                // closed.
                try {
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setData(Uri.parse("mailto:" + "feedback@mail.example"));
                    data.putExtra(Intent.EXTRA_SUBJECT, "Media Recovery");
                    data.putExtra(Intent.EXTRA_TEXT, "Complaint: ");
                    startActivity(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }


    /**
     * First step of the animation chain; the end of this fade starts animateRightIn.
     */
    private void animateLeftIn() {
        binding.leftView.setVisibility(View.VISIBLE);
        Animation leftIn = AnimationUtils.loadAnimation(this, R.anim.left_alpha_in);
        binding.leftView.startAnimation(leftIn);
        leftIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateRightIn();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void loadAds() {
        // The first request uses the "RECOVERY_RESULT" placement in the light-middle native style
        // and places the banner in adContainer.
        AdManager.getInstance().showBanner(this, binding.adContainer, "RECOVERY_RESULT", AdModel.AD_MODEL_LIGHT_MIDDLE, new NativeAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {
                // A failure requests a second banner with a different placement key into the
                // same container. Its own onAdFailed does nothing, so there is no further retry.
                AdManager.getInstance().showBanner(FinAct.this, binding.adContainer, "RECOVERY_FILL_RESULT", AdModel.AD_MODEL_LIGHT_MIDDLE, new NativeAdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailed() {
                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * Final step on every rate-dialog path, whether the dialog was skipped or dismissed.
     */
    private void showCloseView() {
        binding.closeView.setVisibility(View.VISIBLE);
    }

    private void animateRightIn() {
        binding.tvCategory.setVisibility(View.VISIBLE);
        Animation rightIn = AnimationUtils.loadAnimation(this, R.anim.right_alpha_in);
        binding.tvCategory.startAnimation(rightIn);
        rightIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The Handler is created inside an animation callback, which runs on the main
                // thread, so the delayed call also runs there. After the 500 ms pause the
                // isFinishing check in showRateDialog covers an activity that closed in the
                // meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRateDialog();
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sets the category text before the fades start, so tvCategory already holds its final text
     * when animateRightIn makes it visible.
     */
    private void startAnimations() {
        if (!TextUtils.isEmpty(category)) {
            binding.tvCategory.setText(category);
        }
        // A 200 ms delay before the left view appears starts the chain shortly after the screen
        // opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateLeftIn();
            }
        }, 200);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.includeToolbar.toolbar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The ad request runs on its own callbacks and does not wait for the animation chain, or
        // the chain for it.
        loadAds();
        startAnimations();
    }

    @Override
    protected void bindViews() {
        category = getIntent().getStringExtra("category");
        showRate = getIntent().getBooleanExtra("show_rate", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fin;
    }

    @Override
    protected void loadData() {

    }


}
