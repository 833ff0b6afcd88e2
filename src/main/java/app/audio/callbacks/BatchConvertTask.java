/*
 * Runs off the main thread and turns each entry of the activity's pendingVideoList into a copied
 * temp file plus an AudioClip that is appended to selectedItems. It then hands that list, through
 * a message, to the handler it was given. In the shown code that handler is BatchDoneHandler,
 * which starts the next step on the main thread. Entries whose name has no usable extension, or
 * whose content can't be opened, are skipped. The list is shared with the activity and changed in
 * place.
 */
package app.audio.callbacks;

import android.os.Handler;
import android.os.Message;

import audio.extractor.audio_extractor.activity.VideoToAudioBatchActivity;

import app.share.AudioClip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class BatchConvertTask implements Runnable {
    private final VideoToAudioBatchActivity activity;
    private final Handler handler;

    public BatchConvertTask(VideoToAudioBatchActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            int i=0;
            for(;;){
                if(i>=activity.pendingVideoList.size()) {
                    break;
                }
                String name=activity.pendingVideoList.get(i).displayName;
                String extension="";
                // The extension is taken from the last dot. For example, "clip.mp4" gives ".mp4".
                // "video" has no dot and ".mp4" has its dot at index 0, so both give no extension
                // and are skipped.
                if (name.lastIndexOf(".") != -1 && name.lastIndexOf(".") != 0) {
                    extension = name.substring(name.lastIndexOf("."));
                }
                if(!extension.equals("")) {
                    String fileName=activity.pendingVideoList.get(i).displayName;
                    // The list index goes into the temp name, e.g. "abc_2.mp4", so files from one
                    // run never share a name. Skipped entries leave gaps in the numbering.
                    String path = activity.getExternalFilesDir("temp").getPath() + File.separatorChar + "abc_" + i + extension;
                    InputStream inputStream = null;
                    try {
                        inputStream = activity.getContentResolver().openInputStream(activity.pendingVideoList.get(i).uri);
                    } catch (FileNotFoundException exception) {
                        // A video that can no longer be opened is skipped, like one without an extension.
                        exception.printStackTrace();
                        i++;
                        continue;
                    }
                    String filePath = VideoToAudioBatchActivity.copyStreamToFile(activity, inputStream, path);
                    AudioClip clip=new AudioClip();
                    clip.path=filePath;
                    clip.name=fileName;
                    clip.duration=activity.pendingVideoList.get(i).duration;
                    clip.mimeType=activity.pendingVideoList.get(i).mimeType;
                    clip.startTime=99999;
                    clip.endTime=99999;
                    clip.size=activity.pendingVideoList.get(i).size;
                    clip.nameWithoutExtension=activity.pendingVideoList.get(i).nameWithoutExtension;

                    // Clips are appended to whatever selectedItems already holds. The list is not
                    // cleared here.
                    activity.selectedItems.add(clip);
                }
                i++;
            }
            // Always true once the loop ends; after an exception the catch below sends it instead.
            if (i>=activity.pendingVideoList.size()) {
                Message message=new Message();
                message.obj=activity.selectedItems;
                handler.sendMessage(message);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Message message=new Message();
            message.obj=activity.selectedItems;
            handler.sendMessage(message);
        }
    }
}
