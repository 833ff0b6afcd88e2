/*
 * Hides the merge screen's name sheet with hide(), so the same dialog can be shown again.
 * MergeStartClickListener dismisses it instead.
 */
package app.audio.callbacks;

import android.view.View;

import audio.extractor.audio_extractor.activity.AudioMergeDragDropActivity;

public class MergeSheetHideListener implements View.OnClickListener {
    private final AudioMergeDragDropActivity activity;

    public MergeSheetHideListener(AudioMergeDragDropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.hide();
    }
}
