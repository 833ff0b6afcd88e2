/*
 * Opens the audio player for the item at a fixed position in the single-selection list. It builds
 * a subtitle from artist, formatted duration and album, and passes the item's uri, title and the
 * type "SelectAudio" in the bundle. If starting the player fails, a toast appears instead.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import audio.extractor.audio_extractor.activity.AudioSelectActivity;
import audio.extractor.audio_extractor.activity.PlayAudioActivity;

public class PlayAudioClickListener implements View.OnClickListener{
    /**
     * The position is fixed when the listener is created, but the item is looked up in
     * adapter.items at click time.
     */
    public final int position;
    public final AudioSelectActivity.AudioListAdapter adapter;
    public PlayAudioClickListener(AudioSelectActivity.AudioListAdapter adapter,int _position){
        this.adapter = adapter;
        position = _position;
    }

    @Override
    public void onClick(View view) {

        String description = "";
        try {
            // The subtitle has three forms. A null duration gives an empty subtitle. An empty
            // duration gives "artist - album". A numeric duration such as "5000" is parsed to a
            // long and passed to formatDuration. If parsing fails, the catch leaves the subtitle
            // empty.
            if (adapter.items.get(position).duration != null) {
                if (adapter.items.get(position).duration.equals(""))
                    description = adapter.items.get(position).artist + " - " + adapter.items.get(position).album;
                else
                    description = adapter.items.get(position).artist + " - " + adapter.activity.formatDuration(Long.parseLong(adapter.items.get(position).duration)) + " - " + adapter.items.get(position).album;
            }
        }catch (Exception e){
            description = "";
        }
        try {
        Bundle audiobundle = new Bundle();
        // String.valueOf turns a null uri into the text "null" instead of throwing.
        audiobundle.putString("AudioPath",String.valueOf(adapter.items.get(position).uri));
        audiobundle.putString("title",adapter.items.get(position).title);
        audiobundle.putString("title_sub",description);
        audiobundle.putString("Type","SelectAudio");
        Intent intent = new Intent(adapter.activity, PlayAudioActivity.class);
        intent.putExtras(audiobundle);
        adapter.activity.startActivity(intent);
        }catch (Exception e){
            // Any exception while building or starting the intent, such as a stale position, ends
            // here.
            Toast.makeText(adapter.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }
}
