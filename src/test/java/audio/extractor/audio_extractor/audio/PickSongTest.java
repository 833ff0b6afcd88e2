/*
 * Exercises the single-song picker against songs registered in the media store with artist and
 * album tags. For each target type the picker is opened and the song's row is found by title. The
 * play button must start the player with an "artist - length - album" subtitle. Tapping the row
 * must copy the song byte for byte and open the matching editor, whose waveform length fits that
 * song. The second test checks that load-more shows a spinner until the library has been read.
 */
package audio.extractor.audio_extractor.audio;

import static audio.extractor.audio_extractor.audio.Screens.grantThrough;
import static audio.extractor.audio_extractor.audio.Screens.click;
import static audio.extractor.audio_extractor.audio.Screens.nextStarted;
import static audio.extractor.audio_extractor.audio.Screens.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.AudioConvertActivity;
import audio.extractor.audio_extractor.activity.AudioCutterActivity;
import audio.extractor.audio_extractor.activity.AudioSelectActivity;
import audio.extractor.audio_extractor.activity.PlayAudioActivity;
import audio.extractor.audio_extractor.audiowave.AudioWaveView;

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
        // two songs of the same type, copied in turn to the same temp name
        File[] songs = {Screens.tone("tone.mp3", 2), Screens.tone("tune.mp3", 3)};
        for (File song : songs) {
            // MediaStoreHost.add returns the new row's Uri, which the update then uses to set the
            // artist and album columns.
            Uri row = MediaStoreHost.add(app, song, "Music", song.getName(), "audio/mpeg");
            ContentValues tags = new ContentValues();
            tags.put(MediaStore.Audio.Media.ARTIST, "Sine Band");
            tags.put(MediaStore.Audio.Media.ALBUM, "Tones");
            app.getContentResolver().update(row, tags, null, null);
        }

        // Index i pairs each Type extra with songs[i], so the cutter gets the 2 s tone and the
        // converter the 3 s one.
        String[][] screens = {{"AudioCutter", AudioCutterActivity.class.getName()},
                {"AudioConverter", AudioConvertActivity.class.getName()}};
        for (int i = 0; i < screens.length; i++) {
            File song = songs[i];
            String[] screen = screens[i];
            AudioSelectActivity select = start(AudioSelectActivity.class,
                    new Intent(app, AudioSelectActivity.class).putExtra("Type", screen[0]));
            // grantThrough builds the permission screen if one was started, then idles, so the
            // list can load.
            grantThrough(select);
            // Raw ints act as UNSPECIFIED measure specs of that size; layout creates the row views
            // that getChildAt reads.
            select.rv_home.measure(1080, 1920);
            select.rv_home.layout(0, 0, 1080, 1920);
            // Row order is not assumed: with only two songs, if the first row's title is not this
            // song, the second row is.
            View item = select.rv_home.getChildAt(0);
            if (!song.getName().equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                item = select.rv_home.getChildAt(1);
            }
            assertEquals(song.getName(), ((TextView) item.findViewById(R.id.tv_title)).getText().toString());

            click(item.findViewById(R.id.img_play));
            Intent player = nextStarted(select);
            assertEquals(PlayAudioActivity.class.getName(), player.getComponent().getClassName());
            // For i = 0 the 2 s song gives "Sine Band - 00:02 - Tones"; the "00:0" prefix holds
            // only for lengths under 10 s.
            assertEquals("Sine Band - 00:0" + (i + 2) + " - Tones", player.getStringExtra("title_sub"));

            click(item.findViewById(R.id.l_main));
            Intent opened = nextStarted(select);
            assertEquals(screen[1], opened.getComponent().getClassName());
            // The base name is the file name without ".mp3", for example "tone".
            assertEquals(song.getName().replace(".mp3", ""), opened.getStringExtra("nameWithoutExtension"));
            assertEquals("mp3", opened.getStringExtra("AudioExtension"));
            // The file at AudioPath must hold the same bytes as the picked source.
            assertArrayEquals(Files.readAllBytes(song.toPath()),
                    Files.readAllBytes(new File(opened.getStringExtra("AudioPath")).toPath()));

            // the waveform drawn is the picked song's, not the one copied there before
            Activity editor = start(Class.forName(screen[1]).asSubclass(Activity.class), opened);
            View loading = editor.findViewById(R.id.progressbar);
            Screens.waitUntil(() -> loading.getVisibility() == View.GONE);
            // The wave max in ms is the song length: 2000 for the cutter pass, 3000 for the
            // converter pass, with 100 ms slack.
            assertEquals((i + 2) * 1000f, ((AudioWaveView) editor.findViewById(R.id.audioView)).getMaxProgress(), 100);
        }
    }

    @Test
    public void loadMoreShowsTheSpinnerWhileTheLibraryIsRead() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreHost.add(app, Screens.tone("tone.mp3", 1), "Music", "tone.mp3", "audio/mpeg");
        // No Type extra is given, since only listing is checked here.
        AudioSelectActivity select = start(AudioSelectActivity.class, new Intent(app, AudioSelectActivity.class));
        grantThrough(select);

        // The click is not followed by an idle, so the spinner must already be visible once the
        // handler returns.
        select.l_load_more.performClick();
        assertEquals(View.VISIBLE, select.spinner.getVisibility());
        Screens.waitUntil(() -> select.spinner.getVisibility() == View.GONE);
        assertEquals(1, select.audioList.size());
        // With one song the whole library fits, so load-more hides itself.
        assertEquals(View.GONE, select.l_load_more.getVisibility());
    }
}
