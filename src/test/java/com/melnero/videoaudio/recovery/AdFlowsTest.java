/*
 * Checks under Robolectric, with no ad network reachable, that each ad manager ends in its no-ad
 * outcome. Each load request must pass true to its callback, and each show call must pass false.
 * Nothing idles the main looper between the calls and the assertions, so the test relies on every
 * callback arriving synchronously.
 */
package com.melnero.videoaudio.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.melnero.videoaudio.recovery.core.AdManager;
import com.melnero.videoaudio.recovery.core.AppOpenAdManager;
import com.melnero.videoaudio.recovery.core.InterstitialAdManagerOne;
import com.melnero.videoaudio.recovery.core.PrimaryInterstitialAd;
import com.melnero.videoaudio.recovery.core.RewardedAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 11: with no ad network, every ad flow reports a failed load and shows no ad, so the screens go on. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {

    @Test
    public void everyAdFlowReachesItsNoAdResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> loadFailed = new ArrayList<>();
        InterstitialAdManagerOne.getInstance().requestAd(loadFailed::add);
        PrimaryInterstitialAd.getInstance().loadAd(loadFailed::add);
        // This callback adds false. The expected list of exactly two trues therefore proves that
        // the rewarded preload did not call it.
        RewardedAdManager.getInstance().preloadAd(() -> loadFailed.add(false));
        assertEquals(Arrays.asList(true, true), loadFailed);
        assertFalse(RewardedAdManager.getInstance().isAdLoaded());

        List<Boolean> shown = new ArrayList<>();
        AdManager ads = AdManager.getInstance();
        ads.showPrimaryAd(activity, shown::add);
        ads.showSecondaryAd(activity, shown::add);
        ads.showAdWithFallback(activity, shown::add);
        ads.showRewardedAd(activity, null, shown::add);
        AppOpenAdManager appOpen = new AppOpenAdManager();
        appOpen.showAdWithListener(activity, shown::add);
        // Five falses, one per show call, in the order the calls were made.
        assertEquals(Arrays.asList(false, false, false, false, false), shown);
        assertFalse(appOpen.isShowing());
    }
}
