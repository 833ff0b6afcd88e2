/*
 * Copies each audio file picked on the multiple-selection screen into the app's "temp" folder and
 * records it as an AudioClip in the activity's mergeList. Each copy is named "abc_" plus the list
 * index plus the original extension. When done, or after an unexpected exception, it sends one
 * message carrying mergeList to the given handler. MultipleSelectHandler reacts to that message by
 * opening the next screen.
 */
package app.audio.callbacks;

import android.os.Handler;
import android.os.Message;

import audio.extractor.audio_extractor.activity.AudioSelectMultipleActivity;

import app.share.AudioClip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class CopyFilesRunnable implements Runnable {
    public final AudioSelectMultipleActivity activity;
    public final Handler handler;
    public CopyFilesRunnable(AudioSelectMultipleActivity _activity,Handler _handler) {
        this.activity = _activity;
        this.handler = _handler;
    }

    @Override
    public void run() {
        try {
            // Every pass of the loop adds one, both for copied items and for skipped ones.
            int handledCount = 0;
            for (int i = 0; i < activity.selectedList.size(); i++) {
                String ext = "";
                String fileName = activity.selectedList.get(i).displayName;
                // The extension is taken from the last dot, provided the dot is not the first
                // character. "song.mp3" gives ".mp3". "noext" and ".hidden" give "", and those
                // items are skipped without a clip.
                if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0)
                    ext = fileName.substring(fileName.lastIndexOf("."));
                if (!ext.equals("")) {
                    fileName = activity.selectedList.get(i).displayName;
                    // Using the loop index keeps names unique even when two picks share a display
                    // name. For example, index 2 with ".mp3" gives "abc_2.mp3".
                    String tempName = "abc_" + i + ext;
                    String destAudioPath = activity.getExternalFilesDir("temp").getPath() + File.separatorChar + tempName;
                    InputStream inputStream = null;
                    try {
                        inputStream = activity.getContentResolver().openInputStream(activity.selectedList.get(i).uri);
                    } catch (FileNotFoundException e) {
                        // A file that can no longer be opened is skipped, like one without an extension.
                        e.printStackTrace();
                        handledCount++;
                        continue;
                    }
                    // The clip stores whatever path copyStreamToFile returns, not necessarily the
                    // one passed in.
                    destAudioPath = AudioSelectMultipleActivity.copyStreamToFile(activity,inputStream, destAudioPath);
                    AudioClip clip = new AudioClip();
                    clip.path = destAudioPath;
                    clip.name = fileName;
                    clip.duration = activity.selectedList.get(i).duration;
                    clip.size = activity.selectedList.get(i).size;
                    clip.startTime = 99999;
                    clip.endTime = 99999;
                    clip.artist = activity.selectedList.get(i).artist;
                    clip.title = activity.selectedList.get(i).title;
                    activity.mergeList.add(clip);
                }

                handledCount++;
            }
            // Since every iteration adds one, this holds after a full loop, and exactly one
            // message is sent on the normal path.
            if (handledCount >= activity.selectedList.size()) {
                Message message = new Message();
                // The message carries the activity's own mergeList reference, not a snapshot.
                message.obj = activity.mergeList;
                handler.sendMessage(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The clips copied so far are still handed on, so the waiting screen does not wait forever.
            Message message = new Message();
            message.obj = activity.mergeList;
            handler.sendMessage(message);
        }
    }
}
