// Host stand-in: puts a file into Robolectric's FakeMediaProvider the way a device's media store holds it.
package host;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public final class MediaStoreHost {
    private MediaStoreHost() {
    }

    /**
     * Adds a media-store row (Audio, or Video for a video mime type) under relativePath (e.g.
     * "Music/AudioExtractor/VideoToAudio"), copies the file's bytes through the row and fills the
     * size, duration and tags a scanner would; returns the row's uri.
     */
    public static Uri add(Context context, File source, String relativePath, String displayName, String mimeType) {
        ContentResolver resolver = context.getContentResolver();
        Uri table = mimeType.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        Uri uri = resolver.insert(table, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(source.toPath(), out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ContentValues scanned = new ContentValues();
        scanned.put(MediaStore.MediaColumns.SIZE, source.length());
        scanned.put(MediaStore.MediaColumns.DURATION, Device.durationMs(source));
        for (String tag : new String[]{MediaStore.MediaColumns.ARTIST, MediaStore.MediaColumns.ALBUM}) {
            String value = Device.probe(source, "format_tags=" + tag);
            scanned.put(tag, value.isEmpty() ? MediaStore.UNKNOWN_STRING : value);
        }
        String title = Device.probe(source, "format_tags=title");
        if (!title.isEmpty()) {
            scanned.put(MediaStore.MediaColumns.TITLE, title);
        }
        resolver.update(uri, scanned, null, null);
        return uri;
    }
}
