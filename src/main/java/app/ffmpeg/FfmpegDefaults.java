package app.ffmpeg;

import java.util.concurrent.atomic.AtomicLong;

public class FfmpegDefaults {

    /**
     * The counter FFmpeg execution ids are taken from, starting at 3000. Atomic, so threads can
     * take ids without locking.
     */
    public static final AtomicLong executionIdCounter = new AtomicLong(3000L);

}
