/*
 * Save button of the audio cutter's name sheet. It dismisses the sheet and starts the processing
 * screen with the source path, the extension without its dot, the MIME type, the trim bounds, the
 * typed name and the type "AudioCutter".
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import audio.extractor.audio_extractor.activity.AudioCutterActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

public class CutterSaveClickListener implements View.OnClickListener {
    private final EditText nameInput;
    private final AudioCutterActivity activity;

    public CutterSaveClickListener(AudioCutterActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View v) {
        activity.audioHolder.dismiss();
        // When the selected length equals the track length (for example total 180, start 0, end
        // 180), both bounds become 99999. The processing screen then receives that value instead
        // of a range, and the activity's own fields are changed too.
        if (activity.totalSeconds == activity.endSeconds - activity.startSeconds) {
            activity.startSeconds = 99999;
            activity.endSeconds = 99999;
        }
        Bundle b = new Bundle();
        b.putString("srcFile", activity.audioPath);
        b.putString("formateType", activity.audioExtension.replace(".", ""));
        b.putString("mime_type", activity.audioMimeType);
        b.putInt("mStartPosition", activity.startSeconds);
        b.putInt("mEndPosition", activity.endSeconds);
        b.putString("nameWithoutExtension", nameInput.getText().toString());
        b.putString("Type", "AudioCutter");
        Intent intent = new Intent(activity, VideoProcessActivity.class);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
