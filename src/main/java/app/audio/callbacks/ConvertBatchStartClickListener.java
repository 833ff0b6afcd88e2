/*
 * Starts the batch conversion when the name sheet's start button is pressed. It dismisses the
 * sheet, then hands the processing screen the whole file list, the type "AudioConverterBatch", the
 * typed output name, and the activity's chosen extension and MIME type.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.share.MediaList;
import audio.extractor.audio_extractor.activity.AudioConvertBatchActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

public class ConvertBatchStartClickListener implements View.OnClickListener {
    private final TextView nameView;
    private final AudioConvertBatchActivity activity;

    public ConvertBatchStartClickListener(AudioConvertBatchActivity activity, TextView nameView) {
        this.activity = activity;
        this.nameView = nameView;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        Bundle b = new Bundle();
        MediaList list = new MediaList();
        list.items = activity.files;
        b.putSerializable("selectedfiles", list);
        b.putString("Type", "AudioConverterBatch");
        // The name is read at click time, so the last text the user typed is used. An empty field
        // sends an empty string.
        b.putString("nameWithoutExtension", nameView.getText().toString());
        b.putString("formateType", activity.extension);
        b.putString("mime_type", activity.mimeType);
        Intent intent = new Intent(activity.getApplicationContext(), VideoProcessActivity.class);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
