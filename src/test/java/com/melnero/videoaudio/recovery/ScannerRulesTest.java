/*
 * Runs the two file scanners directly, without any screen, to pin down which files they keep and
 * how they group them. The scan helper passes a listener that records every reported file and
 * flags onReady, then idles until that flag is set. The scanners are singletons that keep their
 * results between calls, so the singletons are cleared before and after every test, and the tests
 * rely on that kept state.
 */
package com.melnero.videoaudio.recovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnero.videoaudio.recovery.core.AudioFileScanner;
import com.melnero.videoaudio.recovery.core.MediaFileScanner;
import com.melnero.videoaudio.recovery.listener.SelectionListener;
import com.melnero.videoaudio.recovery.model.RecoveryCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Consumer;

/** The scanners' filters and grouping, and scans started again, behind the scan and categories jobs. */
@RunWith(RobolectricTestRunner.class)
public class ScannerRulesTest {

    @Before
    public void setUp() {
        AppFlow.clearSingletons();
    }

    @After
    public void tearDown() {
        AppFlow.clearSingletons();
    }

    /** Runs a scan to its onReady and gives the names of the files it reported on the way. */
    private static List<String> scan(Consumer<SelectionListener> scanner) {
        List<String> found = new ArrayList<>();
        // A one-element array, because the listener's callback cannot assign a local variable.
        boolean[] ready = {false};
        scanner.accept(new SelectionListener() {
            @Override
            public void onSelected(String selection) {
                // found is locked on each add, as onSelected may be called from the scan's
                // background thread.
                synchronized (found) {
                    found.add(selection);
                }
            }

            @Override
            public void onReady() {
                ready[0] = true;
            }
        });
        AppFlow.idleUntil("the scan", () -> ready[0]);
        return found;
    }

    private static TreeMap<String, Integer> groups(List<RecoveryCategory> categories) {
        // A TreeMap sorts the folder names, so its toString is the same on every run and can be
        // compared as a string.
        TreeMap<String, Integer> sizes = new TreeMap<>();
        for (RecoveryCategory category : categories) sizes.put(category.getName(), category.getFiles().size());
        return sizes;
    }

    @Test
    public void scannersKeepLargeLowercaseFilesFromEveryFolderGroupedByFolderName() throws Exception {
        AppFlow.mediaFile("DCIM/Camera/a.mp4", 20 * 1024);
        AppFlow.mediaFile("Backup/Camera/b.3gp", 20 * 1024);
        // Size decides at 10 KB: 10 * 1024 + 1 bytes is kept and exactly 10 * 1024 is not.
        // UPPER.MP4 is dropped because only lowercase extensions match.
        AppFlow.mediaFile("DCIM/Camera/over.mp4", 10 * 1024 + 1);
        AppFlow.mediaFile("DCIM/Camera/edge.mp4", 10 * 1024);
        AppFlow.mediaFile("DCIM/Camera/UPPER.MP4", 20 * 1024);
        // Hidden folders and a folder holding .nomedia are still scanned.
        AppFlow.mediaFile(".thumbs/h.mp4", 20 * 1024);
        AppFlow.mediaFile("Private/.nomedia", 0);
        AppFlow.mediaFile("Private/p.mp4", 20 * 1024);
        AppFlow.mediaFile("Music/a.mp3", 20 * 1024);
        AppFlow.mediaFile("Music/B.WAV", 20 * 1024);
        AppFlow.mediaFile("Music/edge.ogg", 10 * 1024);
        AppFlow.mediaFile(".trash/Music/t.aac", 20 * 1024);
        AppFlow.mediaFile("Private/r.amr", 20 * 1024);

        // Five videos are kept: a.mp4, b.3gp, over.mp4, h.mp4 and p.mp4. Groups are keyed by the
        // last folder name only, so DCIM/Camera and Backup/Camera merge into Camera=3.
        assertEquals(5, scan(MediaFileScanner.getInstance()::scan).size());
        assertEquals("{.thumbs=1, Camera=3, Private=1}", groups(MediaFileScanner.getInstance().getFolders()).toString());

        // Three audio files are kept: a.mp3, t.aac and r.amr. B.WAV fails on case and edge.ogg on
        // size, and t.aac joins Music from inside .trash.
        assertEquals(3, scan(AudioFileScanner.getInstance()::scan).size());
        assertEquals("{Music=2, Private=1}", groups(AudioFileScanner.getInstance().getAudioGroups()).toString());
        assertEquals(3, AudioFileScanner.getInstance().getProgressCount());
    }

    @Test
    public void resultsAreKeptUntilAScanIsCancelledThenItStartsAfresh() throws Exception {
        AppFlow.mediaFile("DCIM/Camera/a.mp4", 20 * 1024);
        scan(MediaFileScanner.getInstance()::scan);
        AppFlow.mediaFile("DCIM/Camera/b.mp4", 20 * 1024);

        // Without a cancel, a second scan reports nothing new and keeps its first result, so b.mp4
        // is not picked up.
        assertEquals(0, scan(MediaFileScanner.getInstance()::scan).size());
        assertEquals(1, MediaFileScanner.getInstance().getFolders().get(0).getFiles().size());

        // Once the scan is marked cancelled, the next scan starts afresh and finds both files.
        MediaFileScanner.getInstance().setCancelled(true);
        assertEquals(2, scan(MediaFileScanner.getInstance()::scan).size());
        assertEquals(2, MediaFileScanner.getInstance().getScannedCount());
        assertEquals(2, MediaFileScanner.getInstance().getFolders().get(0).getFiles().size());
    }

    @Test
    public void aScanStartedAgainBeforeTheFirstRunsKeepsEachFileOnce() throws Exception {
        AppFlow.mediaFile("DCIM/Camera/a.mp4", 20 * 1024);
        AppFlow.mediaFile("Music/a.mp3", 20 * 1024);
        List<Runnable> queued = new ArrayList<>();
        // Background work is queued instead of run, so both scanners are started twice before
        // either scan has done anything.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        for (int i = 0; i < 2; i++) {
            MediaFileScanner.getInstance().scan(null);
            AudioFileScanner.getInstance().scan(null);
        }
        // Runs the queued background work first, then idles the main looper so the results are
        // delivered on it.
        queued.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // Each file shows up only once even though each scanner was started twice.
        assertEquals("{Camera=1}", groups(MediaFileScanner.getInstance().getFolders()).toString());
        assertEquals("{Music=1}", groups(AudioFileScanner.getInstance().getAudioGroups()).toString());
    }
}
