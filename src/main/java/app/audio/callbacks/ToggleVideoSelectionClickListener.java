package app.audio.callbacks;

import android.view.View;

import app.share.AudioItem;
import audio.extractor.audio_extractor.activity.VideoToAudioBatchActivity;

/**
 * Flips an item's selection flag and shows exactly one of the two icons.
 */
public class ToggleVideoSelectionClickListener implements View.OnClickListener {
    private final VideoToAudioBatchActivity.VideoAdapter.VideoViewHolder holder;
    private final AudioItem state;

    /**
     * The adapter parameter is accepted but not kept.
     */
    public ToggleVideoSelectionClickListener(VideoToAudioBatchActivity.VideoAdapter videoAdapter, AudioItem state, VideoToAudioBatchActivity.VideoAdapter.VideoViewHolder holder) {
        this.state = state;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag lives in the item state, so it stays with the item when the holder is rebound.
        state.selected = !state.selected;
        if (state.selected) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.unselectedIcon.setVisibility(View.GONE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.unselectedIcon.setVisibility(View.VISIBLE);
        }
    }
}
