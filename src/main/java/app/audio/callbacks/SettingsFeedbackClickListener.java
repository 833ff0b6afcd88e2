/*
 * Reads the rating that RatingChangeListener stored on the activity. At 3 or below, it builds a
 * multi-line text field inside an alert dialog. The dialog's Submit button passes the text to
 * FeedbackSendListener, and its Cancel button uses CancelDialogListener. Above 3, the click does
 * nothing here.
 */
package app.audio.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import audio.extractor.audio_extractor.activity.SettingActivity;

/**
 * OK button of the settings screen's rating dialog; it shows a free-text feedback form for low
 * ratings.
 */
public class SettingsFeedbackClickListener implements DialogInterface.OnClickListener {
    private final SettingActivity activity;

    public SettingsFeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The rating is compared as a float, so 3.0 opens the form while 3.5 does not.
        if (activity.defaultRating <= 3) {
            EditText input = new EditText(activity);
            input.setPadding(15, 11, 15, 11);
            input.setLines(5);
            input.setMaxLines(8);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Feedback");
            input.setHint("What would like to tell us?");
            builder.setView(input);
            builder.setPositiveButton("Submit", new FeedbackSendListener(activity, input));
            builder.setNegativeButton("Cancel", new CancelDialogListener(activity));
            builder.create().show();
        }
    }
}
