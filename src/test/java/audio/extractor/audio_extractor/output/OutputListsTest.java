/*
 * Tests that each output file appears only on its own tab of the output folder screen. One tone is
 * registered twice, under the cutter and merge folders with different names. Opened with Type
 * AudioMerge, the screen starts on page 3. Every one of the five pages is then shown in turn and
 * its tab label and contents are checked. Finally the close button must finish the screen and
 * start MainActivity.
 */
package audio.extractor.audio_extractor.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.TestMedia;
import audio.extractor.audio_extractor.activity.MainActivity;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.other.MyoutputFragment;

import host.Device;
import host.MediaStoreHost;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OutputListsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void filesShowOnTheirOwnTabsOnly() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        File tone = TestMedia.tone(tmp.newFile("tone.mp3"), 1);
        // The same tone file is registered under two relative paths and display names.
        MediaStoreHost.add(app, tone, "Music/AudioExtractor/AudioCutter", "cut.mp3", "audio/mpeg");
        MediaStoreHost.add(app, tone, "Music/AudioExtractor/AudioMerge", "merged.mp3", "audio/mpeg");

        MyOutputFolderActivity activity = Robolectric.buildActivity(MyOutputFolderActivity.class,
                new Intent(app, MyOutputFolderActivity.class).putExtra("Type", "AudioMerge")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Type AudioMerge selects page 3.
        assertEquals(3, activity.viewPager2.getCurrentItem());
        // The index is the page; null means that page must show its empty view.
        String[] expected = {null, null, "cut.mp3", "merged.mp3", null};
        for (int page = 0; page < 5; page++) {
            // Switching without smooth scroll and then idling lets the page's fragment be created
            // under the tag "f" + page.
            activity.viewPager2.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MyOutputFolderActivity.TAB_LABELS[page], activity.tabs_output_folder.getTabAt(page).getText());
            MyoutputFragment fragment = (MyoutputFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + page);
            if (expected[page] == null) {
                assertEquals(View.VISIBLE, fragment.l_not_found.getVisibility());
                assertEquals(0, fragment.items.size());
            } else {
                assertEquals(View.VISIBLE, fragment.l_found.getVisibility());
                RecyclerView list = fragment.rv_home;
                list.measure(1000, 1000);
                list.layout(0, 0, 1000, 1000);
                // Exactly one row shows, so neither file leaks onto the other's tab.
                assertEquals(1, list.getAdapter().getItemCount());
                TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
                assertEquals(expected[page], title.getText().toString());
            }
        }

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        // Close both finishes the screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
