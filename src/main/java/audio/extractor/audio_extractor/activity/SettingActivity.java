/*
 * Shows the settings layout and holds the state of the rating dialog: the dialog itself, its
 * inflated view, its text and its rating bar. The binding's rate handler fills these fields in
 * each time the rate row is tapped.
 */
package audio.extractor.audio_extractor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import audio.extractor.audio_extractor.R;

import butterknife.ButterKnife;

public class SettingActivity extends AppCompatActivity {
    public AlertDialog rateDialog;

    public View dialogView;
    public static final int DEFAULT_VALUE = 0;
    public TextView dialogText;
    public RatingBar ratingBar;
    /**
     * Initial rating value, kept as a float to match the values RatingBar works with.
     */
    public float defaultRating = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
        ButterKnife.bind(this, getWindow().getDecorView());
    }
}
