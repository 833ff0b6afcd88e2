// Stand-in for mobile-ffmpeg's Config: runs the app's argument list with the host's ffmpeg program.
package com.arthenica.mobileffmpeg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Config {

    public static final int RETURN_CODE_CANCEL = 255;

    private static final Map<Long, Process> running = new ConcurrentHashMap<>();
    private static final Set<Long> cancelled = ConcurrentHashMap.newKeySet();

    /**
     * Runs ffmpeg with the given arguments and waits for it; returns its exit code, or 255 when
     * the execution was cancelled.
     */
    public static int ffmpegExecute(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        Process process;
        try {
            // Unlike mobile-ffmpeg, which runs its bundled native library inside the app, this
            // stub starts a separate ffmpeg process.
            process = new ProcessBuilder(command).redirectInput(new File("/dev/null"))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        } catch (Exception e) {
            return 1;
        }
        running.put(executionId, process);
        try {
            int returnCode = process.waitFor();
            return cancelled.remove(executionId) ? RETURN_CODE_CANCEL : returnCode;
        } catch (InterruptedException e) {
            process.destroyForcibly();
            return RETURN_CODE_CANCEL;
        } finally {
            running.remove(executionId);
        }
    }

    /**
     * Stops the running execution with this id; id 0 stops every running execution.
     */
    public static void nativeFFmpegCancel(long executionId) {
        for (Map.Entry<Long, Process> entry : running.entrySet()) {
            if (executionId == 0 || entry.getKey() == executionId) {
                cancelled.add(entry.getKey());
                entry.getValue().destroyForcibly();
            }
        }
    }
}
