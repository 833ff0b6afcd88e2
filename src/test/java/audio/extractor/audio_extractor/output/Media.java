package audio.extractor.audio_extractor.output;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tiny media made with Debian's ffmpeg at test time. */
final class Media {
    private Media() {
    }

    /** A 440 Hz tone of the given length, in the format the name's extension says. */
    static File tone(String name, int seconds) throws Exception {
        return ffmpeg(name, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds);
    }

    /** A small one-second video with sound. */
    static File video(String name) throws Exception {
        return ffmpeg(name, "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=1",
                "-f", "lavfi", "-i", "sine=duration=1", "-pix_fmt", "yuv420p", "-shortest");
    }

    private static File ffmpeg(String name, String... inputs) throws IOException, InterruptedException {
        File out = new File(Files.createTempDirectory("media").toFile(), name);
        List<String> argv = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        argv.addAll(Arrays.asList(inputs));
        argv.add(out.getAbsolutePath());
        Process p = new ProcessBuilder(argv).redirectInput(new File("/dev/null")).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("ffmpeg failed for " + name);
        }
        return out;
    }
}
