package app.share;

import android.media.RingtoneManager;
import android.view.View;

import audio.extractor.audio_extractor.other.MyoutputFragment;

/**
 * Sets the file as the ringtone; RingtoneManager.TYPE_RINGTONE is the type passed on to setAsRingtone.
 */
public class RingtoneClickListener implements View.OnClickListener{

    public final MyoutputFragment fragment;
    public final String filePath;

    public RingtoneClickListener(MyoutputFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the ringtone call.
        fragment.loader.hide();
        MyoutputFragment.setAsRingtone(fragment, filePath, RingtoneManager.TYPE_RINGTONE);

    }
}
