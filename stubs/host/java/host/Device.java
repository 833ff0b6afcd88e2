// Host stand-in: what a device gives the app on Robolectric (granted permissions, real player durations through ffprobe).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public final class Device {
    private Device() {
    }

    /** Grants what a user would grant and lets the player know each file's real duration. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO);
        // The "Modify system settings" switch a user turns on from MANAGE_WRITE_SETTINGS.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // A fresh app process starts with butterknife's clicks enabled; the re-enable it posts is
        // dropped when Robolectric resets the main looper at the end of a test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Every source gets ffprobe's duration and a zero preparation delay. A device's player
        // reads the duration itself and prepares in its own time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                durationMs(fileOf(app, ReflectionHelpers.getField(source, "dataSource"))), 0));
        // A device's public folders (Music, Movies...) lie in its external storage, as the media store sees it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        MediaScanner.install(app);
        DecodingMediaExtractor.install();
    }

    /**
     * What a device's player does once a VideoView's media has loaded: a MediaPlayer prepares the
     * view's file, the view takes its duration, and the view's OnPreparedListener is called.
     */
    public static MediaPlayer prepare(VideoView view) {
        ShadowVideoView shadow = shadowOf(view);
        String source = shadow.getVideoURIString() != null ? shadow.getVideoURIString() : shadow.getVideoPath();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(view.getContext(), Uri.parse(source));
            player.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadow.setDuration(player.getDuration());
        if (shadow.getOnPreparedListener() != null) {
            shadow.getOnPreparedListener().onPrepared(player);
        }
        return player;
    }

    /** The file a path, file uri or media-store content uri names. */
    public static File fileOf(Context context, String source) {
        Uri uri = Uri.parse(source);
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                cursor.moveToFirst();
                return new File(cursor.getString(0));
            }
        }
        return new File(uri.getPath());
    }

    /** The length of a media file in milliseconds, as Debian's ffprobe reads it. */
    public static int durationMs(File file) {
        return (int) Math.round(Double.parseDouble(probe(file, "format=duration")) * 1000);
    }

    /** One ffprobe entry of a file (e.g. "format=duration", "format_tags=artist"); "" when absent. */
    public static String probe(File file, String entry) {
        try {
            java.lang.Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entry,
                    "-of", "default=noprint_wrappers=1:nokey=1", file.getAbsolutePath())
                    .redirectInput(new File("/dev/null")).redirectErrorStream(true).start();
            String out = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (probe.waitFor() != 0) {
                throw new IllegalStateException("ffprobe failed on " + file + ": " + out);
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
