package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.share.MediaList;
import audio.extractor.audio_extractor.activity.AudioCutterActivity;
import audio.extractor.audio_extractor.activity.AudioMergeDragDropActivity;

/**
 * Opens the cutter for one merge item.
 */
public class MergeCutClickListener implements View.OnClickListener {
    private final AudioMergeDragDropActivity.MergeAdapter adapterItem;
    private final int position;

    public MergeCutClickListener(AudioMergeDragDropActivity.MergeAdapter adapterItem, int position) {
        this.adapterItem = adapterItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        MediaList list = new MediaList();
        // The full list plus the position is sent, so the cutter can locate the item. The position
        // must be current for this list.
        list.items = adapterItem.files;
        b.putSerializable("selectedfiles", list);
        // The type tells the cutter that the item came from the merge screen.
        b.putString("Type", "AudioMerge");
        b.putInt("pos", position);
        Intent intent = new Intent(adapterItem.activity.getApplicationContext(), AudioCutterActivity.class);
        intent.putExtras(b);
        adapterItem.activity.startActivity(intent);
    }
}
