/*
 * Gives the feedback dialog's Cancel button a listener that does nothing, so the button only
 * closes the dialog.
 */
package app.audio.callbacks;

import android.content.DialogInterface;

import audio.extractor.audio_extractor.activity.MainActivity;

public class NoOpCancelListener implements DialogInterface.OnClickListener {
    public NoOpCancelListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) 
 {
     }
 }
