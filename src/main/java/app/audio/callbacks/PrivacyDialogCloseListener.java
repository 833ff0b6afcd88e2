/*
 * Closes the splash screen's privacy dialog with hide(), keeping the same instance. The privacy
 * and terms links hide it the same way.
 */
package app.audio.callbacks;

import android.view.View;

import audio.extractor.audio_extractor.activity.SplaceScreenActivity;

public class PrivacyDialogCloseListener implements View.OnClickListener {
    private final SplaceScreenActivity activity;

    public PrivacyDialogCloseListener(SplaceScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.privacyDialog.hide();
    }
}
