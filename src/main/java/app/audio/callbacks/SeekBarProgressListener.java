/*
 * Drives the volume seek bar on the convert screen. It snaps the bar to steps of ten and copies
 * the value to the activity and to a percent label.
 */
package app.audio.callbacks;

import android.widget.SeekBar;
import android.widget.TextView;

import audio.extractor.audio_extractor.activity.AudioConvertActivity;

public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView progressLabel;
    private final AudioConvertActivity activity;

    public SeekBarProgressListener(AudioConvertActivity activity, TextView progressLabel) {
        this.activity = activity;
        this.progressLabel = progressLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division rounds down to a multiple of ten, so 47 becomes 40. The setProgress
        // below calls this method once more with 40. That call maps 40 to itself, so the bar does
        // not change and no further call follows.
        progress = (progress / 10) * 10;
        seekBar.setProgress(progress);
        activity.selectedVolume = progress;
        progressLabel.setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No action needed
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No action needed
    }
}
