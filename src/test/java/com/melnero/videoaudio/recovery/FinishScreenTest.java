/*
 * Opens the finish screen through Navigator.openFinish and checks when the rate dialog or the
 * close view appears. The rate counter in RecoveryUtils outlives each screen, so setUp zeroes it
 * before every test. Three seconds of virtual time are idled so that the screen's animations end
 * before any assertion.
 */
package com.melnero.videoaudio.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.aa.FinAct;
import com.melnero.videoaudio.recovery.core.Navigator;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 8: the finish screen's animations, then the rate dialog or the close view. */
@RunWith(RobolectricTestRunner.class)
public class FinishScreenTest {

    @Before
    public void setUp() {
        RecoveryUtils.setAppRateTimes(0);
    }

    /** Opens the finish screen as Navigator does and lets its animations run. */
    private static FinAct finish(boolean showRate) {
        // Any started Activity can call openFinish. AppFlow.next then builds FinAct from the
        // intent that this activity recorded.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFinish(caller, "Files restored", showRate);
        FinAct finish = AppFlow.next(caller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return finish;
    }

    @Test
    public void rateDialogFollowsTheMessageUntilDismissedTwice() {
        // Round 1 and round 2 each show the dialog, and closing it moves the counter to 1 and then
        // 2. The third open, with the counter at 2, shows no dialog.
        for (int shown = 1; shown <= 2; shown++) {
            FinAct finish = finish(true);
            assertEquals("Files restored", ((TextView) finish.findViewById(R.id.tv_category)).getText().toString());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.im_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(shown, RecoveryUtils.getAppRateTimes());
            assertEquals(View.VISIBLE, finish.findViewById(R.id.close_view).getVisibility());
            // Without this reset, getLatestDialog would still return the closed dialog, and the
            // null check after the loop would fail.
            ShadowDialog.reset();
        }
        FinAct third = finish(true);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, third.findViewById(R.id.close_view).getVisibility());
    }

    @Test
    public void withoutShowRateTheCloseViewShows() {
        FinAct finish = finish(false);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.left_view).getVisibility());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.close_view).getVisibility());
    }

    @Test
    public void complaintSendsAMailAndStopsTheDialog() {
        FinAct finish = finish(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complaint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The complaint click starts a mailto intent and sets the counter to 11. That is past the
        // two dismissals after which the first test sees no dialog.
        assertEquals("mailto:feedback@mail.example", shadowOf(finish).getNextStartedActivity().getDataString());
        assertEquals(11, RecoveryUtils.getAppRateTimes());
    }
}
