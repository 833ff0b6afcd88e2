package app.audio.callbacks;

import audio.extractor.audio_extractor.activity.AudioCutterActivity;

/**
 * Runnable with a single shared instance; running it only reads a static field of
 * AudioCutterActivity.
 */
public final class CutterActivityTask implements Runnable {
   public static final CutterActivityTask INSTANCE =new CutterActivityTask();
   @Override
   public final void run() {
      // Only touches the activity class; nothing else is done here.
      int i=AudioCutterActivity.DEFAULT_POSITION;
   }
}
