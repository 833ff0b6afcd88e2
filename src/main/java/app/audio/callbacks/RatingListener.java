/*
 * Reacts to every change of the rating bar by saving the value in MainActivity.rating, which
 * FeedbackClickListener reads later. Ratings of 4 or more mark the review as done, close the
 * rating dialog and open the store listing right away.
 */
package app.audio.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.MainActivity;

public class RatingListener
        implements RatingBar.OnRatingBarChangeListener 
 {
     private final MainActivity activity;
     public RatingListener(MainActivity activity) 
     {
         this.activity=activity;
     }

     @Override
     public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) 
     {
         activity.rating=rating;
         // The preference is written before the store intent starts, so the review is recorded
         // even if no app can open the store link.
         if(rating>=4){
             SharedPreferences preferences=activity.getSharedPreferences(activity.getResources().getString(R.string.folderName),Context.MODE_PRIVATE);
             SharedPreferences.Editor editor=preferences.edit();
             editor.putString("IsReviewDone","1");
             editor.apply();
             activity.ratingDialog.cancel();
             String uri="market://details?id="+activity.getPackageName();
             Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
             activity.startActivity(intent);
         }
     }


 }
