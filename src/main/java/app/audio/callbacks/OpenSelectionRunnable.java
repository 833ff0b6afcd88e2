/*
 * Runs on the main thread after copying. It hides the progress bar and opens the screen matching
 * the activity's type: the drag-and-drop merge screen for "AudioMerge" or the batch converter for
 * "AudioConverterBatch". In both cases the copied clips are wrapped in a MediaList and passed as
 * the serializable extra "selectedfiles", along with the type.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import audio.extractor.audio_extractor.activity.AudioConvertBatchActivity;
import audio.extractor.audio_extractor.activity.AudioMergeDragDropActivity;
import audio.extractor.audio_extractor.activity.AudioSelectMultipleActivity;

import app.share.MediaList;

public class OpenSelectionRunnable implements Runnable {
    public final AudioSelectMultipleActivity activity;
    public OpenSelectionRunnable(AudioSelectMultipleActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void run() {
        MediaList mediaList = new MediaList();
        // The MediaList wraps the activity's list itself; it is serialized into the bundle when
        // the intent is sent.
        mediaList.items  = activity.mergeList;
        Intent intent;
        Bundle bundle = new Bundle();
        activity.progressBar.setVisibility(View.GONE);
        if (activity.type.equals("AudioMerge")) {
            bundle.putSerializable("selectedfiles", mediaList);
            bundle.putString("Type","AudioMerge");
            intent = new Intent(activity.getApplicationContext(), AudioMergeDragDropActivity.class);
        } else if(activity.type.equals("AudioConverterBatch")){
            bundle.putSerializable("selectedfiles", mediaList);
            bundle.putString("Type","AudioConverterBatch");
            intent = new Intent(activity.getApplicationContext(), AudioConvertBatchActivity.class);
        }else {
            // For any other type, the progress bar is already hidden and no screen opens.
            return;
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }
}
