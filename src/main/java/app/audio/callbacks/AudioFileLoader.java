/*
 * Runs off the main thread to copy the audio behind a content Uri into a file under the app's
 * external "temp" files folder. It then sends the resulting path to the given Handler as the
 * message object. If an exception is thrown, the handler still gets a message, with an empty path,
 * so the waiting screen hears back in both cases. The handler is the AudioSelectHandler that posts
 * this runnable, so the copy runs on that handler's looper thread.
 */
package app.audio.callbacks;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import audio.extractor.audio_extractor.activity.AudioSelectActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class AudioFileLoader implements Runnable {
    private final String extension;
    private final Uri uri;
    private final Handler handler;
    private final AudioSelectActivity activity;

    public AudioFileLoader(AudioSelectActivity activity, String extension, Uri uri, Handler handler) {
        this.activity = activity;
        this.extension = extension;
        this.uri = uri;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // The same file name is used for every copy, and only the extension varies: ".mp3"
            // gives temp/abc_audio.mp3. If external storage is unavailable, getExternalFilesDir
            // returns null, and the NullPointerException falls into the outer catch.
            String publicPath = activity.getExternalFilesDir("temp").getPath() + File.separatorChar + "abc_audio" + this.extension;
            InputStream inputStream = null;
            try {
                // If the stream cannot be opened, a null stream is passed on and the copy throws.
                inputStream = activity.getContentResolver().openInputStream(this.uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            String outPath = AudioSelectActivity.copyStream(activity, inputStream, publicPath);
            Message msg = new Message();
            msg.obj = outPath;
            this.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // An empty path tells the screen that the copy failed.
            Message msg = new Message();
            msg.obj = "";
            this.handler.sendMessage(msg);
        }
    }
}
