/*
 * Callback receiving an FFmpeg execution id and its return code.
 */
package app.ffmpeg;

@FunctionalInterface
public interface FfmpegCompletionListener {

    void onComplete(long executionId, int returnCode);

}
