/*
 * Closes the dialog it was built with. The activity argument is accepted and not stored.
 */
package app.audio.callbacks;

import android.app.Dialog;
import android.view.View;

import audio.extractor.audio_extractor.activity.AudioConvertActivity;

public class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    public DismissDialogListener(AudioConvertActivity activity,Dialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
