/*
 * Checks the output fragment's size and duration text on a bare fragment that is never attached.
 */
package audio.extractor.audio_extractor.output;

import static org.junit.Assert.assertEquals;

import audio.extractor.audio_extractor.other.MyoutputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutputFormatTest {
    private final MyoutputFragment fragment = new MyoutputFragment();

    @Test
    public void sizeStopsAtMegabytesWithSeparators() {
        // Values without a unit stay plain, 1536 = 1.5 × 1024 gives "1.5 KB", and 2000 MB stays in
        // MB with a grouping comma.
        assertEquals("500.0", fragment.formatSize(500));
        assertEquals("1.5 KB", fragment.formatSize(1536));
        assertEquals("2,000.0 MB", fragment.formatSize(2000f * 1024 * 1024));
    }

    @Test
    public void durationShowsHoursOnlyWhenThereAreSome() {
        // 65000 ms gives 01:05, and 3723000 ms is 1 h 2 min 3 s, shown as 1:02:03.
        assertEquals("01:05", fragment.formatDuration(65000));
        assertEquals("1:02:03", fragment.formatDuration(3723000));
    }
}
