/*
 * Opens a player for the clicked output item. Items whose type is "VideoCutter" go to
 * PlayVideoActivity with their path under "VideoPath". Every other item goes to PlayAudioActivity
 * with its path, title, a built subtitle and the fixed type "SelectMultipleAudio". The activity is
 * started from the adapter's fragment.
 */
package app.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import audio.extractor.audio_extractor.activity.PlayAudioActivity;
import audio.extractor.audio_extractor.activity.PlayVideoActivity;
import audio.extractor.audio_extractor.other.MyoutputFragment;

public class ItemClickListener implements View.OnClickListener {



    public final MyoutputFragment.ItemAdapter adapter;
    public final int  position;
    public ItemClickListener(MyoutputFragment.ItemAdapter adapter, int position) {

        this.adapter = adapter;
        this.position  =position;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up by position at click time, so it reflects the adapter's list at
        // that moment.
        String filePath = adapter.items.get(position).filePath;
        Intent intent;
        if (adapter.items.get(position).type.equals("VideoCutter")) {
            Bundle bundle = new Bundle();
            bundle.putString("VideoPath", filePath);
            bundle.putString("Video_nameWithoutExtension", "");
            intent = new Intent(adapter.fragment.getActivity(), PlayVideoActivity.class);
            intent.putExtras(bundle);
        } else {
            Bundle bundle = new Bundle();
            String title_sub;
            // An empty duration gives "artist - album"; otherwise the duration must parse with
            // Long.parseLong and is formatted by the fragment, giving "artist - <formatted
            // duration> - album".
            if (adapter.items.get(position).duration.equals("")) {
                title_sub = adapter.items.get(position).artist + " - " + adapter.items.get(position).album;
            } else {
                title_sub = adapter.items.get(position).artist + " - " + adapter.fragment.formatDuration(Long.parseLong(adapter.items.get(position).duration)) + " - " + adapter.items.get(position).album;
            }
            bundle.putString("AudioPath", filePath);
            bundle.putString("title", adapter.items.get(position).title);
            bundle.putString("title_sub", title_sub);
            bundle.putString("Type", "SelectMultipleAudio");
            intent = new Intent(adapter.fragment.getActivity(), PlayAudioActivity.class);
            intent.putExtras(bundle);
        }
        adapter.fragment.startActivity(intent);
    }
}
