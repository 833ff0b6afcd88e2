/*
 * Handles a tap on one row of VideoSelectActivity's list. It checks that the title has an
 * extension, shows the progress view, and starts a HandlerThread whose VideoPathHandler first runs
 * ContentCopyTask. It then receives the copied path and posts OpenEditorTask to the main thread.
 * The thread, the handler and the task all share that single handler.
 */
package app.audio.callbacks;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Toast;

import audio.extractor.audio_extractor.activity.VideoSelectActivity;

public class VideoItemClickListener implements View.OnClickListener {
    private final VideoSelectActivity.VideoListAdapter adapter;
    private final int position;

    public VideoItemClickListener(VideoSelectActivity.VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try{
            String name = adapter.items.get(position).title;
            String extension="";
            // The extension test matches BatchConvertTask's: a name with no dot, or with its only
            // dot first, gives no extension and shows the retry toast.
            if (name.lastIndexOf(".") != -1 && name.lastIndexOf(".") != 0) {
                extension = name.substring(name.lastIndexOf("."));
            }
            if(!extension.equals("")) {
                // The mime type comes from the item's path field and the name without extension
                // from its artist field.
                String mimeType=adapter.items.get(position).path;
                String nameWithoutExtension=adapter.items.get(position).artist;
                VideoSelectActivity activity=adapter.activity;
                Uri uri=adapter.items.get(position).uri;
                activity.progressBar.setVisibility(View.VISIBLE);
                // Every click starts a new HandlerThread; its handler quits it once the copy is handed on.
                HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
                handlerThread.start();
                Handler handler=new VideoPathHandler(activity,handlerThread.getLooper(),extension,mimeType,nameWithoutExtension);
                handler.post(new ContentCopyTask(activity,extension,uri,handler));
            }else{
                Toast.makeText(adapter.activity,"Please try after some time",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception exception){
            Toast.makeText(adapter.activity,"Please try after some time",Toast.LENGTH_SHORT).show();
        }
    }
}
