/*
 * Acts on the rating dialog's button by checking the rating that RatingListener stored on
 * MainActivity. For low ratings it opens a dialog for written feedback, with Submit handled by
 * FeedbackSubmitListener and Cancel by NoOpCancelListener.
 */
package app.audio.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import audio.extractor.audio_extractor.activity.MainActivity;

public class FeedbackClickListener implements
        DialogInterface.OnClickListener 
 {
     private final MainActivity activity;
     public FeedbackClickListener(MainActivity activity) 
     {
         this.activity=activity;
     }

     @Override
     public void onClick(DialogInterface dialogInterface, int i) 
     {
         // Ratings of 4 and above are handled by RatingListener. A rating of 3.5 passes neither
         // test, so this click then opens nothing.
         if(activity.rating<=3){
             EditText editText=new EditText(activity);
             editText.setPadding(15,11,15,11);
             editText.setLines(5);
             editText.setMaxLines(8);
             AlertDialog.Builder builder=new AlertDialog.Builder(activity);
             builder.setTitle("Feedback");
             editText.setHint("What would like to tell us?");
             builder.setView(editText);
             builder.setPositiveButton("Submit",new FeedbackSubmitListener(activity,editText));
             builder.setNegativeButton("Cancel",new NoOpCancelListener(activity));
             builder.show();
         }
     }


 }
