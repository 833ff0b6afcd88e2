/*
 * Opens the audio player for one item of the multiple-selection list. It holds the AudioItem
 * itself rather than a position, and builds the same artist, duration and album subtitle. The
 * bundle is tagged "SelectMultipleAudio". Starting the activity is not wrapped in a try block.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import audio.extractor.audio_extractor.activity.AudioSelectMultipleActivity;
import audio.extractor.audio_extractor.activity.PlayAudioActivity;

import app.share.AudioItem;

public class PlayMultipleAudioClickListener implements View.OnClickListener{
    public final AudioItem item;
    public final AudioSelectMultipleActivity.AudioListAdapter adapter;
    public PlayMultipleAudioClickListener(AudioSelectMultipleActivity.AudioListAdapter adapter, AudioItem _item){
        this.adapter =adapter;
        this.item = _item;
    }
    @Override
    public void onClick(View view) {
        String description = "";
        // Same subtitle rules: a null duration gives empty text, an empty duration gives "artist -
        // album", and a duration that is not numeric is caught and gives empty text.
        try {
            if (item.duration != null) {
                if (item.duration.equals(""))
                    description = item.artist + " - " + item.album;
                else
                    description = item.artist+ " - " + adapter.activity.formatDuration(Long.parseLong(item.duration)) + " - " + item.album;
            }
        }catch (Exception e){
            description = "";
        }
        Bundle audiobundle = new Bundle();
        // The uri goes through String.valueOf, so a null uri is passed as the text "null".
        audiobundle.putString("AudioPath",String.valueOf(item.uri));
        audiobundle.putString("title",item.title);
        audiobundle.putString("title_sub",description);
        audiobundle.putString("Type","SelectMultipleAudio");
        Intent intent = new Intent(adapter.activity, PlayAudioActivity.class);
        intent.putExtras(audiobundle);
        adapter.activity.startActivity(intent);
    }
}
