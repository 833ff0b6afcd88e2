/*
 * A walkthrough test that starts at the splash screen and follows every activity start, saving a
 * picture of each screen. start renders the current screen, then advances the main looper 600 ms
 * so a delayed hand-off can fire. It then builds the next activity from the started intent's class
 * and that same intent, so the intent's extras reach the new activity. The loop ends at the first
 * screen that starts nothing. Native graphics mode makes View.draw produce real pixels in the
 * bitmap.
 */
package audio.extractor.audio_extractor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import audio.extractor.audio_extractor.activity.SplaceScreenActivity;

/**
 * The app's start: plays the host, which launches SplaceScreenActivity, lets its hand-off run and
 * builds each activity that is started, printing each screen's name and saving a picture of it
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        host.Device.install();
        Activity screen = Robolectric.buildActivity(SplaceScreenActivity.class).setup().get();
        while (screen != null) {
            show(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // getNextStartedActivity removes the intent it returns, so each start is followed only
            // once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // asSubclass fails straight away if the started class is not an Activity.
            screen = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(Activity screen) throws Exception {
        // Ten rounds of a 50 ms real-time sleep followed by an idle, about half a second in total.
        // This gives background threads wall-clock time and then runs the results they posted to
        // the main thread.
        for (int i = 0; i < 10; i++) { // lets images loaded in the background reach the screen
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String name = screen.getClass().getSimpleName();
        System.out.println("Screen: " + name);
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a decor view that was never laid out still yields a
        // 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named after the screen's simple class name, so a screen shown twice
        // overwrites its earlier picture.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
