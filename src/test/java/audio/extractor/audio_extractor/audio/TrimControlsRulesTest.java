/*
 * Checks the cutter's rules for its trim controls. The cutter helper starts the screen on a tone
 * of the given length and waits for the waveform. Dragging the start anchor across the whole wave
 * must stop it one second below the end. The steppers hold minutes.seconds values: 0.59 plus one
 * carries to 1.00 and back. The end cannot pass the file length, and the start cannot reach the
 * end.
 */
package audio.extractor.audio_extractor.audio;

import static audio.extractor.audio_extractor.audio.Screens.start;
import static audio.extractor.audio_extractor.audio.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import audio.extractor.audio_extractor.activity.AudioCutterActivity;

import host.Device;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrimControlsRulesTest {
    /**
     * Returns a cutter with its waveform loaded and its videoView passed to Device.prepare, ready
     * for touches.
     */
    private static AudioCutterActivity cutter(int seconds) throws Exception {
        Device.install();
        File tone = Screens.tone("tone.mp3", seconds);
        AudioCutterActivity cutter = start(AudioCutterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AudioCutterActivity.class).putExtra("AudioPath", tone.getPath()).putExtra("Type", "AudioCutter"));
        Screens.waitUntil(() -> cutter.progressBar.getVisibility() == View.GONE);
        Device.prepare(cutter.videoView);
        return cutter;
    }

    @Test
    public void startAnchorDraggedPastTheEndStaysBelowIt() throws Exception {
        AudioCutterActivity cutter = cutter(3);
        View wave = cutter.audioWaveView;
        long now = SystemClock.uptimeMillis();
        // A down at x = 2 is at the left edge, where the start anchor sits; the move and up go to
        // the last pixel.
        wave.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 10, 0));
        wave.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, wave.getWidth() - 1, 10, 0));
        wave.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, wave.getWidth() - 1, 10, 0));
        Screens.idle();
        // The start stops 1000 ms below the end: 3000 - 1000 = 2000, giving 00:02 - 00:03.
        assertEquals(cutter.audioWaveView.getMaxProgress() - 1000, cutter.audioWaveView.getMinProgress(), 1);
        assertEquals("00:02 - 00:03", cutter.txtVideoTrimSeconds.getText().toString());
    }

    @Test
    public void steppersCarrySecondsIntoMinutesAndKeepStartBelowEnd() throws Exception {
        AudioCutterActivity cutter = cutter(65);
        View leftUp = ((ViewGroup) cutter.incdecLeft).getChildAt(2);
        // setFloatNumber sets the raw value; 0.59 reads as 0 min 59 s, so one more second must
        // carry to 1.00.
        cutter.incdecLeft.setFloatNumber(0.59f);
        tap(leftUp);
        assertEquals("1.00", cutter.incdecLeft.getValue());
        assertEquals("01:00 - 01:05", cutter.txtVideoTrimSeconds.getText().toString());
        tap(((ViewGroup) cutter.incdecLeft).getChildAt(0));
        assertEquals("0.59", cutter.incdecLeft.getValue());

        // On a 65 s file the end is already 1.05, so an increment leaves it there.
        tap(((ViewGroup) cutter.incdecRight).getChildAt(2));
        assertEquals("1.05", cutter.incdecRight.getValue());
        cutter.incdecLeft.setFloatNumber(1.04f);
        tap(leftUp);
        // At 1.04 a start increment would equal the end of 1.05, so the value stays at 1.04.
        assertEquals("1.04", cutter.incdecLeft.getValue());
    }
}
