package app.audio.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import audio.extractor.audio_extractor.activity.SettingActivity;

import d.b.c.g_2;

/**
 * Second step of the rating dialog.
 */
public class FeedbackClickListener2 implements DialogInterface.OnClickListener {
    private final SettingActivity activity;

    public FeedbackClickListener2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only ratings of 3 or less get the feedback form; higher ratings do nothing here.
        if (activity.defaultRating <= 3) {
            EditText input = new EditText(activity);
            input.setPadding(15, 11, 15, 11);
            input.setLines(5);
            input.setMaxLines(8);
            g_2.a builder = new g_2.a(activity);
            builder.a.g = "Feedback";
            input.setHint("What would like to tell us?");
            AlertController.b_2 params = builder.a;
            // The EditText becomes the dialog's custom view, and the submit listener reads its
            // text at click time.
            params.p = input;
            params.h = "Submit";
            params.i = new FeedbackSendListener(activity, input);
            params.j = "Cancel";
            params.k = new CancelDialogListener(activity);
            builder.a().show();
        }
    }
}
