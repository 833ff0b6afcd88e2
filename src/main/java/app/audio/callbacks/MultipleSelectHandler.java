/*
 * Waits for the message CopyFilesRunnable sends after copying. It then posts OpenSelectionRunnable
 * to the main thread and quits the looper this handler runs on.
 */
package app.audio.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import audio.extractor.audio_extractor.activity.AudioSelectMultipleActivity;

public class MultipleSelectHandler extends Handler {
    public final AudioSelectMultipleActivity activity;
    public MultipleSelectHandler(AudioSelectMultipleActivity _activity,Looper mainLooper){
        super(mainLooper);
        this.activity = _activity;
    }
    @Override
    public void handleMessage(Message mesg){
        super.handleMessage(mesg);
        // A new handler bound to the main looper is used, so the UI work runs on the main thread
        // whichever looper this handler was built with.
        new Handler(Looper.getMainLooper()).post(new OpenSelectionRunnable(activity));
        // quitSafely() lets messages already due finish, then stops the looper, so this handler
        // serves one message.
        getLooper().quitSafely();
    }
}
