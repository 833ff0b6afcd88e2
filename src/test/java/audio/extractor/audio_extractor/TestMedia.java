package audio.extractor.audio_extractor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tiny media made with the host's ffmpeg, and what ffprobe says about a file. */
public final class TestMedia {

    /** A mono 440 Hz tone of the given seconds, coded by the file's extension (mp3, wav...). */
    public static File tone(File file, int seconds) {
        // -nostdin and -y keep ffmpeg from waiting for input or asking before overwriting. -v
        // error leaves only errors in the output. 8000 Hz mono keeps the file small.
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-ac", "1", "-ar", "8000", file.getPath());
        return file;
    }

    /** A 64x48 mp4 video with a tone as its sound, of the given seconds. */
    public static File video(File file, int seconds) {
        // -g 10 at 10 frames a second puts a keyframe every second. -shortest ends the file with
        // the shorter stream.
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:v", "libx264", "-g", "10",
                "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getPath());
        return file;
    }

    /** Duration in seconds from the container. */
    public static double duration(File file) {
        // csv=p=0 prints the bare value; trim drops the trailing newline.
        return Double.parseDouble(probe(file, "format=duration").trim());
    }

    /** The container's format name, e.g. "mp3" or "mov,mp4,m4a,3gp,3g2,mj2". */
    public static String format(File file) {
        return probe(file, "format=format_name").trim();
    }

    /** The kinds of the file's streams, one a line ("video", "audio"). */
    public static List<String> streams(File file) {
        // An empty probe gives a one-element list holding "". The list is fixed-size.
        return Arrays.asList(probe(file, "stream=codec_type").trim().split("\\s+"));
    }

    private static String probe(File file, String entries) {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", file.getPath());
    }

    private static String run(String... command) {
        try {
            Process process = new ProcessBuilder(new ArrayList<>(Arrays.asList(command)))
                    .redirectInput(new File("/dev/null")).redirectErrorStream(true).start();
            // All output is read before waitFor, so a full pipe cannot stall the process.
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IllegalStateException(String.join(" ", command) + ": " + out);
            }
            return out;
        } catch (IOException | InterruptedException e) {
            // Checked exceptions are wrapped so the helpers can be called from tests without
            // throws clauses.
            throw new IllegalStateException(e);
        }
    }

    private TestMedia() {
    }
}
