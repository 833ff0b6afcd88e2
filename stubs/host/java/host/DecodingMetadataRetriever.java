// Host stand-in: the device's MediaMetadataRetriever; the duration comes from Debian's ffprobe, the frames from its ffmpeg.
package host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Reads the file a (Context, Uri) data source names: its duration, and the frame at a time as ffmpeg takes it. */
@Implements(MediaMetadataRetriever.class)
public class DecodingMetadataRetriever extends ShadowMediaMetadataRetriever {
    private File file;

    @Override
    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        super.setDataSource(context, uri);
        file = Device.fileOf(context, uri.toString());
    }

    @Override
    @Implementation
    protected String extractMetadata(int keyCode) {
        if (file != null && keyCode == MediaMetadataRetriever.METADATA_KEY_DURATION) {
            return String.valueOf(Device.durationMs(file));
        }
        return super.extractMetadata(keyCode);
    }

    @Override
    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        if (file == null) {
            return super.getFrameAtTime(timeUs, option);
        }
        try {
            // The option argument is ignored here. Android uses it to choose a sync frame or the
            // exact closest frame.
            byte[] png = DecodingMediaExtractor.run("ffmpeg", "-nostdin", "-v", "error",
                    "-ss", String.format(Locale.US, "%.6f", timeUs / 1e6), "-i", file.getPath(),
                    "-frames:v", "1", "-f", "image2pipe", "-c:v", "png", "-").toByteArray();
            return png.length == 0 ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }
}
