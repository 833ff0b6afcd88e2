/*
 * Hides the audio cutter's sheet with hide() rather than dismiss(), so the same sheet can be shown
 * again later.
 */
package app.audio.callbacks;

import android.view.View;

import audio.extractor.audio_extractor.activity.AudioCutterActivity;

public class CutterSheetHideListener implements View.OnClickListener {
    private final AudioCutterActivity activity;

    public CutterSheetHideListener(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.audioHolder.hide();
    }
}
