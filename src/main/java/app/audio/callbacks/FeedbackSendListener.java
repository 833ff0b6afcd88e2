/*
 * Submit button of the feedback form. It builds a send intent addressed to the app's email string
 * resource, with a fixed subject and the typed text as the body. It then opens a chooser so the
 * user picks a mail app.
 */
package app.audio.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.SettingActivity;

public class FeedbackSendListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final SettingActivity activity;

    public FeedbackSendListener(SettingActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = input.getText().toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type steers the chooser toward apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "feedback from app");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Choose email client"));
    }
}
