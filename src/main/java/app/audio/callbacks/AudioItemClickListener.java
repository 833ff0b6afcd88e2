package app.audio.callbacks;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Toast;

import audio.extractor.audio_extractor.activity.AudioSelectActivity;

/**
 * Begins the copy of the tapped audio item on a new thread.
 */
public class AudioItemClickListener implements View.OnClickListener {
    private final int position;
    private final AudioSelectActivity.AudioListAdapter adapterHolder;

    public AudioItemClickListener(AudioSelectActivity.AudioListAdapter adapterHolder, int position) {
        this.adapterHolder = adapterHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            String extension;
            String path = adapterHolder.items.get(position).displayName;
            // A name with no dot, or with a dot only at index 0, gets no extension and is
            // rejected.
            if (path.lastIndexOf(".") == -1 || path.lastIndexOf(".") == 0) {
                extension = "";
            } else {
                // The extension keeps its dot, for example "song.mp3" gives ".mp3".
                extension = path.substring(path.lastIndexOf("."));
            }
            if (!extension.equals("")) {
                String displayName = adapterHolder.items.get(position).title;
                // This MIME type fills the handler's second-name slot, and the details fill its
                // third.
                String mimeType = adapterHolder.items.get(position).mimeType;
                String details = adapterHolder.items.get(position).details;
                AudioSelectActivity activity1 = this.adapterHolder.activity;
                Uri uri = this.adapterHolder.items.get(position).uri;
                activity1.spinner.setVisibility(View.VISIBLE);
                // A new HandlerThread is started on every tap; its handler quits it once the copy is handed on.
                HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
                handlerThread.start();
                Handler handler = new AudioSelectHandler(activity1, handlerThread.getLooper(), extension, displayName, mimeType, details);
                // The loader runs on the same looper that later handles its message.
                handler.post(new AudioFileLoader(activity1, extension, uri, handler));
            } else {
                Toast.makeText(adapterHolder.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, such as a stale position, shows the same toast.
            Toast.makeText(adapterHolder.activity, "Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }
}
