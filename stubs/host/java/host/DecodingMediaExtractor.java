// Host stand-in: the device's media extractor and raw decoder; the samples come from Debian's ffmpeg.
package host;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * When the app opens a file with MediaExtractor, its first audio stream is decoded with ffmpeg and
 * registered as one "audio/raw" track (16-bit little-endian PCM), as a device's extractor hands a
 * WAV file's samples to its raw decoder. install() registers that pass-through raw decoder.
 */
@Implements(MediaExtractor.class)
public class DecodingMediaExtractor extends ShadowMediaExtractor {

    public static void install() {
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_RAW,
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
    }

    // Size and modification time of the file last registered under each path.
    private static final Map<String, String> registered = new HashMap<>();

    // A file rewritten under the same path (the app's temp copies) is read again, as a device reads the file as it is.
    @Override
    @Implementation
    protected void setDataSource(String path) {
        File file = new File(path);
        String stamp = file.length() + "@" + file.lastModified();
        super.setDataSource(path);
        if (file.isFile() && (getTrackCount() == 0 || !stamp.equals(registered.get(path))) && register(path)) {
            registered.put(path, stamp);
            super.setDataSource(path);
        }
    }

    private static boolean register(String path) {
        Map<DataSource, ?> tracks = ReflectionHelpers.getStaticField(ShadowMediaExtractor.class, "tracksMap");
        tracks.remove(DataSource.toDataSource(path));
        try {
            String[] stream = run("ffprobe", "-v", "error", "-select_streams", "a:0",
                    "-show_entries", "stream=sample_rate,channels", "-of", "csv=p=0", path)
                    .toString(StandardCharsets.US_ASCII).trim().split(",");
            if (stream.length < 2) {
                return false;
            }
            int sampleRate = Integer.parseInt(stream[0].trim());
            int channels = Integer.parseInt(stream[1].trim());
            byte[] pcm = run("ffmpeg", "-nostdin", "-v", "error", "-i", path, "-map", "0:a:0",
                    "-f", "s16le", "-acodec", "pcm_s16le", "-").toByteArray();
            // Every file gives one raw 16-bit PCM track, decoded from its first audio stream.
            // Android's MediaExtractor lists each stream with its own encoded format.
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, sampleRate, channels);
            format.setLong(MediaFormat.KEY_DURATION, pcm.length / (2L * channels) * 1000000L / sampleRate);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, pcm);
            return true;
        } catch (IOException | InterruptedException | NumberFormatException e) {
            return false;
        }
    }

    static ByteArrayOutputStream run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command)
                .redirectInput(new File("/dev/null"))
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        if (process.waitFor() != 0) {
            throw new IOException(command[0] + " failed on " + command[command.length - 1]);
        }
        return out;
    }
}
