/*
 * Click handler for the alarm row of the bottom sheet built by ItemMoreClickListener: it hides
 * that sheet first, then hands its stored file path to MyoutputFragment.setAsRingtone.
 */
package app.share;

import android.media.RingtoneManager;
import android.view.View;

import audio.extractor.audio_extractor.other.MyoutputFragment;

/**
 * Same as the ringtone action but passes RingtoneManager.TYPE_ALARM to setAsRingtone.
 */
public class AlarmClickListener  implements View.OnClickListener{

    public final MyoutputFragment fragment;
    public final String filePath;

    public AlarmClickListener(MyoutputFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        fragment.loader.hide();
        MyoutputFragment.setAsRingtone(fragment, filePath, RingtoneManager.TYPE_ALARM);
    }
}
