/*
 * Checks TaskRunner's hold-back of tasks that share a key, using a stub executor, and drives the
 * video-to-audio editor through Robolectric. openEditor builds a video of the given length, opens
 * VideoEditActivity on it and prepares its video view. The main test drags the range bar, picks
 * wav and advanced settings, and names the file in the save sheet. It then checks the extras sent
 * to VideoProcessActivity and runs that screen to the finished wav. The last test checks how
 * dialog labels map to the option fields the editor keeps, and that cancel keeps earlier choices.
 */
package audio.extractor.audio_extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.activity.VideoEditActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;
import audio.extractor.audio_extractor.audio.Screens;
import audio.extractor.audio_extractor.customVideoViews.TileView;

import app.task.TaskRunner;

import host.Device;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: video to audio. A range, format and settings chosen in the editor give that audio file. */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioEditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private VideoEditActivity openEditor(int seconds) throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        File video = TestMedia.video(tmp.newFile("clip.mp4"), seconds);
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, new Intent(app, VideoEditActivity.class)
                .putExtra("VideoPath", video.getPath()).putExtra("nameWithoutExtension", "clip")).setup().get();
        // Lets work posted during setup run before Device.prepare receives the video view.
        shadowOf(Looper.getMainLooper()).idle();
        Device.prepare(editor.videoView);
        return editor;
    }

    private static void choose(Dialog dialog, int spinnerId, String label) {
        Spinner spinner = dialog.findViewById(spinnerId);
        // The label must match an adapter entry exactly, since getPosition looks up that very
        // text.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(label));
    }

    /** The strip's frames are taken by TaskRunner; a task that starts at once still holds back the next one of its key. */
    @Test
    public void aRunningTaskHoldsBackTheNextOfItsKey() throws Exception {
        CountDownLatch firstRuns = new CountDownLatch(1), firstMayEnd = new CountDownLatch(1), secondRan = new CountDownLatch(1);
        // executor is a static field that every TaskRunner user shares. The stub starts each task
        // on a new thread and then blocks until firstRuns opens, so enqueue of the first task
        // returns only once that task is inside doWork.
        TaskRunner.executor = task -> {
            new Thread(task).start();
            try {
                firstRuns.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        };
        try {
            TaskRunner.enqueue(new TaskRunner.Task("", 0L, "frames") {
                @Override
                public void doWork() {
                    firstRuns.countDown();
                    try {
                        firstMayEnd.await();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            // This task has the same key, "frames", as the first task, which is still blocked
            // inside doWork.
            TaskRunner.Task second = new TaskRunner.Task("", 0L, "frames") {
                @Override
                public void doWork() {
                    secondRan.countDown();
                }
            };
            TaskRunner.enqueue(second);
            // Enqueued while the first task is running, the second must not have started yet.
            assertFalse(second.started);
            // Letting the first task end should make the runner start the held second task within
            // 10 s.
            firstMayEnd.countDown();
            assertTrue(secondRan.await(10, TimeUnit.SECONDS));
        } finally {
            // Restored in finally, so a failure cannot leave the stub executor in place for later
            // tests.
            TaskRunner.executor = TaskRunner.pool;
        }
    }

    @Test
    public void rangeFormatAndSettingsGiveThatAudio() throws Exception {
        VideoEditActivity editor = openEditor(4);
        // The seek bar counts milliseconds: 4 s gives 4000.
        assertEquals(4000, editor.videoSeekBar.getMax());
        // the strip under the range bar fills with the video's frames, one per tile
        Screens.waitUntil(() -> editor.timeLineView.tiles != null);
        TileView strip = editor.timeLineView;
        // One square tile per strip height, rounded up. For example, width 1000 and height 120
        // give ceil(8.33) = 9 tiles.
        assertEquals((int) Math.ceil(strip.getWidth() / (double) strip.getHeight()), strip.tiles.size());
        // the start thumb dragged to a quarter of the bar: 1 s of the 4 s video
        int thumb = editor.getResources().getDimensionPixelSize(R.dimen.range_thumb_width);
        // The thumb centre travels over the bar width minus one thumb. It starts at thumb/2, which
        // is 0 s, so a move of track/4 lands on 1 s of the 4 s.
        int track = editor.rangeSeekBar.getWidth() - thumb;
        UserSteps.drag(editor.rangeSeekBar, thumb / 2f, thumb / 2f + track / 4f);
        assertEquals("00:01 - 00:04", editor.txtVideoTrimSeconds.getText().toString());

        // wav, then 22050 Hz and mono in the dialog, are expected to reach the extras as "22050"
        // and "1".
        UserSteps.tap(editor.findViewById(R.id.l_bottom_wav));
        UserSteps.tap(editor.findViewById(R.id.l_advance_Setting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        choose(dialog, R.id.spi_frequency, "22050Hz");
        choose(dialog, R.id.spi_channel, "Mono");
        UserSteps.tap(dialog.findViewById(R.id.tv_ok_mpdel));

        UserSteps.tap(editor.findViewById(R.id.iv_download));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The save sheet offers the source name first. It is cancelled once and then reopened, and
        // the second sheet is renamed to song before convert.
        assertEquals("clip", ((TextView) sheet.findViewById(R.id.etv_fileName)).getText().toString());
        UserSteps.tap(sheet.findViewById(R.id.tv_cancel_mpdel));
        assertFalse(sheet.isShowing());
        UserSteps.tap(editor.findViewById(R.id.iv_download));
        sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.etv_fileName)).setText("song");
        UserSteps.tap(sheet.findViewById(R.id.tv_convert_mpdel));
        assertEquals(2, editor.getSharedPreferences("AudioExtractor", 0).getInt("AddTotal", 0));

        Intent process = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoProcessActivity.class.getName(), process.getComponent().getClassName());
        Bundle extras = process.getExtras();
        assertEquals("VideoToAudio", extras.getString("Type"));
        // The range 1..4 comes from the drag, since the end thumb is untouched. Bitrate and volume
        // keep their defaults.
        assertEquals(Arrays.asList(1, 4, "wav", "audio/x-wav", "22050", "1", "-b:a", "128k", 100, "song"),
                Arrays.asList(extras.getInt("mStartPosition"), extras.getInt("mEndPosition"), extras.getString("formateType"),
                        extras.getString("mime_type"), extras.getString("frequency"), extras.getString("channel"),
                        extras.getString("bitrate"), extras.getString("bitrate_val"), extras.getInt("volume"),
                        extras.getString("nameWithoutExtension")));

        // the processing screen runs it to the finished file
        VideoProcessActivity processing = Robolectric.buildActivity(VideoProcessActivity.class, process).setup().get();
        assertEquals(MyOutputFolderActivity.class.getName(), UserSteps.awaitNextStarted(processing).getComponent().getClassName());
        File[] out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "AudioExtractor/VideoToAudio").listFiles();
        assertEquals(1, out.length);
        assertTrue(out[0].getName().startsWith("song"));
        assertEquals("wav", TestMedia.format(out[0]));
        assertEquals(Arrays.asList("audio"), TestMedia.streams(out[0]));
        // Expected length is 4 - 1 = 3 s.
        assertEquals(3.0, TestMedia.duration(out[0]), 0.1);
    }

    @Test
    public void advancedSettingsMapLabelsToFfmpegOptions() throws Exception {
        VideoEditActivity editor = openEditor(1);
        // opened and confirmed untouched, the dialog keeps the defaults
        UserSteps.tap(editor.findViewById(R.id.l_advance_Setting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Opened and confirmed without changes, the dialog must map its 128kb/s CBR default to
        // -b:a and 128k.
        assertEquals("128kb/s CBR", ((Spinner) dialog.findViewById(R.id.spi_bitrate)).getSelectedItem());
        UserSteps.tap(dialog.findViewById(R.id.tv_ok_mpdel));
        assertEquals(Arrays.asList("-b:a", "128k", "44100", "2", "OFF", "OFF", 100), Arrays.asList(editor.audioBitrateFlag,
                editor.bitrate, editor.sampleRate, editor.channels, editor.fadeIn, editor.fadeOut, editor.volume));

        UserSteps.tap(editor.findViewById(R.id.l_advance_Setting));
        dialog = ShadowDialog.getLatestDialog();
        // The VBR label is expected to switch the flag to -q:a with the value 2, and 8000Hz to
        // become "8000". The 3s and 10s fade labels turn the fades ON with "3" and "10".
        choose(dialog, R.id.spi_bitrate, "190kb/s VBR");
        choose(dialog, R.id.spi_frequency, "8000Hz");
        choose(dialog, R.id.spi_fade_in, "3s");
        choose(dialog, R.id.spi_fade_out, "10s");
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(157);
        assertEquals("150%", ((TextView) dialog.findViewById(R.id.tv_vol_percent)).getText().toString());
        UserSteps.tap(dialog.findViewById(R.id.tv_ok_mpdel));
        assertEquals(Arrays.asList("-q:a", "2", "8000", "ON", "3", "ON", "10", 150), Arrays.asList(editor.audioBitrateFlag,
                editor.bitrate, editor.sampleRate, editor.fadeIn, editor.fadeInSeconds, editor.fadeOut, editor.fadeOutSeconds, editor.volume));

        // reopened, it shows the choices; cancel keeps them
        UserSteps.tap(editor.findViewById(R.id.l_advance_Setting));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("190kb/s VBR", ((Spinner) dialog.findViewById(R.id.spi_bitrate)).getSelectedItem());
        assertEquals("8000Hz", ((Spinner) dialog.findViewById(R.id.spi_frequency)).getSelectedItem());
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(30);
        UserSteps.tap(dialog.findViewById(R.id.tv_cancel_mpdel));
        assertEquals(150, editor.volume);
    }
}
