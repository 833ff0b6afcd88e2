/*
 * Plays the video whose path arrives in the "VideoPath" extra, using a VideoView with standard
 * MediaController controls anchored to it. Playback starts as soon as the screen is created. When
 * the screen is paused, the controls are hidden and the video is paused.
 */
package audio.extractor.audio_extractor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import audio.extractor.audio_extractor.R;

import butterknife.ButterKnife;

public class PlayVideoActivity extends AppCompatActivity {
    public VideoView videoView;
    public String videoPath;
    public MediaController mediaController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this, getWindow().getDecorView());
        if (getIntent().getExtras() != null) {
            // The extra key must match the key used by whichever screen launches this one.
            videoPath = getIntent().getExtras().getString("VideoPath");
        }
        videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(videoPath));
        mediaController = new MediaController(this);
        // Anchoring to the video view places the control bar over the video.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaController != null)
            mediaController.hide();
        // Nothing here restarts playback when the screen returns to the foreground, so the video
        // stays paused at its position until the user presses play.
        videoView.pause();
    }
}
