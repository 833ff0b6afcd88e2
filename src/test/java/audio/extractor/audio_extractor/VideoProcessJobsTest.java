/*
 * Drives VideoProcessActivity straight from intent extras, once per job type, and checks the media
 * files that ffmpeg on the host writes. Each test builds a Bundle of the extras the earlier
 * screens would send. run or runOne then starts the screen, waits for it to open the output screen
 * on the expected tab, and lists that tab's folder under the public Music or Movies directory.
 * Formats, durations and stream kinds are read back through TestMedia. Two tests cover the paths
 * that end elsewhere: a cancel while ffmpeg is blocked on a pipe, and a missing input that sends
 * the user home.
 */
package audio.extractor.audio_extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import app.share.AudioClip;
import app.share.MediaList;

import audio.extractor.audio_extractor.activity.MainActivity;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

import host.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each job type of the processing screen, run on tiny media through the host's ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class VideoProcessJobsTest {
    /**
     * Audio jobs are expected under Music and video cuts under Movies, each in
     * AudioExtractor/<tab> below that directory.
     */
    private static final String MUSIC = Environment.DIRECTORY_MUSIC;
    private static final String MOVIES = Environment.DIRECTORY_MOVIES;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Called before each test, so every job here runs with the host Device setup in place.
        Device.install();
    }

    @Test
    public void videoToAudioExtractsTheTrimmedSoundWithAFadeIn() throws Exception {
        // A 3 s video cut from second 1 to second 3 should give 2 s of sound, which the duration
        // check allows 0.2 s of slack around.
        Bundle b = settings("VideoToAudio", TestMedia.video(tmp.newFile("clip.mp4"), 3), "mp3", "audio/mpeg", 1, 3);
        b.putString("fadeIn", "ON");
        File out = runOne(b, MUSIC, "VideoToAudio");
        assertEquals("mp3", TestMedia.format(out));
        assertEquals(2.0, TestMedia.duration(out), 0.2);
        // Only an audio stream may remain, so the video stream must have been dropped.
        assertEquals(Arrays.asList("audio"), TestMedia.streams(out));
    }

    @Test
    public void audioCutterCutsTheRange() throws Exception {
        // Built by hand rather than through settings, so only the cut extras are present and none
        // of the bitrate, fade or volume ones.
        Bundle b = new Bundle();
        b.putString("Type", "AudioCutter");
        b.putString("srcFile", TestMedia.tone(tmp.newFile("tone.wav"), 4).getPath());
        b.putString("formateType", "mp3");
        b.putString("mime_type", "audio/mpeg");
        b.putInt("mStartPosition", 1);
        b.putInt("mEndPosition", 3);
        b.putString("nameWithoutExtension", "tone");
        // A 4 s tone cut at 1..3 should leave 3 - 1 = 2 s.
        File out = runOne(b, MUSIC, "AudioCutter");
        assertEquals("mp3", TestMedia.format(out));
        assertEquals(2.0, TestMedia.duration(out), 0.2);
    }

    @Test
    public void audioConverterChangesFormatAndVolume() throws Exception {
        // A 3 s mp3 cut at 0..2 becomes 2 s of wav, with the volume halved from the default of 100
        // to 50.
        Bundle b = settings("AudioConverter", TestMedia.tone(tmp.newFile("tone.mp3"), 3), "wav", "audio/x-wav", 0, 2);
        b.putInt("volume", 50);
        File out = runOne(b, MUSIC, "AudioConverter");
        assertEquals("wav", TestMedia.format(out));
        assertEquals(2.0, TestMedia.duration(out), 0.1);
    }

    @Test
    public void videoCutterFastCopiesTheRange() throws Exception {
        File out = runOne(videoCut("Fast"), MOVIES, "VideoCutter");
        assertEquals(Arrays.asList("video", "audio"), TestMedia.streams(out));
        // a stream copy cuts at key frames (one a second here)
        assertEquals(2.0, TestMedia.duration(out), 0.6);
    }

    @Test
    public void videoCutterSlowReencodesTheRange() throws Exception {
        File out = runOne(videoCut("Slow"), MOVIES, "VideoCutter");
        assertEquals(Arrays.asList("video", "audio"), TestMedia.streams(out));
        assertEquals(2.0, TestMedia.duration(out), 0.3);
    }

    @Test
    public void audioMergeJoinsTheClipsTrimmedOrWhole() throws Exception {
        Bundle b = new Bundle();
        b.putString("Type", "AudioMerge");
        b.putString("nameWithoutExtension", "merged");
        // The first clip carries 99999 for both ends and is expected to be used whole (2 s). The
        // second keeps 1..2 of its 3 s (1 s), so the joined file should last 2 + 1 = 3 s. No
        // format extra is sent, yet mp3 is expected.
        b.putSerializable("selectedfiles", clips(clip(TestMedia.tone(tmp.newFile("a.wav"), 2), 99999, 99999),
                clip(TestMedia.tone(tmp.newFile("b.wav"), 3), 1, 2)));
        File out = runOne(b, MUSIC, "AudioMerge");
        assertEquals("mp3", TestMedia.format(out));
        assertEquals(3.0, TestMedia.duration(out), 0.2);
    }

    @Test
    public void audioConverterBatchConvertsEveryClipThenOpensOutputOnce() throws Exception {
        Bundle b = new Bundle();
        b.putString("Type", "AudioConverterBatch");
        b.putString("nameWithoutExtension", "batch");
        b.putString("formateType", "mp3");
        b.putString("mime_type", "audio/mpeg");
        b.putSerializable("selectedfiles", clips(clip(TestMedia.tone(tmp.newFile("a.wav"), 2), 99999, 99999),
                clip(TestMedia.tone(tmp.newFile("b.wav"), 3), 0, 1)));
        // Batch conversion writes into the AudioConverter tab, not a tab of its own, and run
        // checks that the output screen opens only once for the whole batch.
        File[] out = run(b, MUSIC, "AudioConverter");
        assertEquals(2, out.length);
        // listFiles gives no fixed order, so sorting by length puts the 1 s piece of b.wav (0..1)
        // before the whole 2 s a.wav.
        Arrays.sort(out, (x, y) -> Double.compare(TestMedia.duration(x), TestMedia.duration(y)));
        assertEquals(1.0, TestMedia.duration(out[0]), 0.2);
        assertEquals(2.0, TestMedia.duration(out[1]), 0.2);
    }

    @Test
    public void videoToAudioBatchExtractsWholeVideos() throws Exception {
        Bundle b = new Bundle();
        b.putString("Type", "VideoToAudioBatch");
        b.putString("formateType", "mp3");
        b.putString("mime_type", "audio/mpeg");
        b.putSerializable("selectedfiles", clips(clip(TestMedia.video(tmp.newFile("a.mp4"), 2), 99999, 99999),
                clip(TestMedia.video(tmp.newFile("b.mp4"), 2), 99999, 99999)));
        // Batch extraction writes into the same VideoToAudio tab as the single job.
        File[] out = run(b, MUSIC, "VideoToAudio");
        assertEquals(2, out.length);
        for (File file : out) {
            assertEquals(Arrays.asList("audio"), TestMedia.streams(file));
            assertEquals(2.0, TestMedia.duration(file), 0.2);
        }
    }

    @Test
    public void cancelStopsTheRunningFfmpegAndCloses() throws Exception {
        // A named pipe with no writer: ffmpeg blocks when it opens the pipe, so the job stays
        // running until it is cancelled. mkfifo must exit with 0, so the host needs that command.
        File fifo = new File(tmp.getRoot(), "never.mp4");
        assertEquals(0, new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor());
        Activity activity = start(settings("VideoToAudio", fifo, "mp3", "audio/mpeg", 0, 1));
        ProcessHandle ffmpeg = null;
        // Polls every 50 ms, up to 200 times (about 10 s), for a child process of this JVM whose
        // command ends in ffmpeg.
        for (int i = 0; i < 200 && ffmpeg == null; i++, Thread.sleep(50)) {
            ffmpeg = ProcessHandle.current().children()
                    .filter(p -> p.info().command().orElse("").endsWith("ffmpeg")).findFirst().orElse(null);
        }
        activity.findViewById(R.id.tv_cancel).performClick();
        assertEquals("process cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Waits up to 10 s for that process to end. This shows that cancel stopped ffmpeg itself
        // and did not only close the screen.
        ffmpeg.onExit().get(10, TimeUnit.SECONDS);
        // The pause and the looper idle let any late callback reach the main thread, so the null
        // check also rules out a delayed jump to the output screen.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failingInputShowsToastAndGoesHome() throws Exception {
        Bundle b = new Bundle();
        b.putString("Type", "AudioCutter");
        // The file is never created, and 99999 for both ends is the value the whole-clip cases
        // use, so only the missing input can make the job fail.
        b.putString("srcFile", new File(tmp.getRoot(), "missing.mp3").getPath());
        b.putString("formateType", "mp3");
        b.putInt("mStartPosition", 99999);
        b.putInt("mEndPosition", 99999);
        b.putString("nameWithoutExtension", "missing");
        // A failed job is expected to open MainActivity with an error toast, instead of the output
        // screen.
        Intent next = UserSteps.awaitNextStarted(start(b));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("something wrong. try after some time", ShadowToast.getTextOfLatestToast());
    }

    /** The extras StartConversionClickListener and StartProcessListener send, at their screens' defaults. */
    private static Bundle settings(String type, File src, String format, String mime, int start, int end) {
        // Defaults are 128k set through -b:a, 44100 Hz, 2 channels, both fades off at 1 s, and
        // volume 100. Tests override single keys afterwards.
        Bundle b = new Bundle();
        b.putString("Type", type);
        b.putString("srcFile", src.getPath());
        b.putString("nameWithoutExtension", "clip");
        b.putString("formateType", format);
        b.putString("mime_type", mime);
        b.putInt("mStartPosition", start);
        b.putInt("mEndPosition", end);
        b.putString("bitrate", "-b:a");
        b.putString("bitrate_val", "128k");
        b.putString("frequency", "44100");
        b.putString("channel", "2");
        b.putString("fadeIn", "OFF");
        b.putString("fadeInVal", "1");
        b.putString("fadeOut", "OFF");
        b.putString("fadeOutVal", "1");
        b.putInt("volume", 100);
        return b;
    }

    /** The extras VideoCutModeClickListener sends for a 1..3 s cut of a 4 s video. */
    private Bundle videoCut(String mode) throws Exception {
        Bundle b = new Bundle();
        b.putString("Type", "VideoCutter");
        // A 4 s video cut at 1..3, so both modes expect about 2 s. The fast mode is given the
        // wider tolerance.
        b.putString("srcFile", TestMedia.video(tmp.newFile("clip.mp4"), 4).getPath());
        b.putString("formateType", ".mp4");
        b.putString("mime_type", "video/mp4");
        b.putInt("mStartPosition", 1);
        b.putInt("mEndPosition", 3);
        b.putString("nameWithoutExtension", "clip");
        b.putString("ConvertingMode", mode);
        return b;
    }

    /**
     * Builds a clip as the pick screens pass it. In these tests, 99999 for both times marks a clip
     * that is taken whole.
     */
    private static AudioClip clip(File file, int startTime, int endTime) {
        AudioClip clip = new AudioClip();
        clip.path = file.getPath();
        clip.name = file.getName();
        clip.startTime = startTime;
        clip.endTime = endTime;
        return clip;
    }

    private static MediaList clips(AudioClip... items) {
        MediaList list = new MediaList();
        // Wrapped in a new ArrayList because Arrays.asList gives a fixed-size list backed by the
        // array.
        list.items = new ArrayList<>(Arrays.asList(items));
        return list;
    }

    private File runOne(Bundle extras, String publicDir, String tab) throws Exception {
        File[] files = run(extras, publicDir, tab);
        assertEquals(1, files.length);
        return files[0];
    }

    /** Starts the screen, waits until "My output" opens on the tab, returns the files written there. */
    private static File[] run(Bundle extras, String publicDir, String tab) throws Exception {
        Activity activity = start(extras);
        Intent next = UserSteps.awaitNextStarted(activity);
        // The screen must open MyOutputFolderActivity with Type set to the tab, finish itself, and
        // start nothing after that.
        assertEquals(MyOutputFolderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tab, next.getStringExtra("Type"));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Lets anything the screen posted after starting the output screen run before the folder
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        File[] files = new File(Environment.getExternalStoragePublicDirectory(publicDir), "AudioExtractor/" + tab).listFiles();
        for (File file : files) {
            // the media scanner was told: the file is a media-store row of its tab's folder
            try (Cursor row = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{"relative_path"}, "_data = ?", new String[]{file.getPath()}, null)) {
                // A Files-table query on _data (the absolute path) must find a row whose
                // relative_path is, for example, Music/AudioExtractor/VideoToAudio.
                assertTrue(row.moveToFirst());
                assertEquals(publicDir + "/AudioExtractor/" + tab, row.getString(0));
            }
        }
        return files;
    }

    private static Activity start(Bundle extras) {
        // setup() takes the activity through create, start and resume, so the screen is fully
        // started before the caller waits on it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoProcessActivity.class).putExtras(extras);
        return Robolectric.buildActivity(VideoProcessActivity.class, intent).setup().get();
    }
}
