/*
 * Runs one FFmpeg command off the main thread through AsyncTask, then passes the execution id and
 * return code to an optional listener.
 */
package app.ffmpeg;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;

public class FfmpegTask extends AsyncTask<Void, Void, Integer> {

    public final Long executionId;
    public final String[] arguments;
    public final FfmpegCompletionListener callback;

    public FfmpegTask(final long executionId, final String[] arguments, final FfmpegCompletionListener callback) {
        this.executionId = executionId;
        this.arguments = arguments;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        // Blocks the worker thread until the native run ends, and its return code becomes
        // onPostExecute's input.
        return Config.ffmpegExecute(executionId, arguments);
    }

    @Override
    public void onPostExecute(Integer returnCode) {
        // With a null listener the result is dropped.
        if (callback != null) {
            callback.onComplete(executionId, returnCode);
        }
    }

}
