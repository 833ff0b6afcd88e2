/*
 * Starts the merge when the name sheet's start button is pressed. It dismisses the sheet and opens
 * the processing screen with the activity's current file list, the type "AudioMerge" and the typed
 * output name. Unlike the batch-convert start, it passes no format or MIME type.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.share.MediaList;
import audio.extractor.audio_extractor.activity.AudioMergeDragDropActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

public class MergeStartClickListener implements View.OnClickListener {
    private final TextView nameView;
    private final AudioMergeDragDropActivity activity;

    public MergeStartClickListener(AudioMergeDragDropActivity activity, TextView nameView) {
        this.activity = activity;
        this.nameView = nameView;
    }


    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        Bundle b = new Bundle();
        MediaList list = new MediaList();
        list.items = activity.files;
        b.putSerializable("selectedfiles", list);
        b.putString("Type", "AudioMerge");
        b.putString("nameWithoutExtension", nameView.getText().toString());
        Intent intent = new Intent(activity.getApplicationContext(), VideoProcessActivity.class);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
