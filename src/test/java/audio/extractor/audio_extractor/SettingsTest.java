/*
 * Robolectric tests of SettingActivity's rows (share, terms, privacy, close and rate) and of the
 * rate dialog's three outcomes. Taps go through tap so that the main looper runs after each click,
 * letting the click debounce reset as it would between real taps. Started activities are read one
 * at a time from the activity's shadow. Share and mail go through a system chooser, and chosen
 * unwraps that chooser's target intent.
 */
package audio.extractor.audio_extractor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import audio.extractor.audio_extractor.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs the tasks already queued on the paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as a user makes it: the debounced click, then the frame ends. */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Fails unless the next started intent is a chooser, then returns the intent it wraps in
     * EXTRA_INTENT.
     */
    private static Intent chosen(SettingActivity settings) {
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void rowsOpenShareTermsPrivacyAndClose() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.l_shareApplicaton));
        Intent share = chosen(settings);
        assertEquals("text/plain", share.getType());
        // Only the suffix is checked: the shared text must end with the store details path for
        // this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
        idle();
        tap(settings.findViewById(R.id.l_tc));
        // Each row's intent is taken from the queue before the next tap, so every read sees only
        // the intent that row started.
        assertEquals(settings.getString(R.string.term), shadowOf(settings).getNextStartedActivity().getDataString());
        idle();
        tap(settings.findViewById(R.id.l_privacy));
        assertEquals(settings.getString(R.string.privacy), shadowOf(settings).getNextStartedActivity().getDataString());
        idle();
        tap(settings.findViewById(R.id.iv_close));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateHighOpensStore() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.l_rate));
        // Here the rate dialog opens on a plain tap; no preference count gates it.
        assertTrue(settings.rateDialog.isShowing());
        // A rating of 4 counts as high: the dialog closes and the store page opens, while a rating
        // of 3 below keeps the dialog open.
        settings.ratingBar.setRating(4);
        assertFalse(settings.rateDialog.isShowing());
        assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateLowOkOpensFeedbackWhoseSendMails() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.l_rate));
        settings.ratingBar.setRating(3);
        settings.rateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Dialog feedback = ShadowDialog.getLatestDialog();
        // The feedback text field is the first child of AppCompat's custom view container.
        EditText text = (EditText) ((ViewGroup) feedback.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        text.setText("slow");
        ((AlertDialog) feedback).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The mail goes through a chooser, with R.string.email as the only recipient and the typed
        // text as the body.
        Intent mail = chosen(settings);
        assertArrayEquals(new String[]{settings.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("slow", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notNowOnlyCloses() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.l_rate));
        // "Not now" dismisses the dialog and starts nothing.
        settings.rateDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(settings.rateDialog.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
