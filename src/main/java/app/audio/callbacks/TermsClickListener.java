/*
 * Terms link on the splash screen's privacy dialog. It hides the dialog, then opens the URL in the
 * terms string resource through a view intent, the same way the privacy link does.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.SplaceScreenActivity;

public class TermsClickListener implements View.OnClickListener {
    private final SplaceScreenActivity activity;

    public TermsClickListener(SplaceScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.privacyDialog.hide();
        String url = activity.getString(R.string.term);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
