/*
 * Handles Submit on the feedback dialog. It marks the review as done in shared preferences, then
 * hands the typed text to an email chooser addressed to the app's configured email string.
 */
package app.audio.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.MainActivity;

public class FeedbackSubmitListener implements DialogInterface.OnClickListener {
    private final EditText messageText;
    private final MainActivity activity;
    public FeedbackSubmitListener(MainActivity activity, EditText messageText){
        this.activity=activity;
        this.messageText=messageText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) 
    {
        // This is the same preferences file and "IsReviewDone" key that RatingListener writes.
        // apply() saves in the background without blocking the click.
        SharedPreferences preferences = activity.getSharedPreferences(activity.getResources().getString(R.string.folderName),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("IsReviewDone","1");
        editor.apply();

        String message=messageText.getText().toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The "message/rfc822" type limits the chooser to apps that accept email-style content.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.email)});
        intent.putExtra(Intent.EXTRA_SUBJECT,"feedback from app");
        intent.putExtra(Intent.EXTRA_TEXT,message);
        activity.startActivity(Intent.createChooser(intent, "Choose email client"));
    }
}
