/*
 * Handles a tap on one row of the audio picker. It reads the row's file name and takes its
 * extension. If there is one, it shows the spinner and starts copying that item on a fresh
 * background thread. The copy (AudioFileLoader) and the reply (AudioSelectHandler) share that
 * thread's looper, and the reply reaches the activity through postToMainThread. A name without a
 * usable extension, or any exception, only shows a toast.
 */
package app.audio.callbacks;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Toast;

import audio.extractor.audio_extractor.activity.AudioSelectActivity;

public class AudioItemClickListener implements View.OnClickListener {
    private final int position;
    private final AudioSelectActivity.AudioListAdapter adapter;

    public AudioItemClickListener(AudioSelectActivity.AudioListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            String extension;
            String fileName = adapter.items.get(position).displayName;
            // The extension is taken from the last dot. "song.mp3" gives ".mp3", while "song" (no
            // dot) and ".hidden" (dot at index 0) give "", which is rejected below.
            if (fileName.lastIndexOf(".") == -1 || fileName.lastIndexOf(".") == 0) {
                extension = "";
            } else {
                extension = fileName.substring(fileName.lastIndexOf("."));
            }
            if (!extension.equals("")) {
                String displayName = adapter.items.get(position).title;
                String mimeType = adapter.items.get(position).mimeType;
                String details = adapter.items.get(position).details;
                AudioSelectActivity activity = this.adapter.activity;
                Uri uri = this.adapter.items.get(position).uri;
                activity.spinner.setVisibility(View.VISIBLE);
                // A new HandlerThread is started on every tap; its handler quits it once the copy is handed on.
                HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
                handlerThread.start();
                Handler handler = new AudioSelectHandler(activity, handlerThread.getLooper(), extension, displayName, mimeType, details);
                // Posting, rather than calling run directly, puts the copy on the background
                // looper instead of the UI thread.
                handler.post(new AudioFileLoader(activity, extension, uri, handler));
            } else {
                Toast.makeText(adapter.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(adapter.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }
}
