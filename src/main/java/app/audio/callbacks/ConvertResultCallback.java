/*
 * Single-file counterpart of the batch callback. On return code 0 it asks the media scanner to
 * index the output, deletes the temp folder, and opens the output folder screen. That screen is
 * tagged with the activity's processType. Code 255 is ignored. Any other code shows a toast, logs
 * the code, and returns to the main screen with the task's activities cleared.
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

public class ConvertResultCallback implements FfmpegCompletionListener {
    public final VideoProcessActivity activity;
    public final String outputPath;
    public ConvertResultCallback(VideoProcessActivity _activity,String _outputPath){
    this.activity = _activity;
        this.outputPath = _outputPath;
    }
    @Override
    public void onComplete(long executionId, int returnCode) {
        // return code 0: success, 255: cancelled
        if (returnCode == 0) {

            // An empty output path skips only the scan; cleanup and navigation still run.
            if (!outputPath.equals("")) {
                File file = new File(outputPath);
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            }
            // With one output there is nothing left to wait for, so temp files go as soon as the
            // run succeeds.
            activity.deleteRecursively(activity.getExternalFilesDir("temp"));
            Bundle bundle = new Bundle();
            bundle.putString("Type",activity.processType);
            Intent intent = new Intent(activity, MyOutputFolderActivity.class);
            // The intent was built from the activity before finishAffinity(), and startActivity is
            // still called on that finishing activity. Back therefore cannot return to processing.
            activity.finishAffinity();
            intent.putExtras(bundle);
            activity.startActivity(intent);



        } else if (returnCode == 255) {
        } else {
            Toast.makeText(activity, "something wrong. try after some time", Toast.LENGTH_SHORT).show();
            Log.i("mobile-ffmpeg", String.format("Async command execution failed with returnCode=%d.", returnCode));
            Intent intent = new Intent(activity, MainActivity.class);
            activity.finishAffinity();
            activity.startActivity(intent);
        }

    }
}
