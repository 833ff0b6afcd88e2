/*
 * Stores every rating change on the settings activity, where the dialog's OK button reads it
 * later.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import audio.extractor.audio_extractor.activity.SettingActivity;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    private final SettingActivity activity;

    public RatingChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.defaultRating = rating;
        if (rating >= 4) {
            activity.rateDialog.cancel();
            String appPackageName = activity.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            activity.startActivity(intent);
        }
    }
}
