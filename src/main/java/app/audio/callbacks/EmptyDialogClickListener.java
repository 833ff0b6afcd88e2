/*
 * Dialog button listener whose click does nothing. The settings activity passed to the constructor
 * is not kept.
 */
package app.audio.callbacks;

import android.content.DialogInterface;

import audio.extractor.audio_extractor.activity.SettingActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(SettingActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
