// Host stand-in for a device's media scanner: enters the file an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast names into the media store.
package host;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

public final class MediaScanner extends BroadcastReceiver {

    /** Registers the scanner with the app, as a device's media scanner listens for every app. */
    public static void install(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        context.registerReceiver(new MediaScanner(), filter);
    }

    /**
     * A file on external storage that no row holds yet gets a row under its own folder, name and
     * mime type. Robolectric's FakeMediaProvider picks its own file name for a row, so the bytes
     * move into the row's file.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        File file = new File(intent.getData().getPath());
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        if (!file.isFile() || !file.getAbsolutePath().startsWith(root) || indexed(context, file)) {
            return;
        }
        String name = file.getName();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        String relativePath = file.getParentFile().getAbsolutePath().substring(root.length());
        MediaStoreHost.add(context, file, relativePath, name, mimeType);
        // The scanned file is deleted after its bytes move into the row's file. A device's scanner
        // leaves the file at its path.
        file.delete();
    }

    private static boolean indexed(Context context, File file) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id"}, "_data = ?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor != null && cursor.moveToFirst();
        }
    }
}
