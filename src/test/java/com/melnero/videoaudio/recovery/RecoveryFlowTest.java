/*
 * Follows a user from the main screen through a scan, the category grid, one folder's file list
 * and a restore, on media files that AppFlow.mediaFile places before each test. Each step presses
 * a control and takes the next activity with AppFlow.next. Because scanning and restoring run
 * asynchronously, the flow waits with AppFlow.idleUntil until the result view or the next started
 * activity appears. The singletons are cleared both before and after every test, so scanner
 * results cannot leak between tests.
 */
package com.melnero.videoaudio.recovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.aa.CateAct;
import com.melnero.videoaudio.recovery.aa.FinAct;
import com.melnero.videoaudio.recovery.aa.MAct;
import com.melnero.videoaudio.recovery.aa.RecAct;
import com.melnero.videoaudio.recovery.aa.ScanAct;
import com.melnero.videoaudio.recovery.core.RecoveryUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Jobs 5 to 7 and the banners of job 11: scan, categories and restore, as the user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryFlowTest {
    /**
     * Kept so that the restore test can compare the restored copies byte for byte with these two
     * sources.
     */
    private File cameraA;
    private File cameraC;

    @Before
    public void setUp() throws Exception {
        AppFlow.clearSingletons();
    }

    @After
    public void tearDown() {
        AppFlow.clearSingletons();
    }

    private void videoFiles() throws Exception {
        // Three files pass the scan's filters: a.mp4 at 20 KB, c.mp4 at 30 KB and b.3gp at 12 KB.
        // small.mp4 at 1 KB is too small, and song.mp3 is not a video.
        cameraA = AppFlow.mediaFile("DCIM/Camera/a.mp4", 20 * 1024);
        cameraC = AppFlow.mediaFile("DCIM/Camera/c.mp4", 30 * 1024);
        AppFlow.mediaFile("Movies/b.3gp", 12 * 1024);
        AppFlow.mediaFile("DCIM/Camera/small.mp4", 1024);
        AppFlow.mediaFile("DCIM/Camera/song.mp3", 20 * 1024);
        // The two Camera videos get different modification times.
        cameraA.setLastModified(1_000_000L);
        cameraC.setLastModified(2_000_000L);
    }

    /** Main screen, then the Video or Audio button, then the scan until its result shows. */
    private ScanAct scan(int button) {
        MAct main = AppFlow.grantedMain();
        main.findViewById(button).performClick();
        ScanAct scan = AppFlow.next(main);
        // The scan runs in the background, so this waits until result_layout becomes visible
        // before the caller reads any counts.
        AppFlow.idleUntil("the scan result", () -> scan.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
        return scan;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private RecAct openCameraFolder() throws Exception {
        videoFiles();
        ScanAct scan = scan(R.id.btn_video);
        scan.findViewById(R.id.btn_show_files).performClick();
        CateAct categories = AppFlow.next(scan);
        // Tile 0 is the Camera folder, as categoriesShowOneTilePerFolderAndOpenIt shows, so the
        // returned screen lists a.mp4 and c.mp4.
        AppFlow.clickItem(categories.findViewById(R.id.recycler_view), 0);
        return AppFlow.next(categories);
    }

    @Test
    public void videoScanCountsLargeVideosAndBannerFallsBack() throws Exception {
        videoFiles();
        ScanAct scan = scan(R.id.btn_video);
        // The count is 3, for a.mp4, c.mp4 and b.3gp.
        assertEquals("3", text(scan.getWindow().getDecorView(), R.id.total_count_text));
        // The ads SDK's loadBanner calls onAdFailed on the banner's listener, so the fallback view
        // shows and the ad badge stays hidden.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.fallback_view).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.ad_badge).getVisibility());
    }

    @Test
    public void audioScanCountsLargeAudioFilesInTheirGroups() throws Exception {
        AppFlow.mediaFile("Music/x.mp3", 20 * 1024);
        AppFlow.mediaFile("Music/y.ogg", 15 * 1024);
        AppFlow.mediaFile("Recordings/z.amr", 11 * 1024);
        AppFlow.mediaFile("Recordings/tiny.wav", 100);
        AppFlow.mediaFile("Recordings/clip.mp4", 20 * 1024);
        ScanAct scan = scan(R.id.btn_audio);
        // x.mp3 (20 KB), y.ogg (15 KB) and z.amr (11 KB) count, while tiny.wav at 100 bytes and
        // the clip.mp4 video do not, which gives 3.
        assertEquals("3", text(scan.getWindow().getDecorView(), R.id.total_count_text));

        scan.findViewById(R.id.btn_show_files).performClick();
        CateAct categories = AppFlow.next(scan);
        RecyclerView grid = categories.findViewById(R.id.recycler_view);
        // The three files form two tiles, Music and Recordings.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void categoriesShowOneTilePerFolderAndOpenIt() throws Exception {
        videoFiles();
        ScanAct scan = scan(R.id.btn_video);
        scan.findViewById(R.id.btn_show_files).performClick();
        // Opening the files finishes the scan screen.
        assertTrue(scan.isFinishing());
        CateAct categories = AppFlow.next(scan);
        RecyclerView grid = categories.findViewById(R.id.recycler_view);
        // The first tile is clicked before the view holders are read, and that click is what opens
        // the RecAct checked at the end.
        AppFlow.clickItem(grid, 0);
        View camera = grid.findViewHolderForAdapterPosition(0).itemView;
        View movies = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Camera", text(camera, R.id.tv_name));
        // Camera holds a.mp4 and c.mp4. small.mp4 and song.mp3 are filtered out, and b.3gp forms
        // its own Movies tile.
        assertEquals("2", text(camera, R.id.tv_count));
        assertEquals("Movies", text(movies, R.id.tv_name));
        assertEquals("1", text(movies, R.id.tv_count));

        RecAct folder = AppFlow.next(categories);
        RecyclerView files = folder.findViewById(R.id.recycler_view);
        assertEquals(2, files.getAdapter().getItemCount());
    }

    @Test
    public void nothingFoundOpensFinishScreenWithNoRecoveryMessage() {
        ScanAct scan = scan(R.id.btn_video);
        assertEquals("0", text(scan.getWindow().getDecorView(), R.id.total_count_text));
        scan.findViewById(R.id.btn_show_files).performClick();
        CateAct categories = AppFlow.next(scan);
        // With nothing found, the category screen finishes at once and hands over to the finish
        // screen with the no_recovery_photo text.
        assertTrue(categories.isFinishing());
        Intent finish = shadowOf(categories).getNextStartedActivity();
        assertEquals(FinAct.class.getName(), finish.getComponent().getClassName());
        assertEquals(categories.getString(R.string.no_recovery_photo), finish.getStringExtra("category"));
    }

    @Test
    public void restoreCopiesTheSelectedFilesIntoTheRestoreFolder() throws Exception {
        RecAct folder = openCameraFolder();
        RecyclerView files = folder.findViewById(R.id.recycler_view);
        AppFlow.clickItem(files, 0);
        AppFlow.clickItem(files, 1);
        // Both Camera files are selected, so the summary shows 2 files and a size of 20 KB + 30 KB
        // = 50 KB, formatted by formatFileSize.
        assertEquals("(2 File(s), " + RecoveryUtils.formatFileSize(50 * 1024) + " size)", text(folder.getWindow().getDecorView(), R.id.summary_text));

        folder.findViewById(R.id.btn_restore).performClick();
        // The copy runs asynchronously, so the test waits until an activity has been started; peek
        // leaves that intent queued for the check below.
        AppFlow.idleUntil("the finish screen", () -> shadowOf(folder).peekNextStartedActivity() != null);
        // Restored videos go under MelneRo/Videos in the app's external files directory and keep
        // their original names.
        File restoreDir = new File(folder.getExternalFilesDir(null), "MelneRo/Videos");
        assertArrayEquals(Files.readAllBytes(cameraA.toPath()), Files.readAllBytes(new File(restoreDir, "a.mp4").toPath()));
        assertArrayEquals(Files.readAllBytes(cameraC.toPath()), Files.readAllBytes(new File(restoreDir, "c.mp4").toPath()));

        Intent finish = shadowOf(folder).getNextStartedActivity();
        assertEquals(FinAct.class.getName(), finish.getComponent().getClassName());
        // The message is the restored_to string, a newline, then the restore folder's absolute
        // path with a trailing slash.
        assertEquals(folder.getString(R.string.restored_to) + "\n" + folder.getExternalFilesDir(null).getAbsolutePath() + "/MelneRo/Videos/",
                finish.getStringExtra("category"));
        assertTrue(finish.getBooleanExtra("show_rate", false));
    }

    @Test
    public void restoreWithNothingSelectedSaysSo() throws Exception {
        RecAct folder = openCameraFolder();
        RecyclerView files = folder.findViewById(R.id.recycler_view);
        AppFlow.clickItem(files, 0);
        // The second click on the same item clears its selection, so the restore finds nothing
        // selected.
        AppFlow.clickItem(files, 0);
        folder.findViewById(R.id.btn_restore).performClick();
        // The toast shown for an empty selection is the cannot_delete string, and no screen is
        // started.
        assertEquals(folder.getString(R.string.cannot_delete), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(folder).getNextStartedActivity());
    }
}
