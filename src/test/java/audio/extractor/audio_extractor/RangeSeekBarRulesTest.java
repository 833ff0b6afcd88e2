/*
 * Robolectric test that sends raw MotionEvents to a CustomRangeSeekBar and records each listener
 * callback as "kind thumb value", with the value rounded to a whole number. The bar is laid out as
 * a 400 px track plus one thumb width. With that layout, x = thumb/2 + track·p maps to value
 * 100·p, which is how every touch position below is chosen. The three phases share the bar and the
 * call log in order.
 */
package audio.extractor.audio_extractor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.task.RangeSeekListener;
import audio.extractor.audio_extractor.customVideoViews.CustomRangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two-thumb range bar of the video editors: values follow the touch, thumbs never cross, the span stays within the one set by updateRange. */
@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarRulesTest {
    /**
     * Callbacks in the order they arrive; the log is cleared between phases.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The down and event times are both the current uptime, and y = 10 falls inside the 50 px
     * height. Each event is recycled after dispatch because obtain takes it from a shared pool.
     */
    private void touch(CustomRangeSeekBar bar, int action, float x) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void thumbsFollowTouchWithoutCrossingAndKeepTheSpan() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomRangeSeekBar bar = new CustomRangeSeekBar(activity, null);
        // The listener list is assigned directly instead of relying on the bar to create one.
        bar.listeners = new ArrayList<>();
        bar.listeners.add(new RangeSeekListener() {
            public void onStartTracking(CustomRangeSeekBar b, int which, float value) { calls.add("start " + which + " " + Math.round(value)); }
            public void onValueChange(CustomRangeSeekBar b, int which, float value) { calls.add("value " + which + " " + Math.round(value)); }
            public void onStopTracking(CustomRangeSeekBar b, int which, float value) { calls.add("stop " + which + " " + Math.round(value)); }
            public void onTouchEnd(CustomRangeSeekBar b, int which, float value) { calls.add("placed " + which + " " + Math.round(value)); }
        });
        // Half a thumb of padding sits at each end: x = thumb/2 is value 0 and x = thumb/2 + track
        // is value 100.
        int thumb = activity.getResources().getDimensionPixelSize(R.dimen.range_thumb_width);
        int track = 400;
        bar.measure(View.MeasureSpec.makeMeasureSpec(track + thumb, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, track + thumb, 50);

        // the end thumb dragged to a quarter, then the start thumb to the middle: it stops at the end thumb
        touch(bar, MotionEvent.ACTION_DOWN, track + thumb / 2f);
        // Moving to thumb/2 + 100 px puts the end thumb at 100/400 of the range, which is 25.
        touch(bar, MotionEvent.ACTION_MOVE, thumb / 2f + track / 4f);
        touch(bar, MotionEvent.ACTION_UP, thumb / 2f + track / 4f);
        touch(bar, MotionEvent.ACTION_DOWN, thumb / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, thumb / 2f + track / 8f);
        touch(bar, MotionEvent.ACTION_MOVE, thumb / 2f + track / 2f);
        touch(bar, MotionEvent.ACTION_UP, thumb / 2f + track / 2f);
        // Thumb 1 starts at 100, moves to 25 and stops there. Thumb 0 then goes from 0 to 12.5,
        // logged as 13 by Math.round. Dragged on toward 50, it is held at 25, the end thumb's
        // value.
        assertEquals(List.of("placed 0 0", "start 1 100", "value 1 25", "stop 1 25",
                "start 0 0", "value 0 13", "value 0 25", "stop 0 25"), calls);

        // a touch away from both thumbs moves nothing
        calls.clear();
        // This is the end thumb's old spot (100). Both thumbs now sit at 25, so the touch grabs
        // neither and no callback fires.
        touch(bar, MotionEvent.ACTION_DOWN, track + thumb / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, track);
        touch(bar, MotionEvent.ACTION_UP, track);
        assertEquals(List.of(), calls);

        // with the span set to 20..60 (40 %), dragging the end to 90 pulls the start to 50
        bar.setThumbValue(0, 20);
        bar.setThumbValue(1, 60);
        // updateRange fixes the span at 60 − 20 = 40 from the values just set.
        bar.updateRange();
        calls.clear();
        // Pressing at 60 grabs the end thumb. Moving it to 90 keeps the span of 40, so the start
        // thumb follows to 90 − 40 = 50, reported after the end thumb's own change.
        touch(bar, MotionEvent.ACTION_DOWN, thumb / 2f + track * 0.6f);
        touch(bar, MotionEvent.ACTION_MOVE, thumb / 2f + track * 0.9f);
        assertEquals(List.of("start 1 60", "value 1 90", "value 0 50"), calls);
    }
}
