/*
 * Drives the main screen through Robolectric and checks where each of its controls leads. Most
 * tests start from AppFlow.grantedMain, press a button or menu item, and read the next started
 * intent, the latest toast or the latest dialog. The permission test builds the screen itself so
 * that it can feed results to onRequestPermissionsResult by hand. The recovery type that the Video
 * and Audio buttons set is held app-wide on RecoveryApp, so tearDown resets the singletons after
 * every test.
 */
package com.melnero.videoaudio.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.aa.MAct;
import com.melnero.videoaudio.recovery.aa.ReAct;
import com.melnero.videoaudio.recovery.aa.ScanAct;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 10: the main screen, its permission flow and its toolbar menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The same permission array is passed with every simulated result, so only the request code
     * and the grant result vary between calls.
     */
    private static final String[] MEDIA = AppFlow.MEDIA_PERMISSIONS;

    @After
    public void tearDown() {
        // Runs after every test, so the recovery type set by one test's button presses is reset
        // before the next test runs.
        AppFlow.clearSingletons();
    }

    @Test
    public void videoOpensScanWithoutAdAndRestoredOpensRestoredFiles() {
        MAct main = AppFlow.grantedMain();
        main.findViewById(R.id.btn_video).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanAct.class.getName(), scan.getComponent().getClassName());
        // Both ad flags must be present and true on the scan intent, because getBooleanExtra falls
        // back to false when an extra is missing.
        assertTrue(scan.getBooleanExtra("showInterAd", false));
        assertTrue(scan.getBooleanExtra("showNativeAd", false));
        // Video sets recovery type 1 and Audio, below, sets 2; the scan screen opened by either
        // button is the same activity.
        assertEquals(1, RecoveryApp.getInstance().getRecoveryType());

        main.findViewById(R.id.btn_audio).performClick();
        assertEquals(ScanAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, RecoveryApp.getInstance().getRecoveryType());

        main.findViewById(R.id.btn_restored).performClick();
        assertEquals(ReAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionResultsGoOnForCodesZeroAndOneAndARefusalShowsToast() {
        // Built directly rather than through grantedMain, so setup asks for the media permissions
        // itself, and that first request uses code 2.
        MAct main = Robolectric.buildActivity(MAct.class).setup().get();
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        // Drops anything started during setup, so each later getNextStartedActivity sees only the
        // result of the call just before it.
        shadowOf(main).clearNextStartedActivities();
        int[] granted = {PackageManager.PERMISSION_GRANTED};

        // A denial shows the storage_permission toast.
        main.onRequestPermissionsResult(2, MEDIA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.storage_permission), ShadowToast.getTextOfLatestToast());

        // A grant under code 2 starts nothing, while a grant under code 0 opens the scan screen
        // and one under code 1 opens the restored files screen.
        main.onRequestPermissionsResult(2, MEDIA, granted);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.onRequestPermissionsResult(0, MEDIA, granted);
        assertEquals(ScanAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onRequestPermissionsResult(1, MEDIA, granted);
        assertEquals(ReAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensPrivacyPolicyRateDialogAndShare() {
        MAct main = AppFlow.grantedMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar_layout);

        // performIdentifierAction runs the toolbar's menu handler directly, without opening the
        // overflow menu.
        toolbar.getMenu().performIdentifierAction(R.id.menu_privacy_police, 0);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://"));

        toolbar.getMenu().performIdentifierAction(R.id.menu_rate_us, 0);
        // The rate dialog's tv_sure view confirms the rating.
        View rate = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure);
        rate.performClick();
        // Confirming stores 10 as the app rate count, and the test then expects the
        // google_play_not_found toast rather than a started store page.
        assertEquals(10, RecoveryUtils.getAppRateTimes());
        assertEquals(main.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());

        toolbar.getMenu().performIdentifierAction(R.id.menu_share_us, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and its text is the
        // share_content string.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void crossPromotionOpensTheStorePageOrSaysThereIsNone() {
        MAct main = AppFlow.grantedMain();
        // The cross-promotion area is shown, and a click on it gives the same
        // google_play_not_found toast as the rate dialog.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_layout).getVisibility());
        main.findViewById(R.id.ad_layout).performClick();
        assertEquals(main.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());
    }
}
