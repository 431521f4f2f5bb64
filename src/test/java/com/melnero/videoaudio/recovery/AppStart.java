/*
 * Boots the app as the launcher would and saves each screen as a PNG. It resolves the launcher
 * activity through the package manager and starts it. It then advances the main looper's virtual
 * clock past the launch screen's delay and starts whatever activity the launch screen asked for.
 * The qualifiers w360dp-h640dp at xhdpi (2x) give a 720x1280 px window, drawn natively into the
 * bitmaps.
 */
package com.melnero.videoaudio.recovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would: the launcher activity from the manifest, its 5 s launch screen,
 * then the screen it opens. Each screen is saved as a PNG under target/screens/.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent lets the test follow whichever activity is declared as
        // launcher, instead of naming a class.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity launchScreen = start(launch);
        // the intro animations end by 4.3 s; the launch screen moves on at 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        save(launchScreen, "launch");
        // 4600 + 500 = 5100 ms, just past the 5 s hand-off, so the launch screen has started its
        // next activity by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Activity next = start(shadowOf(launchScreen).getNextStartedActivity());
        save(next, next.getClass().getSimpleName());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the intent names a class that is not an
        // Activity, so a wrong target fails the test at once.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity activity, String name) throws Exception {
        // Idling first lets posted layout and drawing work run. The decor's width and height must
        // be non-zero, or createBitmap throws.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStart: " + activity.getClass().getSimpleName() + " -> " + file.getPath());
    }
}
