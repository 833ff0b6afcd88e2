/*
 * Sets up the home screen: an image slider that cycles through two items and, when the saved
 * preferences call for it, a rating dialog. The dialog appears only while IsReviewDone is still
 * "0" and the AddTotal counter is at least 2. Its rating bar and its two buttons are handled by
 * listeners that receive this activity. onDestroy dismisses the dialog if one was built.
 */
package audio.extractor.audio_extractor.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import audio.extractor.audio_extractor.R;

import butterknife.ButterKnife;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import app.audio.callbacks.RatingListener;
import app.audio.callbacks.ResetAddTotalListener;
import app.audio.callbacks.FeedbackClickListener;
import app.share.HomeSliderAdapter;
import app.share.SliderItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public AlertDialog ratingDialog;
    public float rating = 1;
    public View ratingDialogView;
    public RatingBar ratingBar;
    public TextView ratingTitle;
    public HomeSliderAdapter sliderAdapter;
    public SliderView sliderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //initialize ButterKnife
        ButterKnife.bind(this, getWindow().getDecorView());

        sliderView = findViewById(R.id.imageSlider);

        sliderAdapter = new HomeSliderAdapter(this);

        List<SliderItem> thumbnails = new ArrayList<>();

        SliderItem item1 = new SliderItem();
        thumbnails.add(item1);
        sliderAdapter.add(item1);
        SliderItem item2 = new SliderItem();
        thumbnails.add(item2);
        sliderAdapter.add(item2);

        // The adapter already holds both items when it is attached to the slider.
        sliderView.setSliderAdapter(sliderAdapter);

        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Each item stays on screen for 8 seconds before the slider moves on.
        sliderView.setScrollTimeInSec(8); //set scroll delay in seconds
        sliderView.setAutoCycle(true);

        sliderView.startAutoCycle();

        // Preferences live in a private file named by the folderName string resource. A missing
        // IsReviewDone counts as "0" and a missing AddTotal as 0, so a fresh install shows no
        // dialog.
        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.folderName), Context.MODE_PRIVATE);
        String IsReviewDone=sharedPref.getString("IsReviewDone","0");
        if(IsReviewDone.equals("0")){
            int addCount=sharedPref.getInt("AddTotal",0);
            // For example, an AddTotal of 1 skips the dialog, while 2 or more shows it on every
            // launch for as long as both values stay that way.
            if(addCount>=2){
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                // Inflated with a null parent because the dialog supplies its own container for
                // the view.
                ratingDialogView = LayoutInflater.from(this).inflate(R.layout.l_rateus, null);
                ratingTitle = ratingDialogView.findViewById(R.id.tv_dialog_rateus);
                ratingTitle.setText("How was your experience with us?");
                ratingTitle.setPadding(18,0,18,0);
                ratingBar = ratingDialogView.findViewById(R.id.r_bar_rateus);
                ratingBar.setOnRatingBarChangeListener(new RatingListener(this));
                dialogBuilder.setNegativeButton("NOT NOW", new ResetAddTotalListener(this));
                dialogBuilder.setPositiveButton("OK", new FeedbackClickListener(this));
                dialogBuilder.setView(ratingDialogView);
                ratingDialog = dialogBuilder.create();
                ratingDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ratingDialog is set only when the dialog was built. Dismissing it here keeps a dialog
        // that is still showing from outliving its window when the activity is destroyed.
        if (ratingDialog != null) {
            ratingDialog.dismiss();
        }
    }
}
