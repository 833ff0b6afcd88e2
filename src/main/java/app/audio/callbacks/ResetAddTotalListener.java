/*
 * Resets the "AddTotal" counter in the app's shared preferences to 0 when a button on the dialog
 * is pressed.
 */
package app.audio.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.MainActivity;

public class ResetAddTotalListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;
    public ResetAddTotalListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int option) {
        SharedPreferences preferences=activity.getSharedPreferences(activity.getResources().getString(R.string.folderName), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("AddTotal",0);
        editor.apply();
    }
}
