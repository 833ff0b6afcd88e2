/*
 * Drives the video-to-audio flow under Robolectric. Each screen is reached by taking the intent
 * the previous one started, checking its target class, and building that activity with the main
 * looper drained so posted work runs. The test taps through home, the video list, the editor and
 * the naming sheet. It then waits for the processing screen to start the output screen and checks
 * that its first tab lists one mp3 titled with the typed name.
 */
package audio.extractor.audio_extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.activity.MainActivity;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.activity.SplaceScreenActivity;
import audio.extractor.audio_extractor.activity.VideoEditActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;
import audio.extractor.audio_extractor.activity.VideoSelectActivity;
import audio.extractor.audio_extractor.other.MyoutputFragment;

import com.karumi.dexter.DexterActivity;

import host.Device;
import host.MediaStoreHost;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From the launch screen to the new audio file listed on its "My output" tab, as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class EndToEndTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fails before building if the flow started a different screen; setup runs the activity
     * through to resumed.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void videoToAudioFromLaunchToMyOutput() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        // The video file is created in the rule's temporary folder, which is removed after the
        // test.
        MediaStoreHost.add(app, TestMedia.video(tmp.newFile("holiday.mp4"), 2), "Movies", "holiday.mp4", "video/mp4");

        SplaceScreenActivity splash = Robolectric.buildActivity(SplaceScreenActivity.class).setup().get();
        // Advances main-looper time by 600 ms so the splash screen's delayed work runs and the
        // home screen has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainActivity home = open(shadowOf(splash).getNextStartedActivity(), MainActivity.class);

        UserSteps.tap(home.findViewById(R.id.iv_video_to_audio));
        VideoSelectActivity select = open(shadowOf(home).getNextStartedActivity(), VideoSelectActivity.class);
        // Checked at application level; a screen started there is opened so the permission step
        // can finish before the list is used.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) { // Dexter asks through its own screen
            open(next, DexterActivity.class);
        }
        // The list creates no row views until measured and laid out, so a fixed 1000 by 1000
        // layout is forced before the first row is tapped.
        select.rv_home.measure(1000, 1000);
        select.rv_home.layout(0, 0, 1000, 1000);
        UserSteps.tap(select.rv_home.getChildAt(0).findViewById(R.id.video_preview));
        VideoEditActivity editor = open(UserSteps.awaitNextStarted(select), VideoEditActivity.class);
        Device.prepare(editor.videoView);

        UserSteps.tap(editor.findViewById(R.id.iv_download));
        // The naming sheet is the newest dialog; the name typed into it is what the output title
        // must start with.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.etv_fileName)).setText("holiday sound");
        UserSteps.tap(sheet.findViewById(R.id.tv_convert_mpdel));
        VideoProcessActivity processing = open(shadowOf(editor).getNextStartedActivity(), VideoProcessActivity.class);

        MyOutputFolderActivity output = open(UserSteps.awaitNextStarted(processing), MyOutputFolderActivity.class);
        assertEquals(0, output.viewPager2.getCurrentItem());
        // f0 is the tag ViewPager2's FragmentStateAdapter gives the fragment of item id 0, so this
        // is the first tab.
        MyoutputFragment tab = (MyoutputFragment) output.getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView list = tab.rv_home;
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        // The title is passed as the failure message so a wrong name shows in the report; text may
        // follow the typed name before .mp3.
        assertTrue(title, title.startsWith("holiday sound") && title.endsWith(".mp3"));
    }
}
