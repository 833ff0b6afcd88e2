/*
 * An end-to-end Robolectric test of VideoCutterActivity on a real 4-second mp4 made by ffmpeg
 * through TestMedia. It drags the end thumb of the timeline bar and checks the trim label. It then
 * opens the download sheet, picks Slow or Fast and converts, and checks the extras of the intent
 * sent to VideoProcessActivity. Last, it cancels the sheet and leaves with the back button.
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
import android.os.Looper;
import android.widget.RadioButton;

import audio.extractor.audio_extractor.activity.VideoCutterActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

import host.Device;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: video cutter. The range and the Fast/Slow choice reach the processing screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoCutterTest {
    /**
     * Gives each run a fresh folder, which is removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cutVideoSendsTheRangeAndTheChosenMode() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        // A 64×48 clip with a tone as its sound; the host must have ffmpeg and ffprobe available.
        File video = TestMedia.video(tmp.newFile("clip.mp4"), 4);
        // These four extras are what the cutter is given. The path, extension, mime type and base
        // name are expected to come back unchanged in the processing intent.
        VideoCutterActivity cutter = Robolectric.buildActivity(VideoCutterActivity.class, new Intent(app, VideoCutterActivity.class)
                .putExtra("VideoPath", video.getPath()).putExtra("extension", ".mp4").putExtra("mimeType", "video/mp4")
                .putExtra("nameWithoutExtension", "clip")).setup().get();
        // Runs the work posted during setup before the video view is prepared.
        shadowOf(Looper.getMainLooper()).idle();
        Device.prepare(cutter.videoView);
        // the end thumb dragged back to half the bar: 0..2 s
        int thumb = cutter.getResources().getDimensionPixelSize(R.dimen.range_thumb_width);
        // As with the range bar, a thumb's centre moves from thumb/2 to thumb/2 + track.
        int track = cutter.timeLineBar.getWidth() - thumb;
        // Dragging the end thumb from 100 % to 50 % of a 4-second clip gives 2 s, so the label
        // reads 00:00 - 00:02.
        UserSteps.drag(cutter.timeLineBar, track + thumb / 2f, thumb / 2f + track / 2f);
        assertEquals("00:00 - 00:02", cutter.txtVideoTrimSeconds.getText().toString());

        UserSteps.tap(cutter.findViewById(R.id.iv_download));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RadioButton fast = sheet.findViewById(R.id.rb_fast);
        RadioButton slow = sheet.findViewById(R.id.rb_slow);
        // The two radio buttons are exclusive: choosing Slow clears Fast.
        UserSteps.tap(slow);
        assertFalse(fast.isChecked());
        UserSteps.tap(sheet.findViewById(R.id.tv_convert_mpdel));
        // The start and end positions arrive as whole seconds, 0 and 2, taken from the range.
        Bundle extras = shadowOf(cutter).getNextStartedActivity().getExtras();
        assertEquals(Arrays.asList("VideoCutter", "Slow", 0, 2, ".mp4", "video/mp4", video.getPath(), "clip"),
                Arrays.asList(extras.getString("Type"), extras.getString("ConvertingMode"), extras.getInt("mStartPosition"),
                        extras.getInt("mEndPosition"), extras.getString("formateType"), extras.getString("mime_type"),
                        extras.getString("srcFile"), extras.getString("nameWithoutExtension")));

        // The same sheet's views are used again for a second conversion, this time with Fast.
        UserSteps.tap(fast);
        assertFalse(slow.isChecked());
        UserSteps.tap(sheet.findViewById(R.id.tv_convert_mpdel));
        Intent process = shadowOf(cutter).getNextStartedActivity();
        assertEquals(VideoProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals("Fast", process.getStringExtra("ConvertingMode"));

        // Cancel dismisses the sheet and back finishes the cutter.
        UserSteps.tap(sheet.findViewById(R.id.tv_cancel_mpdel));
        assertFalse(sheet.isShowing());
        UserSteps.tap(cutter.findViewById(R.id.iv_back));
        assertTrue(cutter.isFinishing());
    }
}
