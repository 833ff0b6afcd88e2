/*
 * Closes the given dialog on click and does nothing else. The activity argument is not kept, and
 * no settings are written.
 */
package app.audio.callbacks;

import android.app.Dialog;
import android.view.View;

import audio.extractor.audio_extractor.activity.VideoEditActivity;

public class DismissDialogClickListener implements View.OnClickListener{
    public final Dialog dialog;

    public DismissDialogClickListener(VideoEditActivity _activity,Dialog _dialog){
        this.dialog = _dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
