/*
 * Robolectric tests of the home screen, MainActivity: the image slider's automatic paging and the
 * rating prompt, which is governed by two preference keys, "IsReviewDone" and "AddTotal". Each
 * test writes those keys first and then builds the activity, because the activity reads them
 * during setup. Dialogs are driven by clicking their buttons, and idle runs the main looper so
 * that posted work settles before any assertion. Results are read back from the same preferences
 * file and from the next intent recorded by the activity's shadow.
 */
package audio.extractor.audio_extractor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import audio.extractor.audio_extractor.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Writes both keys with commit rather than apply, so the values are stored before the activity
     * is built. It returns the same preferences object so a test can later read what the activity
     * wrote. The file name comes from R.string.folderName, and the tests pass only if the activity
     * uses that same file.
     */
    private SharedPreferences prefs(String isReviewDone, int addTotal) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.folderName), Context.MODE_PRIVATE);
        prefs.edit().putString("IsReviewDone", isReviewDone).putInt("AddTotal", addTotal).commit();
        return prefs;
    }

    /**
     * Runs every task already queued on the paused main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sliderShowsTwoSlidesAndCyclesBackAndForth() {
        prefs("0", 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, home.sliderView.pager.getAdapter().getCount());
        // These are the pages expected after each 8-second step, starting from page 0: the slider
        // goes to 1, back to 0, then to 1 again, so it wraps around instead of stopping at the
        // last slide. Each idleFor advances the looper clock by 8 seconds, which fires the timer
        // that turns the page.
        int[] expected = {1, 0, 1};
        for (int page : expected) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            assertEquals(page, home.sliderView.pager.getCurrentItem());
        }
    }

    @Test
    public void promptOnlyWhileReviewPendingAndTwoSaves() {
        // A null ratingDialog means the prompt was never created. With the review pending and one
        // save there is no prompt, and with the review done there is none even after five saves.
        // Only a pending review with two saves shows it.
        prefs("0", 1);
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().ratingDialog);
        prefs("1", 5);
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().ratingDialog);
        prefs("0", 2);
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().ratingDialog.isShowing());
    }

    @Test
    public void highRatingMarksDoneAndOpensStore() {
        SharedPreferences prefs = prefs("0", 2);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setting 5 stars is enough on its own, with no button press: the dialog closes, "1" is
        // stored and the store page for this package is opened.
        home.ratingBar.setRating(5);
        assertEquals("1", prefs.getString("IsReviewDone", ""));
        assertFalse(home.ratingDialog.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void lowRatingOkOpensFeedbackWhoseSubmitMailsAndMarksDone() {
        SharedPreferences prefs = prefs("0", 2);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.ratingBar.setRating(2);
        // A 2-star rating leaves the review pending; it is marked done only when the feedback is
        // submitted.
        assertEquals("0", prefs.getString("IsReviewDone", ""));
        home.ratingDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the OK click's work create the feedback dialog before getLatestDialog reads it.
        idle();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertNotSame(home.ratingDialog, feedback);
        // The text field is reached as the first child of AppCompat's custom view container, so
        // this relies on the activity setting an EditText as the dialog's custom view.
        EditText text = (EditText) ((ViewGroup) feedback.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        text.setText("more formats");
        ((AlertDialog) feedback).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1", prefs.getString("IsReviewDone", ""));
        // The started intent wraps the mail intent in EXTRA_INTENT. The mail intent has the type
        // message/rfc822, a single recipient taken from R.string.email, and the typed text as its
        // body.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{home.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("more formats", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notNowResetsSaveCount() {
        SharedPreferences prefs = prefs("0", 4);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "Not now" with four saves resets the save count to 0 but keeps the review pending. The
        // -1 default makes a missing key fail the check instead of passing as 0.
        home.ratingDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, prefs.getInt("AddTotal", -1));
        assertEquals("0", prefs.getString("IsReviewDone", ""));
    }
}
