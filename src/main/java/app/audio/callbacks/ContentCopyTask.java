/*
 * Copies one picked video from its content URI into the app's external "temp" folder and reports
 * the outcome to a handler as a String in the message's obj. On success that String is the copied
 * file's path. On any failure it is an empty string, which OpenEditorTask reads as "open nothing".
 */
package app.audio.callbacks;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import audio.extractor.audio_extractor.activity.VideoSelectActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ContentCopyTask implements Runnable {
    private final VideoSelectActivity activity;
    private final String fileExtension;
    private final Uri uri;
    private final Handler handler;

    public ContentCopyTask(VideoSelectActivity activity, String fileExtension, Uri uri, Handler handler) {
        this.activity = activity;
        this.fileExtension = fileExtension;
        this.uri = uri;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // Every copy uses the same "abc" plus extension path, e.g. "abc.mkv", rather than a
            // per-item name.
            String path =activity.getExternalFilesDir("temp").getPath()+ File.separatorChar+"abc"+fileExtension;
            InputStream inputStream = null;
            try {
                // If opening fails, inputStream stays null and saveStreamToFile below throws.
                inputStream = activity.getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException exception) {
                exception.printStackTrace();
            }
            String filePath = VideoSelectActivity.saveStreamToFile(activity, inputStream, path);
            Message message=new Message();
            // The message goes to the same handler that ran this task, so it is handled only after
            // run returns.
            message.obj = filePath;
            handler.sendMessage(message);
        } catch (Exception exception) {
            exception.printStackTrace();
            // An empty path tells the screen that the copy failed.
            Message message=new Message();
            message.obj = "";
            handler.sendMessage(message);
        }
    }
}
