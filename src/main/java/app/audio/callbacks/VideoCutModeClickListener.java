/*
 * Save button of the video cutter. It reads the fast radio button to choose "Fast" or "Slow". It
 * then starts the processing screen with the video path, extension, MIME type, trim bounds, typed
 * name, the type "VideoCutter" and that mode.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import audio.extractor.audio_extractor.activity.VideoCutterActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

public class VideoCutModeClickListener implements View.OnClickListener {
    private final TextView nameView;
    private final VideoCutterActivity activity;
    private final RadioButton fastRadio;

    public VideoCutModeClickListener(VideoCutterActivity activity, RadioButton fastRadio, TextView nameView) {
        this.activity = activity;
        this.fastRadio = fastRadio;
        this.nameView = nameView;
    }

    @Override
    public void onClick(View v) {
        String mode;
        // Only a checked fast button gives "Fast". Anything else, including neither button being
        // checked, sends "Slow".
        if (fastRadio.isChecked()) {
            mode = "Fast";
        } else {
            mode = "Slow";
        }
        Bundle b = new Bundle();
        b.putString("srcFile", activity.videoPath);
        b.putString("formateType", activity.fileExtension);
        b.putString("mime_type", activity.mimeType);
        // Unlike the audio cutter's save, the trim bounds are sent as they are, even when they
        // cover the whole video.
        b.putInt("mStartPosition", activity.trimStart);
        b.putInt("mEndPosition", activity.trimEnd);
        b.putString("nameWithoutExtension", nameView.getText().toString());
        b.putString("Type", "VideoCutter");
        b.putString("ConvertingMode", mode);
        Intent intent = new Intent(activity, VideoProcessActivity.class);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
