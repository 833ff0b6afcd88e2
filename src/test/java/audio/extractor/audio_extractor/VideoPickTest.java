/*
 * A Robolectric test of VideoSelectActivity in VideoCutter mode. A 2-second mp4 is registered in
 * the media store through MediaStoreHost, and Dexter's permission screen is let run. The list must
 * then show the clip's name and duration. Tapping its preview must copy the file and open
 * VideoCutterActivity on the copy, passing the extension and mime type.
 */
package audio.extractor.audio_extractor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import audio.extractor.audio_extractor.activity.VideoCutterActivity;
import audio.extractor.audio_extractor.activity.VideoSelectActivity;

import host.Device;
import host.MediaStoreHost;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: pick a video from the media store; the editor for the type opens on a copy of it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void tappingAVideoOpensTheCutterOnItsCopy() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        File video = TestMedia.video(tmp.newFile("clip.mp4"), 2);
        // Registers the clip under Movies with display name clip.mp4 and type video/mp4.
        MediaStoreHost.add(app, video, "Movies", "clip.mp4", "video/mp4");

        VideoSelectActivity activity = Robolectric.buildActivity(VideoSelectActivity.class,
                new Intent(app, VideoSelectActivity.class).putExtra("Type", "VideoCutter")).setup().get();
        // Runs Dexter's activity from the started intent so the granted permissions reach the
        // screen and the list can load.
        UserSteps.passDexter(activity);
        // Measures and lays out the list by hand so the RecyclerView creates a view for the first
        // item.
        activity.rv_home.measure(1000, 1000);
        activity.rv_home.layout(0, 0, 1000, 1000);
        View item = activity.rv_home.getChildAt(0);
        assertEquals("clip.mp4", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        // A 2-second clip is shown as minutes and seconds, 00:02.
        assertEquals("00:02", ((TextView) item.findViewById(R.id.tv_duration)).getText().toString());

        UserSteps.tap(item.findViewById(R.id.video_preview));
        // Polls up to 600 times at 50 ms each, about 30 s, because the copy runs in the background
        // before the editor starts.
        Intent editor = UserSteps.awaitNextStarted(activity);
        assertEquals(VideoCutterActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(".mp4", editor.getStringExtra("extension"));
        assertEquals("video/mp4", editor.getStringExtra("mimeType"));
        File copy = new File(editor.getStringExtra("VideoPath"));
        // The copy is expected at a fixed name, abc.mp4, in the app's external "temp" files
        // directory, and its bytes must equal the source's.
        assertEquals(new File(app.getExternalFilesDir("temp"), "abc.mp4"), copy);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(copy.toPath()));
        // Once the editor has started, the progress bar is hidden.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }
}
