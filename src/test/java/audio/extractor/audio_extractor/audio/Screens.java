package audio.extractor.audio_extractor.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.share.AudioClip;

import audio.extractor.audio_extractor.TestMedia;
import app.share.MediaList;

import com.karumi.dexter.DexterActivity;

import host.Device;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the host around the audio screens: media made with ffmpeg, started activities, waits, touches. */
public final class Screens {
    private Screens() {
    }

    /** A tone of the given length, in the format the name's extension says. */
    static File tone(String name, int seconds) throws IOException {
        // Each call gets a fresh temp directory, so equal names never overwrite each other.
        return TestMedia.tone(new File(Files.createTempDirectory("tone").toFile(), name), seconds);
    }

    /** The selection screen's hand-off to merge or batch: clips of the given files, not trimmed. */
    static Intent clips(Class<?> screen, String type, File... files) {
        ArrayList<AudioClip> items = new ArrayList<>();
        for (File file : files) {
            AudioClip clip = new AudioClip();
            clip.path = file.getPath();
            clip.name = file.getName();
            clip.title = file.getName();
            // The duration is stored as a string of milliseconds.
            clip.duration = String.valueOf(Device.durationMs(file));
            // Both times are set to 99999, the value the selection screen hands over for untrimmed
            // clips, as SelectSeveralSongsTest checks.
            clip.startTime = 99999;
            clip.endTime = 99999;
            items.add(clip);
        }
        MediaList list = new MediaList();
        list.items = items;
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("selectedfiles", list).putExtra("Type", type);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // A fixed 1080×1920 layout gives lists their children and views a size. Drags use the
        // wave's width.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
        return activity;
    }

    /** Builds the Dexter screen if one was started (it is not when all is granted), so its answer reaches the app. */
    static void grantThrough(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so it is not seen again later.
        Intent dexter = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (dexter != null) {
            Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background work runs on real threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 60 s, polling every 20 ms.
        long end = System.currentTimeMillis() + 60000;
        // Idling first lets a condition met by queued main-thread work pass without sleeping.
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The next activity the given one starts, once its background work has got there. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda. Each read removes it from the queue, so
        // later calls see later starts.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A click, then the main looper runs (ButterKnife takes no second click before that). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** A finger down and up on a view, as a tap. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up share a down time and are 50 ms apart, both at (1,1) inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }
}
