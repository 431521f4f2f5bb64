/*
 * Checks the first three screens in order: the launch screen, which moves to the language screen
 * after five seconds or on a tap, the language screen, which stores the choice, and the start
 * screen, which opens the main screen. Timing is driven by idling Robolectric's main looper for
 * set durations, and the chosen language is read back from SettingsStore.
 */
package com.melnero.videoaudio.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.aa.GAct;
import com.melnero.videoaudio.recovery.aa.LaAct;
import com.melnero.videoaudio.recovery.aa.LauAct;
import com.melnero.videoaudio.recovery.aa.MAct;
import com.melnero.videoaudio.recovery.core.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Jobs 1 to 3: the launch screen, the language screen and the start screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @After
    public void tearDown() {
        AppFlow.clearSingletons();
    }

    @Test
    public void launchScreenOpensLanguageScreenAfterFiveSecondsAndResetsState() {
        LauAct launch = Robolectric.buildActivity(LauAct.class).setup().get();
        // A non-zero recovery type is set so the test can see the launch step reset it to 0.
        RecoveryApp.getInstance().setRecoveryType(2);
        // 4900 ms is just short of five seconds, so nothing has started yet; the next 200 ms bring
        // the total to 5100 ms, past the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(launch).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LaAct.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
        assertEquals(0, RecoveryApp.getInstance().getRecoveryType());
    }

    @Test
    public void tapOnLaunchScreenGoesOnAtOnce() {
        ActivityController<LauAct> controller = Robolectric.buildActivity(LauAct.class).setup();
        LauAct launch = controller.get();
        ((android.view.ViewGroup) launch.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(LaAct.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());

        // The five-second timer goes with the screen: the language screen is not opened again.
        controller.pause().stop().destroy();
        // Five seconds is long enough for the launch timer to have fired had it still been set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(launch).peekNextStartedActivity());
    }

    @Test
    public void spanishIsStoredAndTheNextScreenSpeaksIt() {
        LaAct language = Robolectric.buildActivity(LaAct.class).setup().get();
        language.findViewById(R.id.tv_spanish).performClick();

        // Tapping Spanish stores the code "es" as the user key and finishes the language screen.
        assertEquals("es", SettingsStore.getInstance().getUserKey());
        assertTrue(language.isFinishing());
        GAct start = AppFlow.next(language);
        // The start screen opened next already uses the Spanish string for its start button.
        assertEquals("Comenzar", ((Button) start.findViewById(R.id.btn_start)).getText().toString());
    }

    @Test
    public void startButtonOpensMainScreen() {
        GAct start = Robolectric.buildActivity(GAct.class).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(MAct.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The start button opens the main screen and finishes the start screen.
        assertTrue(start.isFinishing());
    }
}
