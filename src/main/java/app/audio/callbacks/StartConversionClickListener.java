/*
 * Starts the processing screen for a video-to-audio conversion. It copies the edit activity's
 * current settings into a bundle: source path, encoder settings written by
 * ApplySettingsClickListener, the applied volume, trim start and end, and the output name typed by
 * the user. It tags the bundle "VideoToAudio". The values are read at click time, so the last
 * applied settings are the ones sent.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import audio.extractor.audio_extractor.activity.VideoEditActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

public class StartConversionClickListener implements View.OnClickListener{
    public final TextView nameView;
    public final VideoEditActivity activity;
    public StartConversionClickListener(VideoEditActivity _activity,TextView _nameView){
        this.activity = _activity;
        this.nameView = _nameView;
    }

    @Override
    public void onClick(View view) {

        Bundle audioBundle = new Bundle();
        // These keys must match what VideoProcessActivity reads.
        audioBundle.putString("srcFile",activity.videoPath);
        // "bitrate" carries the flag ("-b:a" or "-q:a"), while "bitrate_val" carries its value,
        // such as "128k" or "2".
        audioBundle.putString("bitrate",activity.audioBitrateFlag);
        audioBundle.putString("bitrate_val",activity.bitrate);
        audioBundle.putString("frequency",activity.sampleRate);
        audioBundle.putString("channel",activity.channels);
        audioBundle.putString("fadeIn",activity.fadeIn);
        audioBundle.putString("fadeInVal",activity.fadeInSeconds);
        audioBundle.putString("fadeOut",activity.fadeOut);
        audioBundle.putString("fadeOutVal",activity.fadeOutSeconds);
        audioBundle.putInt("volume",activity.volume);
        audioBundle.putString("formateType",activity.extension);
        audioBundle.putString("mime_type",activity.mimeType);
        audioBundle.putInt("mStartPosition",activity.startSeconds);
        audioBundle.putInt("mEndPosition",activity.endSeconds);
        // The output name is read from the text view at click time.
        audioBundle.putString("nameWithoutExtension",nameView.getText().toString());
        audioBundle.putString("Type","VideoToAudio");
        Intent intent = new Intent(activity, VideoProcessActivity.class);
        intent.putExtras(audioBundle);
        activity.startActivity(intent);
    }
}
