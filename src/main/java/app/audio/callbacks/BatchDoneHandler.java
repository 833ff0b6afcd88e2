/*
 * Receives the batch task's completion message on a background looper, posts
 * VideoToAudioBatchStarter to the main thread, and stops that looper.
 */
package app.audio.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import audio.extractor.audio_extractor.activity.VideoToAudioBatchActivity;

public class BatchDoneHandler extends Handler {

    private final VideoToAudioBatchActivity activity;

    public BatchDoneHandler(VideoToAudioBatchActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        new Handler(Looper.getMainLooper()).post(new VideoToAudioBatchStarter(activity));
        // quitSafely lets messages already due run first, then ends the thread that
        // BatchConvertTask used.
        getLooper().quitSafely();
    }
}
