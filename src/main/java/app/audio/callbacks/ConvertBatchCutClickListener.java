/*
 * Opens the audio cutter for one row of the batch-convert list. It sends the whole file list as a
 * serializable MediaList, the type "AudioConverterBatch" and the row's current adapter position.
 * With these the cutter can pick the tapped item out of the list.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.share.MediaList;
import audio.extractor.audio_extractor.activity.AudioConvertBatchActivity;
import audio.extractor.audio_extractor.activity.AudioCutterActivity;

public class ConvertBatchCutClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final AudioConvertBatchActivity.TrackAdapter adapterItem;

    public ConvertBatchCutClickListener(AudioConvertBatchActivity.TrackAdapter adapterItem, RecyclerView.ViewHolder holder) {
        this.adapterItem = adapterItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        MediaList list = new MediaList();
        // The whole list is sent together with the row's position at tap time, which stays right
        // after drags.
        list.items = adapterItem.files;
        b.putSerializable("selectedfiles", list);
        b.putString("Type", "AudioConverterBatch");
        // getAdapterPosition returns NO_POSITION (-1) if the holder is no longer bound, and that
        // value is passed on as is.
        b.putInt("pos", holder.getAdapterPosition());
        Intent intent = new Intent(adapterItem.activity.getApplicationContext(), AudioCutterActivity.class);
        intent.putExtras(b);
        adapterItem.activity.startActivity(intent);
    }
}
