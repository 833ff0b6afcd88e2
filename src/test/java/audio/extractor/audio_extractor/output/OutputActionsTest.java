/*
 * Tests the actions in the output folder's per-file sheet. setUp runs before each test. Each test
 * registers one file under the converter folder and then calls openSheet. openSheet opens the
 * output screen on the converter tab and taps the first row's "more" button. click presses an item
 * in the latest dialog and idles. Share must send a content Uri from the app's provider, ringtone
 * must set a new default row, and a wav set as alarm must be refused.
 */
package audio.extractor.audio_extractor.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.TestMedia;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutputActionsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private MyOutputFolderActivity activity;

    @Before
    public void setUp() {
        Device.install();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the AudioConverter tab and the "more" sheet of its first row. */
    private void openSheet() {
        activity = Robolectric.buildActivity(MyOutputFolderActivity.class,
                new Intent(app, MyOutputFolderActivity.class).putExtra("Type", "AudioConverter")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The converter tab is page 4, and the fragment is found under the tag "f4" that
        // ViewPager2's adapter gives it.
        MyoutputFragment fragment = (MyoutputFragment) activity.getSupportFragmentManager().findFragmentByTag("f4");
        RecyclerView list = fragment.rv_home;
        // Measuring and layout create row 0 so that its more button can be clicked.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
    }

    private void click(int id) {
        // The sheet is shown as a dialog, so its items are reached through ShadowDialog's latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareSendsTheFileThroughTheProvider() throws Exception {
        // The relative path puts the file on the converter tab that openSheet opens.
        MediaStoreHost.add(app, TestMedia.tone(tmp.newFile("tone.mp3"), 1), "Music/AudioExtractor/AudioConverter", "song.mp3", "audio/mpeg");
        openSheet();
        click(R.id.l_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content Uri under the app's provider authority.
        assertEquals("content", stream.getScheme());
        assertEquals("audio.extractor.audio_extractor.provider", stream.getAuthority());
    }

    @Test
    public void ringtoneIsANewRowMadeTheDefault() throws Exception {
        File tone = TestMedia.tone(tmp.newFile("tone.mp3"), 1);
        Uri original = MediaStoreHost.add(app, tone, "Music/AudioExtractor/AudioConverter", "song.mp3", "audio/mpeg");
        openSheet();
        click(R.id.l_ringtone);
        assertEquals("Ringtone set success!", ShadowToast.getTextOfLatestToast());
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        // The default points at a newly inserted row, not at the listed file's row.
        assertNotEquals(original, ringtone);
        try (Cursor row = app.getContentResolver().query(ringtone, new String[]{"_data", "is_ringtone"}, null, null, null)) {
            row.moveToFirst();
            // The new row's file has the tone's length, so it is a copy, and is_ringtone is 1.
            assertEquals(tone.length(), new File(row.getString(0)).length());
            assertEquals(1, row.getInt(1));
        }
    }

    @Test
    public void unsupportedExtensionIsRefused() throws Exception {
        MediaStoreHost.add(app, TestMedia.tone(tmp.newFile("tone.wav"), 1), "Music/AudioExtractor/AudioConverter", "song.wav", "audio/x-wav");
        openSheet();
        click(R.id.l_alarm);
        assertEquals("File type not supported", ShadowToast.getTextOfLatestToast());
        // After the refusal no default alarm is set, so the lookup returns null.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
    }
}
