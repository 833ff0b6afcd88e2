/*
 * Maps FFmpeg log level numbers to enum constants, ordered from least to most verbose, and
 * fromCode turns a raw number back into a constant.
 */
package app.ffmpeg;

public enum LogLevel {

    AV_LOG_STDERR(-16),
    AV_LOG_QUIET(-8),
    AV_LOG_PANIC(0),
    AV_LOG_FATAL(8),
    AV_LOG_ERROR(16),
    AV_LOG_WARNING(24),
    AV_LOG_INFO(32),
    AV_LOG_VERBOSE(40),
    AV_LOG_DEBUG(48),
    AV_LOG_TRACE(56);

    /**
     * Raw level number that fromCode matches exactly.
     */
    public int code;

    LogLevel(int code) {
        this.code = code;
    }

    public static LogLevel fromCode(final int code) {
        if (code == AV_LOG_STDERR.code) {
            return AV_LOG_STDERR;
        } else if (code == AV_LOG_QUIET.code) {
            return AV_LOG_QUIET;
        } else if (code == AV_LOG_PANIC.code) {
            return AV_LOG_PANIC;
        } else if (code == AV_LOG_FATAL.code) {
            return AV_LOG_FATAL;
        } else if (code == AV_LOG_ERROR.code) {
            return AV_LOG_ERROR;
        } else if (code == AV_LOG_WARNING.code) {
            return AV_LOG_WARNING;
        } else if (code == AV_LOG_INFO.code) {
            return AV_LOG_INFO;
        } else if (code == AV_LOG_VERBOSE.code) {
            return AV_LOG_VERBOSE;
        } else if (code == AV_LOG_DEBUG.code) {
            return AV_LOG_DEBUG;
        } else {
            // Fallback for every code not matched above, so 56 and unknown values such as 5 or 100
            // all map to AV_LOG_TRACE.
            return AV_LOG_TRACE;
        }
    }

}
