package audio.extractor.audio_extractor.audio;

import static audio.extractor.audio_extractor.audio.Screens.grantThrough;
import static audio.extractor.audio_extractor.audio.Screens.click;
import static audio.extractor.audio_extractor.audio.Screens.nextStarted;
import static audio.extractor.audio_extractor.audio.Screens.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.AudioConvertActivity;
import audio.extractor.audio_extractor.activity.AudioCutterActivity;
import audio.extractor.audio_extractor.activity.AudioSelectActivity;
import audio.extractor.audio_extractor.activity.PlayAudioActivity;

import host.Device;
import host.MediaStoreHost;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PickSongTest {
    @Test
    public void tappedSongIsCopiedAndOpensTheCutterOrTheConverter() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        File tone = Screens.tone("tone.mp3", 2);
        Uri row = MediaStoreHost.add(app, tone, "Music", "tone.mp3", "audio/mpeg");
        ContentValues tags = new ContentValues();
        tags.put(MediaStore.Audio.Media.ARTIST, "Sine Band");
        tags.put(MediaStore.Audio.Media.ALBUM, "Tones");
        app.getContentResolver().update(row, tags, null, null);

        String[][] screens = {{"AudioCutter", AudioCutterActivity.class.getName()},
                {"AudioConverter", AudioConvertActivity.class.getName()}};
        for (String[] screen : screens) {
            AudioSelectActivity select = start(AudioSelectActivity.class,
                    new Intent(app, AudioSelectActivity.class).putExtra("Type", screen[0]));
            grantThrough(select);
            select.rv_home.measure(1080, 1920);
            select.rv_home.layout(0, 0, 1080, 1920);
            TextView title = select.rv_home.getChildAt(0).findViewById(R.id.tv_title);
            assertEquals("tone.mp3", title.getText().toString());

            click(select.rv_home.getChildAt(0).findViewById(R.id.img_play));
            Intent player = nextStarted(select);
            assertEquals(PlayAudioActivity.class.getName(), player.getComponent().getClassName());
            assertEquals("Sine Band - 00:02 - Tones", player.getStringExtra("title_sub"));

            click(select.rv_home.getChildAt(0).findViewById(R.id.l_main));
            Intent opened = nextStarted(select);
            assertEquals(screen[1], opened.getComponent().getClassName());
            assertEquals("tone", opened.getStringExtra("nameWithoutExtension"));
            assertEquals("mp3", opened.getStringExtra("AudioExtension"));
            assertArrayEquals(Files.readAllBytes(tone.toPath()),
                    Files.readAllBytes(new File(opened.getStringExtra("AudioPath")).toPath()));
        }
    }
}
