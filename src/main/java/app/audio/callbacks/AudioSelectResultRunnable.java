/*
 * Runs on the main thread after an audio copy finishes. It hides the spinner and, when the copy
 * produced a path, opens the cutter or the converter screen, chosen by the activity's type. The
 * copied file's path, name, extension without its dot and MIME type go along in a Bundle. Any
 * other type value opens nothing.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import audio.extractor.audio_extractor.activity.AudioConvertActivity;
import audio.extractor.audio_extractor.activity.AudioCutterActivity;
import audio.extractor.audio_extractor.activity.AudioSelectActivity;

public class AudioSelectResultRunnable implements Runnable {
    private final AudioSelectActivity activity;
    private final Object pathHolder;
    private final String name;
    private final String extension;
    private final String mimeType;

    public AudioSelectResultRunnable(AudioSelectActivity activity, Object pathHolder, String name, String extension, String mimeType) {
        this.activity = activity;
        this.pathHolder = pathHolder;
        this.name = name;
        this.extension = extension;
        this.mimeType = mimeType;
    }


    @Override
    public void run() {
        // An empty path means the copy failed. In that case the spinner is hidden and nothing opens.
        String outPath = (String) pathHolder;
        activity.spinner.setVisibility(View.GONE);
        if (!outPath.equals("")) {
            Bundle b = new Bundle();
            if (activity.type.equals("AudioCutter")) {
                b.putString("AudioPath", outPath);
                b.putString("nameWithoutExtension", name);
                // The dot is stripped, so ".mp3" is sent as "mp3".
                b.putString("AudioExtension", extension.replace(".", ""));
                b.putString("AudioMimeType", mimeType);
                // Only the cutter branch passes Type. This lets the cutter tell this single-file
                // entry apart from the batch and merge entries, which send their own Type values.
                b.putString("Type", activity.type);
                b.putString("nameWithoutExtension", name);
                Intent intent = new Intent(activity.getApplicationContext(), AudioCutterActivity.class);
                intent.putExtras(b);
                activity.startActivity(intent);
            } else {
                if (activity.type.equals("AudioConverter")) {
                    b.putString("AudioPath", outPath);
                    b.putString("nameWithoutExtension", name);
                    b.putString("AudioExtension", extension.replace(".", ""));
                    b.putString("AudioMimeType", mimeType);
                    Intent intent = new Intent(activity.getApplicationContext(), AudioConvertActivity.class);
                    intent.putExtras(b);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
