/*
 * Runs on the main thread after a picked video has been copied and decides which editor screen
 * opens. VideoPathHandler posts it with the copied path carried as a plain Object. It hides the
 * progress view that VideoItemClickListener showed, then starts the cutter or the edit screen with
 * the path and name details.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import audio.extractor.audio_extractor.activity.VideoCutterActivity;
import audio.extractor.audio_extractor.activity.VideoEditActivity;
import audio.extractor.audio_extractor.activity.VideoSelectActivity;

public class OpenEditorTask implements Runnable {
    private final VideoSelectActivity activity;
    private final Object path;
    private final String extension;
    private final String mimeType;
    private final String nameWithoutExtension;

    public OpenEditorTask(VideoSelectActivity activity, Object path, String extension, String mimeType, String nameWithoutExtension) {
        this.activity = activity;
        this.path = path;
        this.extension = extension;
        this.mimeType = mimeType;
        this.nameWithoutExtension = nameWithoutExtension;
    }

    @Override
    public void run() {
        // The cast holds because ContentCopyTask always puts a String in the message, either the
        // copied path or an empty string.
        String videoPath=(String)path;
        // An empty path means nothing is opened; the progress view is hidden either way.
        activity.progressBar.setVisibility(View.GONE);
        if(!videoPath.equals("")) {
            Bundle bundle;
            Intent intent;
            // Only the type "VideoCutter" sends the extension and mime type as well. Every other
            // type opens VideoEditActivity with just the path and the name without extension.
            if(activity.type.equals("VideoCutter")){
                bundle=new Bundle();
                bundle.putString("VideoPath", videoPath);
                bundle.putString("extension", extension);
                bundle.putString("mimeType", mimeType);
                bundle.putString("nameWithoutExtension", nameWithoutExtension);
                intent = new Intent(activity.getApplicationContext(), VideoCutterActivity.class);
            }else {
                bundle=new Bundle();
                bundle.putString("VideoPath", videoPath);
                bundle.putString("nameWithoutExtension", nameWithoutExtension);
                intent = new Intent(activity.getApplicationContext(), VideoEditActivity.class);
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
