/*
 * Cancel button listener for the feedback dialog. Its click does nothing, so pressing the button
 * only lets the dialog close.
 */
package app.audio.callbacks;

import android.content.DialogInterface;

import audio.extractor.audio_extractor.activity.SettingActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(SettingActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
