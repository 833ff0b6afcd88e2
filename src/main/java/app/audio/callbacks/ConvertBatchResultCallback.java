/*
 * Handles the end of one FFmpeg run in a batch conversion, with one instance per output file. All
 * instances share the processing activity's completedCount. A successful run asks the media
 * scanner to index its output. When the count equals the number of input files, it clears the temp
 * folder and opens the output folder screen with the batch type. A run ending with any code other
 * than 0 or 255 shows a toast and sends the user back to the main screen.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.ffmpeg.FfmpegCompletionListener;

import audio.extractor.audio_extractor.activity.MainActivity;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;

import java.io.File;

public class ConvertBatchResultCallback implements FfmpegCompletionListener {
    public final VideoProcessActivity activity;
    public final String outputPath;
    public final String type;
    public ConvertBatchResultCallback(VideoProcessActivity _activity,String _outputPath,String _type){
        this.activity = _activity;
        this.outputPath = _outputPath;
        this.type = _type;
    }
    @Override
    public void onComplete(long executionId, int returnCode) {
        // The count rises before the return code is checked, so cancelled and failed runs also
        // count. The jump to the output folder, however, happens only in the success branch. For
        // example, with 3 files where the third run to finish is cancelled, the count reaches 3
        // but no navigation occurs.
        activity.completedCount++;
        // return code 0: success, 255: cancelled
        if (returnCode == 0) {
            // An empty output path skips the media scan but still takes part in the completion
            // check.
            if (!outputPath.equals("")) {
                File file = new File(outputPath);
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            // leave only once every file of the batch is done
            if(activity.completedCount == activity.mediaFiles.size()) {
                activity.deleteRecursively(activity.getExternalFilesDir("temp"));
                Bundle bundle = new Bundle();
                bundle.putString("Type", type);
                Intent intent = new Intent(activity, MyOutputFolderActivity.class);
                // finishAffinity() closes this task's activities before the next screen starts, so
                // Back does not return to the processing screen.
                activity.finishAffinity();
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else if (returnCode == 255) {
            Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
        } else {
            Toast.makeText(activity, "something wrong. try after some time", Toast.LENGTH_SHORT).show();
            Log.i("mobile-ffmpeg", String.format("Async command execution failed with returnCode=%d.", returnCode));
            Intent intent = new Intent(activity, MainActivity.class);
            activity.finishAffinity();
            activity.startActivity(intent);
        }
    }
}
