/*
 * Opens the audio cutter for one row of the merge list. It sends the whole list as a MediaList,
 * the type "AudioMerge" and the row's adapter position. The type tells the cutter the call came
 * from the merge screen, not the batch converter, which sends the same keys with
 * "AudioConverterBatch".
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.share.MediaList;
import audio.extractor.audio_extractor.activity.AudioCutterActivity;
import audio.extractor.audio_extractor.activity.AudioMergeDragDropActivity;

public class MergeCutClickListener implements View.OnClickListener {
    private final AudioMergeDragDropActivity.MergeAdapter adapterItem;
    private final RecyclerView.ViewHolder holder;

    public MergeCutClickListener(AudioMergeDragDropActivity.MergeAdapter adapterItem, RecyclerView.ViewHolder holder) {
        this.adapterItem = adapterItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        MediaList list = new MediaList();
        // The full list plus the row's position at tap time is sent, so the cutter can locate the
        // item even after drags.
        list.items = adapterItem.items;
        b.putSerializable("selectedfiles", list);
        b.putString("Type", "AudioMerge");
        // If the holder is unbound at tap time, this is NO_POSITION (-1), and it is sent
        // unchanged.
        b.putInt("pos", holder.getAdapterPosition());
        Intent intent = new Intent(adapterItem.activity.getApplicationContext(), AudioCutterActivity.class);
        intent.putExtras(b);
        adapterItem.activity.startActivity(intent);
    }
}
