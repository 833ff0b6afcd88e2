package app.audio.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import audio.extractor.audio_extractor.activity.AudioSelectActivity;

/**
 * Receives the copied file path on the background looper and forwards it.
 */
public class AudioSelectHandler extends Handler {
    private final String extension;
    private final String displayName;
    private final String mimeType;
    private final String details;
    private final AudioSelectActivity activity;

    /**
     * The extension, display name and MIME type are passed on. The details are stored but never
     * forwarded.
     */
    public AudioSelectHandler(AudioSelectActivity activity, Looper looper, String extension, String displayName, String mimeType, String details) {
        super(looper);
        this.activity = activity;
        this.extension = extension;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.details = details;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is expected to be a path String. Despite its name, this runs on the handler's
        // looper, which is not the main one.
        activity.postToMainThread(msg.obj, this.extension, this.displayName, this.mimeType);
        // The copy's thread has done its one job.
        getLooper().quitSafely();
    }
}
