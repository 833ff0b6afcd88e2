/*
 * Hides the video cutter's downloadDialog with hide() rather than dismiss(), so the same sheet
 * instance can be shown again.
 */
package app.audio.callbacks;

import android.view.View;

import audio.extractor.audio_extractor.activity.VideoCutterActivity;

public class VideoCutterSheetHideListener implements View.OnClickListener {
    private final VideoCutterActivity activity;

    public VideoCutterSheetHideListener(VideoCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadDialog.hide();
    }
}
