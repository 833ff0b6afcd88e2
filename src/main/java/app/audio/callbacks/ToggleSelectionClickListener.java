/*
 * Flips an audio item's selected flag and swaps the two icons on its row, so exactly one of the
 * select and deselect icons is visible. The adapter argument is not kept.
 */
package app.audio.callbacks;

import android.view.View;

import audio.extractor.audio_extractor.activity.AudioSelectMultipleActivity;

import app.share.AudioItem;

public class ToggleSelectionClickListener implements View.OnClickListener{
    public final AudioItem item;
    public final AudioSelectMultipleActivity.AudioListAdapter.AudioViewHolder holder;
    public ToggleSelectionClickListener(AudioSelectMultipleActivity.AudioListAdapter adapter, AudioItem _item, AudioSelectMultipleActivity.AudioListAdapter.AudioViewHolder _holder){
        this.item = _item;
        this.holder = _holder;
    }
    @Override
    public void onClick(View view) {
        // The icons are set from the new flag value after the toggle, so the row always shows the
        // item's current state.
        item.selected = !item.selected;
        if(item.selected){
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.deselectIcon.setVisibility(View.GONE);
        }else{
            holder.selectIcon.setVisibility(View.GONE);
            holder.deselectIcon.setVisibility(View.VISIBLE);
        }
    }
}
