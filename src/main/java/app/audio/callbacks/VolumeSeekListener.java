package app.audio.callbacks;

import android.widget.SeekBar;
import android.widget.TextView;

import audio.extractor.audio_extractor.activity.VideoEditActivity;

/**
 * Volume slider for the edit screen. The value is held in `selectedVolume` until the settings are
 * applied.
 */
public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final VideoEditActivity activity;
    public final TextView textView;
    public VolumeSeekListener(VideoEditActivity _activity,TextView _textView){
        this.activity = _activity;
        this.textView = _textView;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // snap to steps of 10
        progress = (progress / 10) * 10;
        // Setting the progress here fires this callback again with the snapped value, which is
        // already a multiple of 10, so the repeat changes nothing. For example, 57 becomes 50.
        seekBar.setProgress(progress);
        activity.selectedVolume = progress;
        textView.setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
