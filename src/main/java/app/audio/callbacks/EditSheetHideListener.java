package app.audio.callbacks;

import android.view.View;

import audio.extractor.audio_extractor.activity.VideoEditActivity;

/**
 * Click handler that asks the edit screen's download sheet to hide.
 */
public class EditSheetHideListener implements View.OnClickListener{
    public final VideoEditActivity activity;
    public EditSheetHideListener(VideoEditActivity _activity){
        this.activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is read from the activity at click time, not when the listener is built.
        activity.downloadDialog.hide();
    }
}
