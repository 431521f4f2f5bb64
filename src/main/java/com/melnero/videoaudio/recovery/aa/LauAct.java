/*
 * Shows a launch screen that plays a staged intro animation and then moves to the landing screen.
 * init starts two independent tracks: a 5000 ms timer on homeHandler that calls goHome, and a 700
 * ms delayed chain that reveals the logo, title and subtitle in turn, each started from the
 * previous one's end callback. When AdManager.isExpired() is true, init and the logo's end
 * callback also request interstitial ads. goHome resets app state, opens the landing screen and
 * finishes this activity; a click goes there too, and onDestroy removes the pending timer.
 */
package com.melnero.videoaudio.recovery.aa;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.splashscreen.SplashScreen;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.RecoveryApp;
import com.melnero.videoaudio.recovery.ui.base.BaseBindingActivity;
import com.melnero.videoaudio.recovery.core.AdManager;
import com.melnero.videoaudio.recovery.core.InterstitialAdManagerThree;
import com.melnero.videoaudio.recovery.core.Navigator;
import com.melnero.videoaudio.recovery.core.SecondaryInterstitialAd;
import com.melnero.videoaudio.recovery.core.TertiaryInterstitialAd;
import com.recovery.file.restore.databinding.LauActBinding;

public class LauAct extends BaseBindingActivity<LauActBinding> implements View.OnClickListener {

    // Holds the home timer, so onDestroy can drop it once the user has left this screen.
    private final Handler homeHandler = new Handler();

    /**
     * Posts goHome after 5000 ms whatever the animations are doing. The chain takes 700 ms of
     * delay plus three 1200 ms animations, about 4300 ms, so the subtitle is fully shown briefly
     * before the timer navigates away.
     */
    private void scheduleHome() {
        homeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goHome();
            }
        }, 5000);
    }

    private void playIntroAnimations() {
        // The start delay is posted on the logo view rather than on homeHandler, so
        // homeHandler.removeCallbacksAndMessages in onDestroy does not remove this runnable.
        binding.logoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each animateIn call passes an end listener that starts the next view, so the
                // three views appear strictly one after another rather than together.
                animateIn(binding.logoView, true, new AnimatorAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The title slides in from the right (fromLeft false), while the logo and
                        // subtitle slide in from the left.
                        animateIn(binding.titleView, false, new AnimatorAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animateIn(binding.subtitleView, true, new AnimatorAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        try {
                                            LauAct.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                        // Ad preloading starts when the logo animation ends, so it runs alongside
                        // the title animation. The secondary ad is preloaded only if the tertiary
                        // one failed to load.
                        if (AdManager.isExpired()) {
                            TertiaryInterstitialAd.getInstance().loadAd(new TertiaryInterstitialAd.LoadCallback() {
                                @Override
                                public void onResult(boolean failed) {
                                    if (failed) {
                                        SecondaryInterstitialAd.getInstance().loadAd(null);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }, 700);
    }

    /**
     * Resets the shared app state before opening the landing screen, then finishes so that back
     * from the landing screen does not return to this screen.
     */
    private void goHome() {
        RecoveryApp.getInstance().resetState();
        Navigator.openLanding(this);
        finish();
    }

    // Slides the view in horizontally (from the left when fromLeft is true) while fading it in.
    private void animateIn(View view, boolean fromLeft, AnimatorAdapter listener) {
        view.setVisibility(View.VISIBLE);
        // Example: fromLeft true starts at translationX -100 px, so the view moves 100 px
        // rightwards to its laid-out position; false starts at +100 px and moves left.
        float startX = fromLeft ? -100 : 100;
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "translationX", startX, 0);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        AnimatorSet enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.playTogether(x, y);
        // A null listener is accepted and simply adds no end callback, so nothing is chained after
        // that view.
        if (listener != null) {
            enterAnimatorSet.addListener(listener);
        }
        // The duration is set on the set, so both child animators run for 1200 ms and finish
        // together.
        enterAnimatorSet.setDuration(1200);
        enterAnimatorSet.start();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The timer is scheduled before the animations, so navigation happens on time even if an
        // animation never reaches its end callback; the interstitial request result below is
        // ignored.
        scheduleHome();
        playIntroAnimations();
        if (AdManager.isExpired()) {
            InterstitialAdManagerThree.getInstance().requestAd(new InterstitialAdManagerThree.LoadListener() {
                @Override
                public void onLoadResult(boolean failed) {

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lau;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        goHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate so the splash theme is in place
        // before the activity sets its content.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending goHome so it does not open the landing screen again after a click
        // already navigated or the user left.
        homeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Supplies empty start, cancel and repeat callbacks so each listener in the chain only
     * overrides onAnimationEnd.
     */
    private abstract class AnimatorAdapter implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
