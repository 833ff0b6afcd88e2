/*
 * Runs the batch audio-convert screen on tones of 1 s and 2 s. It swaps their rows, checks that
 * the trim button follows the new order, then converts both to wav through VideoProcessActivity.
 * Each source should give one wav in the AudioConverter tab of Music, named after its source and
 * as long as it.
 */
package audio.extractor.audio_extractor.audio;

import static audio.extractor.audio_extractor.audio.Screens.click;
import static audio.extractor.audio_extractor.audio.Screens.nextStarted;
import static audio.extractor.audio_extractor.audio.Screens.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.AudioConvertBatchActivity;
import audio.extractor.audio_extractor.activity.AudioCutterActivity;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

import host.Device;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatchConvertAudioTest {
    @Test
    public void eachClipBecomesOneFileInTheChosenFormat() throws Exception {
        Device.install();
        AudioConvertBatchActivity batch = start(AudioConvertBatchActivity.class,
                Screens.clips(AudioConvertBatchActivity.class, "AudioConverterBatch",
                        Screens.tone("a.mp3", 1), Screens.tone("b.mp3", 2)));
        RecyclerView rows = batch.recyclerView;
        // Calls the touch callback's onMove as a drag would, swapping rows 0 and 1 so that b.mp3
        // moves to the top.
        batch.itemTouchCallback.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        Screens.idle();
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_trim));
        Intent cut = nextStarted(batch);
        assertEquals(AudioCutterActivity.class.getName(), cut.getComponent().getClassName());
        // The cutter's pos extra indexes batch.files, so row 0's trim pointing at b.mp3 shows that
        // the list moved with the rows.
        assertEquals("b.mp3", batch.files.get(cut.getIntExtra("pos", -1)).name);
        click(batch.findViewById(R.id.l_bottom_wav));
        click(batch.findViewById(R.id.tv_merge));
        // The conversion starts only after confirming in the loading dialog.
        click(batch.loadingDialog.findViewById(R.id.tv_convert_mpdel));
        Intent process = nextStarted(batch);
        assertEquals(VideoProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals(MyOutputFolderActivity.class.getName(),
                nextStarted(start(VideoProcessActivity.class, process)).getComponent().getClassName());

        File[] out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "AudioExtractor/AudioConverter").listFiles();
        // Names start with "convert a.mp3 " or "convert b.mp3 " followed by digits, so a sorts
        // first. a lasts 1 s and b 2 s, giving 1000·(i+1) ms within 100.
        Arrays.sort(out);
        assertEquals(2, out.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(out[i].getName(), true, out[i].getName().matches("convert " + "ab".charAt(i) + "\\.mp3 \\d+.*\\.wav"));
            // pcm_s16le, 16-bit PCM, is the codec the wav output is expected to carry.
            assertEquals("pcm_s16le", Device.probe(out[i], "stream=codec_name"));
            assertEquals(1000 * (i + 1), Device.durationMs(out[i]), 100);
        }
    }
}
