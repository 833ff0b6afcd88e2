package audio.extractor.audio_extractor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;

/** What a user's taps and a device's waiting look like to the screens under test. */
final class UserSteps {
    private UserSteps() {
    }

    /** Lets Dexter's own screen run, so the granted permissions reach the activity. */
    static void passDexter(Activity activity) {
        // The permission request makes Dexter's screen the next started activity, and building
        // that screen is what grants the permissions the host set up.
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        // Idling lets the permission results that Dexter's screen posted reach the activity before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the activity starts another one (background work included). */
    static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        // Up to 600 rounds of 50 ms, about 30 s in all. The sleep lets background threads work,
        // and the idle delivers what they post back to the main thread.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }

    /** A tap; the main looper then runs, as between a user's taps (the click debouncers reset there). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down at fromX, moved to toX and lifted. */
    static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Each step is {action, x}. The action is held as a float and cast back when the event is
        // built.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, fromX}, {MotionEvent.ACTION_MOVE, toX}, {MotionEvent.ACTION_UP, toX}}) {
            // All three events share one timestamp and run along the vertical middle of the view.
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], step[1], y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
