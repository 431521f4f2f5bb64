/*
 * Checks RecoveryUtils directly: the size labels that formatFileSize builds and the cases in which
 * copyFile and copyFileAndScan refuse to copy. A TemporaryFolder rule gives each test fresh source
 * and target files.
 */
package com.melnero.videoaudio.recovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnero.videoaudio.recovery.core.RecoveryUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

/** The size labels and the copy rules that the restore job rests on. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void formatFileSizeAcrossItsUnitBounds() {
        // The expected labels use US grouping and decimal marks, such as the comma in 1,023 and
        // the dot in 1.5.
        Locale.setDefault(Locale.US);
        assertEquals("1,023 Byte(s)", RecoveryUtils.formatFileSize(1023));
        assertEquals("1 KB", RecoveryUtils.formatFileSize(1024));
        assertEquals("1.5 KB", RecoveryUtils.formatFileSize(1536));
        // 1,048,575 bytes is one byte short of 1 MB, so it stays in KB; divided by 1024 it is
        // about 1023.999, shown rounded as 1,024 KB.
        assertEquals("1,024 KB", RecoveryUtils.formatFileSize(1024 * 1024 - 1));
        assertEquals("5 MB", RecoveryUtils.formatFileSize(5L * 1024 * 1024));
        assertEquals("1 GB", RecoveryUtils.formatFileSize(1024L * 1024 * 1024));
        assertEquals("2 TB", RecoveryUtils.formatFileSize(2L * 1024 * 1024 * 1024 * 1024));
    }

    /**
     * Passes only when copyFile throws exactly the expected exception class, not a subclass, and
     * copyFileAndScan returns false instead of throwing for the same pair.
     */
    private static void assertRefused(Class<? extends Exception> expected, File source, File target) {
        try {
            RecoveryUtils.copyFile(source, target, false);
            fail("copied " + source + " to " + target);
        } catch (Exception e) {
            assertEquals(expected, e.getClass());
        }
        assertFalse(RecoveryUtils.copyFileAndScan(RuntimeEnvironment.getApplication(), source, target, false));
    }

    @Test
    public void copyFileCopiesIntoANewFolderAndRefusesDirectoriesAndExistingTargets() throws Exception {
        File source = tmp.newFile("a.mp4");
        Files.write(source.toPath(), new byte[]{1, 2, 3, 4, 5});
        File target = new File(tmp.getRoot(), "restored/a.mp4");

        // The restored folder does not exist yet, so this first copy also checks that copyFile
        // creates the target's parent folder.
        assertTrue(RecoveryUtils.copyFile(source, target, false));
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(target.toPath()));

        // The target now exists, so a second copy is refused with IllegalStateException. A
        // directory as the source or as the target is refused with IllegalArgumentException.
        assertRefused(IllegalStateException.class, source, target);
        assertRefused(IllegalArgumentException.class, tmp.getRoot(), new File(tmp.getRoot(), "b.mp4"));
        assertRefused(IllegalArgumentException.class, source, tmp.getRoot());

        // A write that fails, as on a full disk, is no copy.
        assertFalse(RecoveryUtils.copyFile(source, new File("/dev/full"), true));
    }
}
