/*
 * Flips the selected flag of one video in the batch list and swaps the row's two icons so exactly
 * one shows. The selected icon shows when the flag is true, and the unselected icon otherwise.
 */
package app.audio.callbacks;

import android.view.View;

import app.share.AudioItem;
import audio.extractor.audio_extractor.activity.VideoToAudioBatchActivity;

public class ToggleVideoSelectionClickListener implements View.OnClickListener {
    private final VideoToAudioBatchActivity.VideoAdapter.VideoViewHolder holder;
    private final AudioItem item;

    public ToggleVideoSelectionClickListener(VideoToAudioBatchActivity.VideoAdapter videoAdapter, AudioItem item, VideoToAudioBatchActivity.VideoAdapter.VideoViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag lives in the item, so it stays with the item when the holder is rebound.
        item.selected = !item.selected;
        // The icons follow the new value. For example, a second tap turns the flag back to false
        // and shows the unselected icon again.
        if (item.selected) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.unselectedIcon.setVisibility(View.GONE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.unselectedIcon.setVisibility(View.VISIBLE);
        }
    }
}
