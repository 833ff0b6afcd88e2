/*
 * Tests the multi-song picker's hand-off to the merge screen. Songs are registered in the media
 * store and the picker is laid out with one row each. Rows are selected by clicking their main
 * layout, then merge is pressed. One song draws a toast and starts nothing. Two or more start the
 * merge screen with copies of the songs. A song whose file was deleted after registration is
 * dropped from the list.
 */
package audio.extractor.audio_extractor.audio;

import static audio.extractor.audio_extractor.audio.Screens.click;
import static audio.extractor.audio_extractor.audio.Screens.nextStarted;
import static audio.extractor.audio_extractor.audio.Screens.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.share.AudioClip;
import app.share.MediaList;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.AudioMergeDragDropActivity;
import audio.extractor.audio_extractor.activity.AudioSelectMultipleActivity;

import host.Device;
import host.MediaStoreHost;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectSeveralSongsTest {
    @Test
    public void oneSongIsRefusedTwoAreCopiedForTheMerge() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        // The TreeMap keeps the names sorted, so keySet lines up with the sorted names array
        // further down.
        TreeMap<String, File> tones = new TreeMap<>();
        tones.put("high.mp3", Screens.tone("high.mp3", 1));
        tones.put("low.mp3", Screens.tone("low.mp3", 2));
        for (String name : tones.keySet()) {
            MediaStoreHost.add(app, tones.get(name), "Music", name, "audio/mpeg");
        }
        AudioSelectMultipleActivity select = start(AudioSelectMultipleActivity.class,
                new Intent(app, AudioSelectMultipleActivity.class).putExtra("Type", "AudioMerge"));
        Screens.grantThrough(select);
        select.recyclerView.measure(1080, 1920);
        select.recyclerView.layout(0, 0, 1080, 1920);
        // Both registered songs must have a laid-out row.
        assertEquals(2, select.recyclerView.getChildCount());

        click(select.recyclerView.getChildAt(0).findViewById(R.id.l_main));
        click(select.findViewById(R.id.tv_merge));
        assertEquals("Please select two or more audio.", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity at all.
        assertEquals(null, shadowOf(select).getNextStartedActivity());

        click(select.recyclerView.getChildAt(1).findViewById(R.id.l_main));
        click(select.findViewById(R.id.tv_merge));
        // The copies are made in the background, so nextStarted waits for the start.
        Intent merge = nextStarted(select);
        assertEquals(AudioMergeDragDropActivity.class.getName(), merge.getComponent().getClassName());
        List<AudioClip> clips = ((MediaList) merge.getSerializableExtra("selectedfiles")).items;
        assertEquals(2, clips.size());
        // Clip order is not assumed; sorted names are compared with the sorted keys.
        String[] names = {clips.get(0).name, clips.get(1).name};
        Arrays.sort(names);
        assertArrayEquals(tones.keySet().toArray(), names);
        for (AudioClip clip : clips) {
            // 99999 is the same untrimmed marker that Screens.clips uses.
            assertEquals(99999, clip.startTime);
            // The size text is the picker's own formatFileSize applied to the copied file's
            // length.
            assertEquals(select.formatFileSize(new File(clip.path).length()), clip.size);
            // Each clip's source is found by its name, and equal bytes show that the clip's path
            // holds a copy.
            assertArrayEquals(Files.readAllBytes(tones.get(clip.name).toPath()), Files.readAllBytes(new File(clip.path).toPath()));
        }
    }

    @Test
    public void aSongThatCanNoLongerBeReadIsLeftOutOfTheMerge() throws Exception {
        Device.install();
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreHost.add(app, Screens.tone("kept.mp3", 1), "Music", "kept.mp3", "audio/mpeg");
        Uri gone = MediaStoreHost.add(app, Screens.tone("gone.mp3", 1), "Music", "gone.mp3", "audio/mpeg");
        MediaStoreHost.add(app, Screens.tone("also.mp3", 1), "Music", "also.mp3", "audio/mpeg");
        // The DATA column gives the file path behind the row; deleting that file leaves the row
        // listed but unreadable.
        try (Cursor row = app.getContentResolver().query(gone, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            assertTrue(new File(row.getString(0)).delete());
        }
        AudioSelectMultipleActivity select = start(AudioSelectMultipleActivity.class,
                new Intent(app, AudioSelectMultipleActivity.class).putExtra("Type", "AudioMerge"));
        Screens.grantThrough(select);
        select.recyclerView.measure(1080, 1920);
        select.recyclerView.layout(0, 0, 1080, 1920);
        // All three rows are selected, the unreadable one included.
        for (int i = 0; i < 3; i++) {
            click(select.recyclerView.getChildAt(i).findViewById(R.id.l_main));
        }
        click(select.findViewById(R.id.tv_merge));
        List<AudioClip> clips = ((MediaList) nextStarted(select).getSerializableExtra("selectedfiles")).items;
        String[] names = {clips.get(0).name, clips.get(1).name};
        Arrays.sort(names);
        // The merge still starts, carrying only the two readable songs.
        assertEquals(2, clips.size());
        assertArrayEquals(new String[]{"also.mp3", "kept.mp3"}, names);
    }
}
