/*
 * Callbacks for touch and value events of a CustomRangeSeekBar. Each callback receives the bar,
 * the which argument and the current float value.
 */
package app.task;

import audio.extractor.audio_extractor.customVideoViews.CustomRangeSeekBar;

public interface RangeSeekListener {
    public void onStartTracking(CustomRangeSeekBar rangeSeekBar, int which, float value);

    public void onValueChange(CustomRangeSeekBar rangeSeekBar, int which, float value);

    public void onStopTracking(CustomRangeSeekBar rangeSeekBar, int which, float value);

    public void onTouchEnd(CustomRangeSeekBar rangeSeekBar, int which, float value);
}
