/*
 * Holds one progress snapshot of an FFmpeg run, with frame count, frame rate, quality, size, time,
 * bitrate and speed tied to an execution id.
 */
package app.ffmpeg;

import app.ui.TextBuilder;

public class Statistics {

    /**
     * Fields are public and mutable, and all are zero until set.
     */
    public long executionId = 0;
    public int videoFrameNumber = 0;
    public float videoFps = 0;
    public float videoQuality = 0;
    public long size = 0;
    public int time = 0;
    public double bitrate = 0;
    public double speed = 0;

    public Statistics() {
    }

    @Override
    public String toString() {
        // Builds a one-line Statistics{...} text through TextBuilder, with the fields in
        // declaration order.
        return TextBuilder.newBuilderWith("Statistics{", "executionId=").append(executionId)
                .append(", videoFrameNumber=").append(videoFrameNumber)
                .append(", videoFps=").append(videoFps)
                .append(", videoQuality=").append(videoQuality)
                .append(", size=").append(size)
                .append(", time=").append(time)
                .append(", bitrate=").append(bitrate)
                .append(", speed=").append(speed)
                .append('}')
                .toString();
    }

}
