package app.ffmpeg;

@FunctionalInterface
public interface FfmpegProgressListener {

    /**
     * Called once per finished FfmpegTask with its id and integer result.
     */
    void onProgress(long executionId, int returnCode);

}
