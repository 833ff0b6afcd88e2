/*
 * Checks the home screen's buttons under Robolectric by reading the intents they start. The table
 * test taps each button twice and expects exactly one start with the right target and Type extra.
 * The two My output tests compare a tap with read access granted, which opens the output screen,
 * against a tap without it. In that case Dexter's screen runs, a denial is fed back, and only a
 * toast follows.
 */
package audio.extractor.audio_extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import audio.extractor.audio_extractor.activity.AudioSelectActivity;
import audio.extractor.audio_extractor.activity.AudioSelectMultipleActivity;
import audio.extractor.audio_extractor.activity.MainActivity;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.activity.SettingActivity;
import audio.extractor.audio_extractor.activity.VideoSelectActivity;
import audio.extractor.audio_extractor.activity.VideoToAudioBatchActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeButtonsTest {

    /**
     * Runs everything queued on the main looper, such as work posted by a click or by Dexter.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachButtonOpensItsScreenWithItsType() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds the button id, the screen it must start, and the Type extra it must
        // carry; null for settings means no Type extra.
        Object[][] buttons = {
                {R.id.iv_video_to_audio, VideoSelectActivity.class, "VideoToAudio"},
                {R.id.iv_video_cutter, VideoSelectActivity.class, "VideoCutter"},
                {R.id.iv_audio_cutter, AudioSelectActivity.class, "AudioCutter"},
                {R.id.iv_audio_mearge, AudioSelectMultipleActivity.class, "AudioMerge"},
                {R.id.iv_audio_convert, AudioSelectActivity.class, "AudioConverter"},
                {R.id.iv_batch_audio_convert, AudioSelectMultipleActivity.class, "AudioConverterBatch"},
                {R.id.iv_batch_video_to_audio, VideoToAudioBatchActivity.class, "VideoToAudioBatch"},
                {R.id.iv_setting, SettingActivity.class, null},
        };
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            home.findViewById((Integer) button[0]).performClick(); // same frame: dropped
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            assertEquals(button[2], started.getStringExtra("Type"));
            // No second start may be queued, so the repeated tap opened nothing.
            assertNull(shadowOf(home).getNextStartedActivity());
            // Drained before the next button so anything this button's taps posted has run.
            idle();
        }
    }

    @Test
    public void myOutputOpensWhenReadAccessIsGranted() {
        // Granted before the activity is built, so the tap needs no permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.iv_my_video).performClick();
        idle();
        assertEquals(MyOutputFolderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOutputDeniedForGoodAsksForSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.iv_my_video).performClick();
        idle();
        // Without the grant, the tap starts Dexter's activity instead of the output screen.
        Intent dexter = shadowOf(home).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        idle();
        // Building Dexter's screen makes it request the permission, and that request shows up
        // through the home shadow as a REQUEST_PERMISSIONS intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        // The denial is handed straight to Dexter's screen in place of the system dialog's answer.
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // After the denial no further screen is started; the user only gets the toast.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please allow the Permission from Setting", ShadowToast.getTextOfLatestToast());
    }
}
