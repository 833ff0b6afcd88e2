/*
 * Counterpart of the fast-mode listener for the video cutter: a click checks slow and unchecks
 * fast. After either listener runs, exactly one of the pair is checked.
 */
package app.audio.callbacks;

import android.view.View;
import android.widget.RadioButton;

import audio.extractor.audio_extractor.activity.VideoCutterActivity;

public class SlowModeSelectListener implements View.OnClickListener {
    private final RadioButton fastButton;
    private final RadioButton slowButton;

    public SlowModeSelectListener(VideoCutterActivity activity, RadioButton fastButton, RadioButton slowButton) {
        this.fastButton = fastButton;
        this.slowButton = slowButton;
    }

    @Override
    public void onClick(View v) {
        fastButton.setChecked(false);
        slowButton.setChecked(true);
    }
}
