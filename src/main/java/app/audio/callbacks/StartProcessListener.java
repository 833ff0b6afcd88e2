package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import audio.extractor.audio_extractor.activity.AudioConvertActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

/**
 * Starts VideoProcessActivity with the chosen convert settings, the trim range and the output
 * name.
 */
public class StartProcessListener implements View.OnClickListener {
    private final EditText nameText;
    private final AudioConvertActivity activity;
    public StartProcessListener(AudioConvertActivity activity,EditText nameText) {
        this.activity=activity;
        this.nameText=nameText;
    }

    @Override
    public void onClick(View view)
    {
        // The download sheet is dismissed before the extras are read, so the settings come from the
        // activity fields as they are at this moment.
        activity.downloadDialog.dismiss();
        int endPosition=activity.trimEnd;
        int startPosition = activity.trimStart;
        String name = nameText.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("srcFile", activity.audioPath);
        bundle.putString("bitrate", activity.bitrateOption);
        bundle.putString("bitrate_val", activity.bitrateValue);
        bundle.putString("frequency",activity.sampleRateValue);
        bundle.putString("channel",activity.channelsValue);
        // The fade extras carry what ApplyConvertSettingsListener set from the fade-in and
        // fade-out spinners.
        bundle.putString("fadeIn",activity.fadeInOption);
        bundle.putString("fadeInVal",activity.fadeInValue);
        bundle.putString("fadeOut",activity.fadeOutOption);
        bundle.putString("fadeOutVal",activity.fadeOutValue);
        // The "volume" extra is the volume field, which ApplyConvertSettingsListener copies from
        // selectedVolume.
        bundle.putInt("volume",activity.volume);
        // The key names, including "formateType", must match the keys VideoProcessActivity reads.
        bundle.putString("formateType",activity.outputExtension);
        bundle.putString("mime_type",activity.outputMimeType);
        bundle.putInt("mStartPosition", startPosition);
        bundle.putInt("mEndPosition", endPosition);
        // The name comes from the text field as typed; an empty string is passed on unchanged.
        bundle.putString("nameWithoutExtension", name);
        bundle.putString("Type","AudioConverter");
        Intent intent = new Intent(activity, VideoProcessActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
