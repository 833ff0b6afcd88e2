/*
 * Drives the audio cutter screen from end to end against a real 3-second mp3 tone. The first test
 * starts the cutter and waits for the waveform to load. It narrows the range with the stepper
 * buttons and checks that a restart shows the whole file again. It then converts, and the
 * processing screen writes one file of about a second to Music/AudioExtractor/AudioCutter. The
 * second test checks that back finishes a cutter that has only been created.
 */
package audio.extractor.audio_extractor.audio;

import static audio.extractor.audio_extractor.audio.Screens.click;
import static audio.extractor.audio_extractor.audio.Screens.nextStarted;
import static audio.extractor.audio_extractor.audio.Screens.start;
import static audio.extractor.audio_extractor.audio.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.AudioCutterActivity;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

import host.Device;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CutAudioTest {
    @Test
    public void rangeFromTheSteppersIsCutByFfmpeg() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        // Screens.tone writes each tone into a fresh temp directory, so the same name in several
        // tests never points at one shared file.
        File tone = Screens.tone("tone.mp3", 3);
        // start builds the activity through setup, lays out its decor view at 1080x1920 and idles
        // the main looper before returning it.
        AudioCutterActivity cutter = start(AudioCutterActivity.class, new Intent(app, AudioCutterActivity.class)
                .putExtra("AudioPath", tone.getPath()).putExtra("nameWithoutExtension", "tone")
                .putExtra("AudioExtension", "mp3").putExtra("AudioMimeType", "audio/mpeg").putExtra("Type", "AudioCutter"));
        // The waveform is read off the main thread; waitUntil idles the looper every 20 ms until
        // the progress bar is gone, failing after 60 s.
        Screens.waitUntil(() -> cutter.progressBar.getVisibility() == View.GONE);
        // Max progress is in milliseconds: a 3 s tone gives 3000, with 100 ms allowed for encoder
        // padding.
        assertEquals(3000f, cutter.audioWaveView.getMaxProgress(), 100);
        Device.prepare(cutter.videoView);
        // The label is "start - end" as mm:ss, and the seek bar max is the length in ms, so the
        // whole file reads 00:00 - 00:03 with a max of 3000.
        assertEquals("00:00 - 00:03", cutter.txtVideoTrimSeconds.getText().toString());
        assertEquals(3000, cutter.seekBarVideo.getMax());

        tap(((ViewGroup) cutter.incdecLeft).getChildAt(2));   // start up one second
        tap(((ViewGroup) cutter.incdecRight).getChildAt(0));  // end down one second
        // One second up on the start and one down on the end gives 1..2 s, seen both in the label
        // and as wave bounds of exactly 1000 and 2000 ms.
        assertEquals("00:01 - 00:02", cutter.txtVideoTrimSeconds.getText().toString());
        assertEquals(1000f, cutter.audioWaveView.getMinProgress(), 0f);
        assertEquals(2000f, cutter.audioWaveView.getMaxProgress(), 0f);
        // leaving the screen and coming back shows the whole file again, in every control
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(cutter);
        assertEquals("00:00 - 00:03", cutter.txtVideoTrimSeconds.getText().toString());
        assertEquals(3000, cutter.seekBarVideo.getMax());
        // The range is narrowed again after the restart reset it, so the conversion below receives
        // 1..2 and not the whole file.
        tap(((ViewGroup) cutter.incdecLeft).getChildAt(2));
        tap(((ViewGroup) cutter.incdecRight).getChildAt(0));

        // Download shows a holder view whose convert button starts the processing screen.
        click(cutter.findViewById(R.id.iv_download));
        click(cutter.audioHolder.findViewById(R.id.tv_convert_mpdel));
        // The start may come after background work, so nextStarted polls until the cutter has
        // started something.
        Intent process = nextStarted(cutter);
        assertEquals(VideoProcessActivity.class.getName(), process.getComponent().getClassName());
        // Positions travel in whole seconds; the -1 default would expose a missing extra.
        assertEquals(1, process.getIntExtra("mStartPosition", -1));
        assertEquals(2, process.getIntExtra("mEndPosition", -1));

        // The processing screen runs the cut and then starts the output folder; nextStarted waits
        // for that hand-off before the folder is read.
        VideoProcessActivity processing = start(VideoProcessActivity.class, process);
        assertEquals(MyOutputFolderActivity.class.getName(), nextStarted(processing).getComponent().getClassName());
        File[] out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "AudioExtractor/AudioCutter").listFiles();
        assertEquals(1, out.length);
        // The expected length is 2 - 1 = 1 s, or 1000 ms, with 200 ms slack.
        assertEquals(1000, Device.durationMs(out[0]), 200); // mp3 frames pad the end a little
    }

    @Test
    public void backLeavesBeforeTheWaveIsLoading() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        // Only create runs, with no setup, so the activity has not been started, resumed or laid
        // out when back is pressed.
        AudioCutterActivity cutter = Robolectric.buildActivity(AudioCutterActivity.class, new Intent(app, AudioCutterActivity.class)
                .putExtra("AudioPath", Screens.tone("tone.mp3", 1).getPath()).putExtra("Type", "AudioCutter")).create().get();
        cutter.onBackPressed();
        // isFinishing being true shows that onBackPressed finished the activity even this early in
        // its lifecycle.
        assertTrue(cutter.isFinishing());
    }
}
