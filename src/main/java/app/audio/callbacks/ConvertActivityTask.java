package app.audio.callbacks;

import audio.extractor.audio_extractor.activity.AudioConvertActivity;

/**
 * Runnable with a single shared instance; running it only reads a static field of
 * AudioConvertActivity.
 */
public final class ConvertActivityTask implements Runnable {
    public static final ConvertActivityTask INSTANCE = new ConvertActivityTask();
    @Override
    public final void run() {
        // Only touches the activity class; nothing else is done here.
        int index = AudioConvertActivity.NO_ARG;
    }
}
