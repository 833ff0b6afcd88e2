/*
 * Starts a batch video-to-audio job. It hides the spinner and opens the processing screen with the
 * selected videos as a MediaList, the type "VideoToAudioBatch", and the activity's output format
 * and MIME type. Because it changes a view's visibility, it has to run on the main thread, for
 * example through runOnUiThread or a main-looper Handler.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.share.MediaList;
import audio.extractor.audio_extractor.activity.VideoProcessActivity;
import audio.extractor.audio_extractor.activity.VideoToAudioBatchActivity;

public class VideoToAudioBatchStarter implements Runnable {
    private final VideoToAudioBatchActivity activity;

    public VideoToAudioBatchStarter(VideoToAudioBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MediaList list = new MediaList();
        list.items = activity.selectedItems;
        Bundle b = new Bundle();
        activity.spinner.setVisibility(View.GONE);
        b.putSerializable("selectedfiles", list);
        b.putString("Type", "VideoToAudioBatch");
        b.putString("formateType", activity.outputFormat);
        b.putString("mime_type", activity.outputMimeType);
        Intent intent = new Intent(activity.getApplicationContext(), VideoProcessActivity.class);
        intent.putExtras(b);
        activity.startActivity(intent);
    }
}
