/*
 * Robolectric tests that open the output-folder screen on one tab, tap play on its first row and
 * then drive the player activity built from the intent that tap starts. The media file is first
 * put into Robolectric's media store under that tab's folder, through MediaStoreHost.
 * Device.install in setUp supplies the permissions and the ffprobe-based durations these checks
 * compare against.
 */
package audio.extractor.audio_extractor.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.TestMedia;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.activity.PlayAudioActivity;
import audio.extractor.audio_extractor.activity.PlayVideoActivity;
import audio.extractor.audio_extractor.other.MyoutputFragment;

import host.Device;
import host.MediaStoreHost;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        // Must run before any activity is built: it grants the storage and media permissions,
        // makes the player report each file's real duration, and registers the media scanner and
        // raw decoder.
        Device.install();
        app = RuntimeEnvironment.getApplication();
    }

    /** Clicks play on the first row of the page of the given type and returns the started intent. */
    private Intent playFirstRow(String type, int page) {
        MyOutputFolderActivity activity = Robolectric.buildActivity(MyOutputFolderActivity.class,
                new Intent(app, MyOutputFolderActivity.class).putExtra("Type", type)).setup().get();
        // Runs the work the activity posted while starting, so the tab fragments exist before one
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the tag "f" plus the page index, e.g. "f2" in the AudioCutter
        // test and "f1" in the VideoCutter test.
        MyoutputFragment fragment = (MyoutputFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + page);
        RecyclerView list = fragment.rv_home;
        // Robolectric does no layout pass here, so without measure and layout the RecyclerView has
        // no child rows and getChildAt(0) returns null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();
        // The shadow records the started intent instead of launching it, so the caller builds the
        // player itself from this intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void audioPlayerShowsTheRealDuration() throws Exception {
        File tone = TestMedia.tone(tmp.newFile("tone.mp3"), 3);
        MediaStoreHost.add(app, tone, "Music/AudioExtractor/AudioCutter", "cut.mp3", "audio/mpeg");
        Intent intent = playFirstRow("AudioCutter", 2);
        PlayAudioActivity player = Robolectric.buildActivity(PlayAudioActivity.class, intent).setup().get();
        assertEquals("cut", ((TextView) player.findViewById(R.id.tv_title_audio)).getText().toString());
        // The file has no artist or album tags, so MediaStoreHost stores
        // MediaStore.UNKNOWN_STRING, "<unknown>", for both.
        assertEquals("<unknown> - 00:03 - <unknown>", ((TextView) player.findViewById(R.id.tv_title_audio_sub)).getText().toString());
        // Stands in for the VideoView finishing its load: it sets the view's duration and calls
        // its OnPreparedListener, which fills the end time and the seek bar maximum checked next.
        Device.prepare(player.videoView);
        assertEquals("00:03", player.tv_end_time.getText().toString());
        // the bar runs to the real end, not to the whole seconds of the label
        assertEquals(Device.durationMs(tone), ((SeekBar) player.findViewById(R.id.seekBarAudio)).getMax());
        player.imgPlay.performClick();
        assertTrue(player.videoView.isPlaying());
        // Runs the work posted by the play tap before Done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.iv_done).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoPlayerPlaysTheCutVideo() throws Exception {
        MediaStoreHost.add(app, TestMedia.video(tmp.newFile("clip.mp4"), 1), "Movies/AudioExtractor/VideoCutter", "clip.mp4", "video/mp4");
        Intent intent = playFirstRow("VideoCutter", 1);
        // A row on the VideoCutter tab must open the video player, not the audio one.
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        // The VideoPath extra is handed to the VideoView unchanged as its URI string.
        assertEquals(intent.getStringExtra("VideoPath"), shadowOf(video).getVideoURIString());
        assertTrue(intent.getStringExtra("VideoPath").contains("Movies/AudioExtractor/VideoCutter/"));
        // START means the player starts playback on creation, without a tap.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        player.findViewById(R.id.iv_done).performClick();
        // Done on the video player starts the output-folder activity, where the audio player's
        // Done only finishes.
        assertEquals(MyOutputFolderActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
