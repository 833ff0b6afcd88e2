/*
 * Waits on the HandlerThread created by VideoItemClickListener for ContentCopyTask's result. It
 * passes message.obj and the stored name details to an OpenEditorTask on the main thread.
 */
package app.audio.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import audio.extractor.audio_extractor.activity.VideoSelectActivity;

public class VideoPathHandler extends Handler {
    private final VideoSelectActivity activity;
    private final String extension;
    private final String mimeType;
    private final String nameWithoutExtension;

    public VideoPathHandler(VideoSelectActivity activity,Looper looper,String extension,String mimeType,String nameWithoutExtension) {
        super(looper);
        this.activity = activity;
        this.extension = extension;
        this.mimeType = mimeType;
        this.nameWithoutExtension = nameWithoutExtension;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        new Handler(Looper.getMainLooper()).post(new OpenEditorTask(activity, message.obj, extension, mimeType, nameWithoutExtension));
        // Quitting after one message ends the thread, so each handler serves exactly one copy.
        getLooper().quitSafely();
    }
}
