/*
 * Makes the video cutter's fast and slow radio buttons act as one choice: a click checks fast and
 * unchecks slow. VideoCutModeClickListener later reads the fast button to pick the mode.
 */
package app.audio.callbacks;

import android.view.View;
import android.widget.RadioButton;

import audio.extractor.audio_extractor.activity.VideoCutterActivity;

public class FastModeSelectListener implements View.OnClickListener {
    private final RadioButton fastButton;
    private final RadioButton slowButton;

    public FastModeSelectListener(VideoCutterActivity activity, RadioButton fastButton, RadioButton slowButton) {
        this.fastButton = fastButton;
        this.slowButton = slowButton;
    }

    @Override
    public void onClick(View v) {
        fastButton.setChecked(true);
        slowButton.setChecked(false);
    }
}
