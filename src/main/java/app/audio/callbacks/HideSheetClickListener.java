/*
 * Hides the batch-convert name sheet with hide(), keeping it for reuse. The start listener
 * dismisses it instead before leaving.
 */
package app.audio.callbacks;

import android.view.View;

import audio.extractor.audio_extractor.activity.AudioConvertBatchActivity;

public class HideSheetClickListener implements View.OnClickListener {
    private final AudioConvertBatchActivity activity;

    public HideSheetClickListener(AudioConvertBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.hide();
    }
}
