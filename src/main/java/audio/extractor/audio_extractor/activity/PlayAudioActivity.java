/*
 * Plays one audio file through a VideoView, with a seek bar measured in milliseconds and labels
 * for the start and end times. The path, titles and Type come from intent extras. Once the player
 * is prepared, prepareSeekBar sets the bar's range and the end label. progressUpdater, once
 * posted, re-posts itself every 100 ms so the bar follows playback, and it resets everything to
 * the start when the bar reaches its maximum. The completion listener performs the same reset and
 * also removes the updater. Releasing the bar seeks the player to the chosen position.
 */
package audio.extractor.audio_extractor.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import audio.extractor.audio_extractor.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

public class PlayAudioActivity extends AppCompatActivity {
    /**
     * Set to 0, so every subtraction and seek treats position 0 as the start.
     */
    public static final int DEFAULT_OFFSET;
    public String audioPath;
    @BindView(R.id.imgPlay)
    public ImageView imgPlay;
    /**
     * totalSeconds and duration hold the clip's whole-second length and are used only for the end
     * label.
     */
    public int totalSeconds = 0;
    public int duration;
    public Handler handler;
    public Runnable progressUpdater;
    public SeekBar seekBar;
    public String subtitle;
    public String title;
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;
    @BindView(R.id.tv_start_time)
    public TextView tv_start_time;
    @BindView(R.id.tv_title_audio)
    public TextView tv_title_audio;
    @BindView(R.id.tv_title_audio_sub)
    public TextView tv_title_audio_sub;
    public String type;
    public VideoView videoView;

    static {
        DEFAULT_OFFSET = 0;
    }

    public PlayAudioActivity() {
        String str = "";
        this.title = str;
        this.subtitle = str;
        this.totalSeconds = 0;
        this.duration = 0;
        // The handler uses the main looper, so progressUpdater runs on the UI thread, where it may
        // touch views.
        this.handler = new Handler(Looper.getMainLooper());
        this.type = str;
        this.progressUpdater = new Runnable() {
            @Override
            public void run() {
                // Once the bar reaches its maximum, playback is rewound, paused and shown as
                // stopped. The method returns without re-posting, which ends the loop.
                if (seekBar.getProgress() >= seekBar.getMax()) {
                    seekBar.setProgress(videoView.getCurrentPosition() - DEFAULT_OFFSET);
                    tv_start_time.setText("" + formatTime((long) seekBar.getProgress()));
                    videoView.seekTo(DEFAULT_OFFSET);
                    videoView.pause();
                    seekBar.setProgress(0);
                    tv_start_time.setText("00.00");
                    imgPlay.setBackgroundResource(R.drawable.play_round);
                    return;
                }
                // Otherwise the bar follows the playback position and the updater runs again after
                // 100 ms. Apart from the branch above, only removeCallbacks stops this loop.
                seekBar.setProgress(videoView.getCurrentPosition() - DEFAULT_OFFSET);
                tv_start_time.setText("" + formatTime((long) seekBar.getProgress()));
                handler.postDelayed(this, 100);
            }
        };
    }

    /**
     * Called from onPrepared, because the player knows the duration only once it is prepared.
     */
    public final void prepareSeekBar() {
        // The bar's maximum is the real length in ms; only the end label uses whole seconds.
        this.duration = this.videoView.getDuration() / 1000;
        this.totalSeconds = this.duration;
        this.seekBar.setMax(this.videoView.getDuration());
        this.videoView.seekTo(DEFAULT_OFFSET);
        String str = "0";
        int startMinutes = Integer.parseInt("00") / 60;
        int startSeconds = Integer.parseInt("00") % 60;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.totalSeconds);
        String secondsText = sb.toString();
        int seconds = this.totalSeconds;
        // Durations under 10 s are padded with a leading zero; for example, 7 becomes "07", which
        // parses back to 7.
        if (seconds < 10) {
            StringBuilder zeroPadded = new StringBuilder(str);
            zeroPadded.append(this.totalSeconds);
            secondsText = zeroPadded.toString();
        }
        // For a duration of 185000 ms: 185 s gives 3 minutes and 5 seconds, so the label reads
        // "03:05".
        int endMinutes = Integer.parseInt(secondsText) / 60;
        int endSeconds = Integer.parseInt(secondsText) % 60;
        this.tv_start_time.setText("00.00");
        this.tv_end_time.setText(String.format(Locale.US, "%02d:%02d", new Object[]{Integer.valueOf(endMinutes), Integer.valueOf(endSeconds)}));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_audio);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.seekBar = (SeekBar) findViewById(R.id.seekBarAudio);
        this.seekBar.setProgress(0);
        if (getIntent().getExtras() != null) {
            this.audioPath = getIntent().getExtras().getString("AudioPath");
            this.title = getIntent().getExtras().getString("title", "");
            this.subtitle = getIntent().getExtras().getString("title_sub", "");
            this.type = getIntent().getExtras().getString("Type", "");
        }
        this.tv_title_audio.setText(this.title);
        this.tv_title_audio_sub.setText(this.subtitle);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.videoView.setVideoURI(Uri.parse(this.audioPath));
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                prepareSeekBar();
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The updater is removed first so that a pending tick cannot overwrite the reset
                // progress.
                handler.removeCallbacks(progressUpdater);
                seekBar.setProgress(0);
                videoView.seekTo(DEFAULT_OFFSET);
                videoView.pause();
                imgPlay.setBackgroundResource(R.drawable.play_round);
                tv_start_time.setText("00.00");
            }
        });
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts, because onProgressChanged does
                // nothing during a drag.
                tv_start_time.setText("" + formatTime((long) seekBar.getProgress()));
                videoView.seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The icon shows play whenever the screen leaves the foreground.
        this.imgPlay.setBackgroundResource(R.drawable.play_round);
    }

    /**
     * Splits milliseconds into h, m and s. For example, 3725000 gives 1 h with 125000 left over,
     * which is 2 min and 5 s, so the result is "1:02:05". Under an hour there is no hour part:
     * 65000 gives "01:05".
     */
    public String formatTime(long millis) {
        int hours = (int) (millis / 3600000);
        long remainder = millis % 3600000;
        int minutes = (int) (remainder / 60000);
        int seconds = (int) ((remainder % 60000) / 1000);
        String hourPrefix = "";
        if (hours > 0) {
            StringBuilder hourText = new StringBuilder(hourPrefix);
            hourText.append(hours);
            hourText.append(":");
            hourPrefix = hourText.toString();
        }
        // Seconds are always two digits. Minutes are zero-padded only below 10, so a length of 75
        // minutes with no hour part would be impossible, since hours absorb it first.
        String secondsPrefix = seconds < 10 ? "0" : "";
        StringBuilder sb = new StringBuilder();
        sb.append(secondsPrefix);
        sb.append(seconds);
        String secondsText = sb.toString();
        if (minutes < 10) {
            return hourPrefix + "0" + minutes + ":" + secondsText;
        }
        return hourPrefix + "" + minutes + ":" + secondsText;
    }
}
