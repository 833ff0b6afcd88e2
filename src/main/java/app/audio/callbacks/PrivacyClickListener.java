/*
 * Privacy link on the splash screen's dialog. It hides the dialog and opens the URL from the
 * privacy string resource in whatever app handles a view intent for it, such as a browser.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.SplaceScreenActivity;

public class PrivacyClickListener implements View.OnClickListener {
    private final SplaceScreenActivity activity;

    public PrivacyClickListener(SplaceScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.privacyDialog.hide();
        String url = activity.getString(R.string.privacy);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);

    }
}
