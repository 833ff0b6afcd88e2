/*
 * Checks the merge screen's drag reordering, a per-clip trim and the final merge. Two tones, a 1 s
 * mp3 and a 3 s wav, reach the merge screen as untrimmed clips. A simulated drag swaps them, and
 * the trim button on the new top row must open the 3 s file. The file is then cut to 0..1 s and
 * returned with CLEAR_TOP. Merging and converting must give one mp3 about 1 s longer than the
 * first tone.
 */
package audio.extractor.audio_extractor.audio;

import static audio.extractor.audio_extractor.audio.Screens.click;
import static audio.extractor.audio_extractor.audio.Screens.nextStarted;
import static audio.extractor.audio_extractor.audio.Screens.start;
import static audio.extractor.audio_extractor.audio.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.AudioCutterActivity;
import audio.extractor.audio_extractor.activity.AudioMergeDragDropActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

import host.Device;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MergeAudioTest {
    @Test
    public void reorderedClipsWithOneTrimmedMergeIntoOneMp3() throws Exception {
        Device.install();
        File first = Screens.tone("first.mp3", 1);
        File second = Screens.tone("second.wav", 3);
        // Screens.clips wraps each file in an AudioClip whose start and end are 99999, the
        // untrimmed marker, inside a MediaList under "selectedfiles".
        AudioMergeDragDropActivity merge = start(AudioMergeDragDropActivity.class,
                Screens.clips(AudioMergeDragDropActivity.class, "AudioMerge", first, second));
        RecyclerView rows = merge.recyclerView;
        // onMove is called directly on the touch callback, as a drag would, moving row 0 onto row
        // 1; the idle that follows lets the adapter rebind.
        merge.touchCallback.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        Screens.idle();
        // The backing list itself must be reordered, not just the rows shown.
        assertEquals("second.wav", merge.files.get(0).name);

        // The row now on top was bound as the second one; its trim button must open the clip it shows.
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_trim));
        Intent cut = nextStarted(merge);
        AudioCutterActivity cutter = start(AudioCutterActivity.class, cut);
        // The cutter must get the top row's path, second.wav, and not the first-bound row's path.
        assertEquals(second.getPath(), cutter.audioPath);
        Screens.waitUntil(() -> cutter.progressBar.getVisibility() == View.GONE);
        Device.prepare(cutter.videoView);
        // Two decrement taps on the end stepper take 3 s down to 1 s, giving a trim of 0..1.
        tap(((ViewGroup) cutter.incdecRight).getChildAt(0));
        tap(((ViewGroup) cutter.incdecRight).getChildAt(0));
        // In this flow download alone starts the next screen, with no convert dialog in between.
        click(cutter.findViewById(R.id.iv_download));
        Intent back = nextStarted(cutter);
        // The mask isolates the CLEAR_TOP bit, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The returned intent restarts the merge screen; the first clip now carries 0..1 in
        // seconds in place of 99999.
        AudioMergeDragDropActivity merged = start(AudioMergeDragDropActivity.class, back);
        assertEquals(0, merged.files.get(0).startTime);
        assertEquals(1, merged.files.get(0).endTime);
        click(merged.findViewById(R.id.tv_merge));
        click(merged.dialog.findViewById(R.id.tv_convert_mpdel));
        Intent process = nextStarted(merged);
        assertEquals(VideoProcessActivity.class.getName(), process.getComponent().getClassName());
        // This only waits for the processing screen to hand off, so the output exists before it is
        // listed.
        nextStarted(start(VideoProcessActivity.class, process));
        File[] out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "AudioExtractor/AudioMerge").listFiles();
        assertEquals(1, out.length);
        assertEquals(true, out[0].getName().endsWith(".mp3"));
        // The expected length is the trimmed 1000 ms plus the untrimmed first.mp3, for example
        // 1000 + ~1000 = ~2000 ms, with 150 ms slack.
        assertEquals(1000 + Device.durationMs(first), Device.durationMs(out[0]), 150);
    }
}
