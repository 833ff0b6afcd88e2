package app.ffmpeg;

import java.util.concurrent.atomic.AtomicLong;

public class FfmpegDefaults {

    /**
     * 3000 ms is three seconds. Atomic, so threads can replace it without locking.
     */
    public static final AtomicLong defaultTimeoutMs = new AtomicLong(3000L);

}
