/*
 * Converts a 2 s mp3 tone through the audio-convert screen. It picks wav, then sets 22050 Hz,
 * mono, a 1 s fade-in and 150% volume in the advanced dialog. The test then checks the extras sent
 * to VideoProcessActivity, runs that screen, and reads the written file's codec, sample rate and
 * channels back through Device.probe.
 */
package audio.extractor.audio_extractor.audio;

import static audio.extractor.audio_extractor.audio.Screens.click;
import static audio.extractor.audio_extractor.audio.Screens.nextStarted;
import static audio.extractor.audio_extractor.audio.Screens.start;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.AudioConvertActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

import host.Device;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConvertAudioTest {
    @Test
    public void formatAndAdvancedOptionsReachFfmpeg() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        File tone = Screens.tone("tone.mp3", 2);
        AudioConvertActivity converter = start(AudioConvertActivity.class, new Intent(app, AudioConvertActivity.class)
                .putExtra("AudioPath", tone.getPath()).putExtra("nameWithoutExtension", "tone")
                .putExtra("AudioExtension", "mp3").putExtra("AudioMimeType", "audio/mpeg"));
        // Waits for the loading indicator to hide before the video view is prepared. After that,
        // the seek bar shows the 2 s as 2000 ms.
        Screens.waitUntil(() -> converter.loadingProgress.getVisibility() == View.GONE);
        Device.prepare(converter.videoView);
        assertEquals(2000, converter.seekBar.getMax());

        click(converter.findViewById(R.id.l_bottom_wav));
        // Choosing wav shows its check mark and hides the mp3 one.
        assertEquals(View.VISIBLE, converter.iv_bottom_wav.getVisibility());
        assertEquals(View.GONE, converter.iv_bottom_mp3.getVisibility());

        click(converter.findViewById(R.id.l_advance_Setting));
        Dialog dialog = ShadowDialog.getLatestDialog();
        choose(dialog, R.id.spi_frequency, "22050Hz");
        choose(dialog, R.id.spi_channel, "Mono");
        choose(dialog, R.id.spi_fade_in, "1s");
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(155);
        click(dialog.findViewById(R.id.tv_ok_mpdel));

        click(converter.findViewById(R.id.iv_download));
        // Convert in the download dialog starts the job with Type AudioConverter.
        click(converter.downloadDialog.findViewById(R.id.tv_convert_mpdel));
        Intent process = nextStarted(converter);
        assertEquals("AudioConverter", process.getStringExtra("Type"));
        assertEquals("ON", process.getStringExtra("fadeIn"));
        assertEquals("1", process.getStringExtra("fadeInVal"));
        assertEquals(150, process.getIntExtra("volume", 0));

        // Only waits for the next screen to open; the written file is checked afterwards.
        nextStarted(start(VideoProcessActivity.class, process));
        File[] out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "AudioExtractor/AudioConverter").listFiles();
        assertEquals(1, out.length);
        // The output name begins with the source name, tone.
        assertEquals("tone", out[0].getName().substring(0, 4));
        // Three probes joined by spaces (the first trimmed) must read pcm_s16le, 22050 and 1,
        // matching the dialog's choices.
        assertEquals("pcm_s16le 22050 1", Device.probe(out[0], "stream=codec_name").trim() + " "
                + Device.probe(out[0], "stream=sample_rate") + " " + Device.probe(out[0], "stream=channels"));
    }

    @SuppressWarnings("unchecked")
    private static void choose(Dialog dialog, int id, String label) {
        Spinner spinner = dialog.findViewById(id);
        // Selects the item by its exact label text through the adapter's getPosition.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(label));
    }
}
