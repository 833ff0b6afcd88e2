/*
 * Robolectric tests of the splash screen, SplaceScreenActivity: the delayed hand-off to
 * MainActivity when a network is present, the seeding of the two review keys, the offline dialog,
 * and the bottom sheet of conditions links. Each test presets or inspects the preferences file
 * named by R.string.folderName and builds the splash activity. Where a hand-off is expected, the
 * test advances the paused main looper by a fixed time before reading the shadow's next started
 * intent.
 */
package audio.extractor.audio_extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import audio.extractor.audio_extractor.activity.MainActivity;
import audio.extractor.audio_extractor.activity.SplaceScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Only opens the file and writes nothing, so each test decides what is stored before the
     * activity starts.
     */
    private SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.folderName), Context.MODE_PRIVATE);
    }

    @Test
    public void onlineSeedsPreferencesAndOpensHomeAfterHandOff() {
        // AddTotal is preset to 100 with no IsReviewDone. Afterwards the test expects "0" and 0,
        // so when the review key is missing both keys are written, even over an existing count.
        prefs().edit().putInt("AddTotal", 100).commit();
        SplaceScreenActivity splash = Robolectric.buildActivity(SplaceScreenActivity.class).setup().get();
        // Right after setup nothing has started yet, because the hand-off waits for looper time.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 600 ms of looper time is enough for the delayed start to fire. The test then expects
        // MainActivity to be started and the splash to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("0", prefs().getString("IsReviewDone", ""));
        assertEquals(0, prefs().getInt("AddTotal", -1));
    }

    @Test
    public void seedingKeepsExistingValues() {
        // When both keys already exist, setup must leave them as they are.
        prefs().edit().putString("IsReviewDone", "1").putInt("AddTotal", 3).commit();
        Robolectric.buildActivity(SplaceScreenActivity.class).setup();
        assertEquals("1", prefs().getString("IsReviewDone", ""));
        assertEquals(3, prefs().getInt("AddTotal", -1));
    }

    @Test
    public void offlineShowsDialogAndOpensNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline to the splash screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplaceScreenActivity splash = Robolectric.buildActivity(SplaceScreenActivity.class).setup().get();
        // Two seconds is well past the 600 ms the online path needs, so an empty start queue shows
        // the hand-off is skipped, not merely late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Offline, seeding does not happen: IsReviewDone is never written.
        assertFalse(prefs().contains("IsReviewDone"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void conditionsSheetRowsCloseOrOpenLinks() {
        SplaceScreenActivity splash = Robolectric.buildActivity(SplaceScreenActivity.class).setup().get();
        TextView conditions = splash.findViewById(R.id.tv_conditon);
        // Each row pairs a view id name in the sheet with the URL it should open. Ids are resolved
        // by name at runtime through getIdentifier. A null URL, as for l_close, means the row only
        // dismisses the sheet.
        String[][] rows = {{"l_tearms", splash.getString(R.string.term)}, {"l_privcy", splash.getString(R.string.privacy)}, {"l_close", null}};
        for (String[] row : rows) {
            // The sheet is opened again for each row because every row click dismisses it.
            conditions.performClick();
            BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(splash.getResources().getIdentifier(row[0], "id", splash.getPackageName())).performClick();
            assertFalse(sheet.isShowing());
            Intent opened = shadowOf(splash).getNextStartedActivity();
            if (row[1] == null) {
                assertNull(opened);
            } else {
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals(row[1], opened.getDataString());
            }
        }
    }
}
