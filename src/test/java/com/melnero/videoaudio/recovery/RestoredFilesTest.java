/*
 * Checks the restored files screen, which lists what earlier restores left under MelneRo in the
 * app's external files directory. The test writes files straight into those folders, opens the
 * screen from the main screen, and reads the two ViewPager pages as lists.
 */
package com.melnero.videoaudio.recovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnero.deletedvideorecovery.deletedaudiorecovery.R;
import com.melnero.videoaudio.recovery.aa.MAct;
import com.melnero.videoaudio.recovery.aa.ReAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Job 9: the restored files, video and audio tabs, and opening a video. */
@RunWith(RobolectricTestRunner.class)
public class RestoredFilesTest {

    @After
    public void tearDown() {
        AppFlow.clearSingletons();
    }

    /**
     * Writes 2048 zero bytes at the given path under the app's external files directory, creating
     * any missing parent folders first.
     */
    private static void restored(String path) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
    }

    @Test
    public void tabsListRestoredFilesAndAVideoOpensThroughTheFileProvider() throws Exception {
        restored("MelneRo/Videos/clip.mp4");
        // notes.txt sits among the videos but is not listed, so the video tab counts only
        // clip.mp4.
        restored("MelneRo/Videos/notes.txt");
        restored("MelneRo/Audios/song.mp3");
        MAct main = AppFlow.grantedMain();
        main.findViewById(R.id.btn_restored).performClick();
        ReAct restoredFiles = AppFlow.next(main);

        TabLayout tabs = restoredFiles.findViewById(R.id.tab_layout);
        // The first tab carries the scan_photo string and the second the scan_audio string.
        assertEquals(restoredFiles.getString(R.string.scan_photo), tabs.getTabAt(0).getText().toString());
        assertEquals(restoredFiles.getString(R.string.scan_audio), tabs.getTabAt(1).getText().toString());
        ViewPager pager = restoredFiles.findViewById(R.id.view_pager);
        // The pager's first child is the video list and its second the audio list.
        RecyclerView videos = (RecyclerView) pager.getChildAt(0);
        RecyclerView audios = (RecyclerView) pager.getChildAt(1);
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals(1, audios.getAdapter().getItemCount());
        AppFlow.clickItem(audios, 0);
        assertEquals("song.mp3", ((TextView) audios.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        // Tapping a video opens a chooser, and the wrapped intent's data is a content URI from the
        // app's file provider rather than a file path.
        AppFlow.clickItem(videos, 0);
        Intent chooser = shadowOf(restoredFiles).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.melnero.deletedvideorecovery.deletedaudiorecovery.fileProvider", uri.getAuthority());
    }
}
