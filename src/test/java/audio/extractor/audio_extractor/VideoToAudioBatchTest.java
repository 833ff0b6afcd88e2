/*
 * Walks the batch video-to-audio flow from the pick grid to the written files. Two videos are put
 * in the media store and the grid is laid out by hand. Taps then select the videos, pick m4a and
 * press the merge button. The resulting intent is checked, then handed to VideoProcessActivity,
 * which should write one audio file per video into the VideoToAudio tab of Music.
 */
package audio.extractor.audio_extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.share.AudioClip;
import app.share.MediaList;

import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;
import audio.extractor.audio_extractor.activity.VideoToAudioBatchActivity;

import host.Device;
import host.MediaStoreHost;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: batch video to audio. Videos picked from the media store give one audio file each. */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioBatchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void twoPickedVideosGiveOneAudioFileEach() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        // Videos of 1 s and 2 s are registered in the media store under Movies so that the grid
        // lists them.
        MediaStoreHost.add(app, TestMedia.video(tmp.newFile("a.mp4"), 1), "Movies", "a.mp4", "video/mp4");
        MediaStoreHost.add(app, TestMedia.video(tmp.newFile("b.mp4"), 2), "Movies", "b.mp4", "video/mp4");
        VideoToAudioBatchActivity batch = Robolectric.buildActivity(VideoToAudioBatchActivity.class,
                new Intent(app, VideoToAudioBatchActivity.class).putExtra("Type", "VideoToAudioBatch")).setup().get();
        UserSteps.passDexter(batch);
        RecyclerView grid = batch.recyclerView;
        // Robolectric does not lay out views by itself, so the grid is measured and laid out at
        // 1000×1000 to create its two item views.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        assertEquals(2, grid.getChildCount());

        View first = grid.getChildAt(0);
        UserSteps.tap(first.findViewById(R.id.video_preview));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_select_de).getVisibility());
        // With only one video selected, the button refuses with a toast and starts nothing.
        UserSteps.tap(batch.findViewById(R.id.tv_merge));
        assertEquals("Please select two or more audio.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(batch).getNextStartedActivity());

        UserSteps.tap(grid.getChildAt(1).findViewById(R.id.video_preview));
        // m4a is expected to go out as formateType m4a with the mime type audio/mp4.
        UserSteps.tap(batch.findViewById(R.id.l_bottom_m4a));
        UserSteps.tap(batch.findViewById(R.id.tv_merge));
        // The button is pressed twice to show that the selection is not appended again: the second
        // intent still holds two clips.
        Intent process = UserSteps.awaitNextStarted(batch);
        // a second press sends the same two videos, not four
        UserSteps.tap(batch.findViewById(R.id.tv_merge));
        assertEquals(2, ((MediaList) UserSteps.awaitNextStarted(batch).getSerializableExtra("selectedfiles")).items.size());

        assertEquals(VideoProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals(Arrays.asList("VideoToAudioBatch", "m4a", "audio/mp4"), Arrays.asList(process.getStringExtra("Type"),
                process.getStringExtra("formateType"), process.getStringExtra("mime_type")));
        MediaList clips = (MediaList) process.getSerializableExtra("selectedfiles");
        assertEquals(2, clips.items.size());
        for (AudioClip clip : clips.items) {
            // Each picked video is passed as a file in the app's external temp folder, not at its
            // media-store path.
            assertTrue(new File(clip.path).getParentFile().equals(app.getExternalFilesDir("temp")));
            // 99999 for both ends marks the whole video, so the lengths stay at 1 s and 2 s.
            assertEquals(Arrays.asList(99999, 99999), Arrays.asList(clip.startTime, clip.endTime));
        }

        VideoProcessActivity processing = Robolectric.buildActivity(VideoProcessActivity.class, process).setup().get();
        assertEquals(MyOutputFolderActivity.class.getName(), UserSteps.awaitNextStarted(processing).getComponent().getClassName());
        File[] out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "AudioExtractor/VideoToAudio").listFiles();
        // Sorting by name is expected to put the file from the 1 s video first, so file i should
        // last i + 1 seconds.
        Arrays.sort(out);
        assertEquals(2, out.length);
        for (int i = 0; i < 2; i++) {
            assertTrue(out[i].getName().endsWith(".m4a"));
            assertEquals(Arrays.asList("audio"), TestMedia.streams(out[i]));
            assertEquals(i + 1.0, TestMedia.duration(out[i]), 0.1);
        }
    }
}
