/*
 * Plays a video chosen by intent extras and lets the user pick a time range on a range bar and
 * play only that range. When the player is prepared, initTrimRange sets the range and sizes the
 * preview seek bar. Range-bar moves go through onValueChange, which keeps trimStart, trimEnd and
 * trimLength in step and rewinds the player to trimStart. Playback progress is polled by
 * progressRunnable on the main-thread handler, which stops and rewinds at the range end. The seek
 * bar, progressRunnable and every seekTo share one convention: positions in milliseconds counted
 * from trimStart.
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

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.customVideoViews.CustomRangeSeekBar;
import audio.extractor.audio_extractor.customVideoViews.TileView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import app.task.RangeSeekListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Locale;

public class VideoCutterActivity extends AppCompatActivity {
    public TileView tileView;
    public SeekBar seekBarVideo;

    @BindView(R.id.txtVideoTrimSeconds)
    public TextView txtVideoTrimSeconds;
    /**
     * Whole seconds of the loaded video, set in initTrimRange; range-bar percentages are turned
     * into seconds by multiplying by it, so it must be set before the thumbs are dragged.
     */
    public int durationSeconds = 0;
    public int trimLength = 0;
    /**
     * Range bounds in whole seconds from the video start; trimLength is recomputed as trimEnd
     * minus trimStart after each change.
     */
    public int trimStart = 0;
    public int trimEnd = 0;
    public TextView txtVideoLength;
    public CustomRangeSeekBar timeLineBar;
    public VideoView videoView;

    @BindView(R.id.imgPlay)
    public ImageView imgPlay;
    /**
     * Tied to the main looper so progressRunnable, posted here, runs on the UI thread and may
     * update the views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public static final int DEFAULT_INDEX = 0;
    public String videoPath;
    public String fileExtension;
    public String fileNameWithoutExtension;
    public String mimeType;
    /**
     * Longest range chosen at load time, 36,000 seconds; longer videos open with the end thumb
     * short of the right edge.
     */
    public int maxTrimSeconds = 600 * 60;
    public BottomSheetDialog downloadDialog;

    /**
     * Called from onPrepared, because getDuration is only meaningful once the player is ready. It
     * sets the initial range, sizes the seek bar, rewinds and writes the range label. For a video
     * under the cap, the range covers the whole video and setThumbValue is not called.
     */
    public final void initTrimRange() {
        String timeVideoTrim, timeEndVideoTrim, timeStartVideoTrim, timeStart, timeEnd;
        durationSeconds = videoView.getDuration() / 1000;
        // Example: a 40,000-second video gives trimEnd 36,000 and an end thumb at 36000*100/40000
        // = 90 percent.
        if (durationSeconds >= maxTrimSeconds) {
            trimStart = 0;
            trimEnd = maxTrimSeconds;
            timeLineBar.setThumbValue(0, (trimStart * 100) / durationSeconds);
            timeLineBar.setThumbValue(1, (trimEnd * 100) / durationSeconds);
        } else {
            trimStart = 0;
            trimEnd = durationSeconds;
        }
        trimLength = trimEnd - trimStart;
        timeLineBar.updateRange();
        // The seek bar is in milliseconds relative to trimStart and covers trimLength, as
        // onValueChange sizes it later.
        seekBarVideo.setMax(trimLength * 1000);
        videoView.seekTo(trimStart * 1000);
        timeStart = String.valueOf(trimStart);
        if (trimStart < 10) {
            timeStart = "0" + trimStart;
        }
        // Minutes are not folded into hours, so the label reads mm:ss - mm:ss with minutes able to
        // pass 59: trimStart 0 and trimEnd 3,725 give 00:00 - 62:05.
        int minVideoTrim = Integer.parseInt(timeStart) / 60;
        int secVideoTrim = Integer.parseInt(timeStart) % 60;
        timeEnd = String.valueOf(trimEnd);
        if (trimEnd < 10) {
            timeEnd = "0" + trimEnd;
        }
        int minEndVideoTrim = Integer.parseInt(timeEnd) / 60;
        int secEndVideoTrim = Integer.parseInt(timeEnd) % 60;
        timeStartVideoTrim = String.format(Locale.US, minVideoTrim < 10 ? "0%d" : "%d", minVideoTrim);
        timeVideoTrim = timeStartVideoTrim + ":";
        timeVideoTrim += String.format(Locale.US, secVideoTrim < 10 ? "0%d" : "%d", secVideoTrim);
        timeEndVideoTrim = timeVideoTrim + " - ";
        timeEndVideoTrim += String.format(Locale.US, minEndVideoTrim < 10 ? "0%d" : "%d", minEndVideoTrim);
        timeVideoTrim = timeEndVideoTrim + ":";
        timeVideoTrim += String.format(Locale.US, secEndVideoTrim < 10 ? "0%d" : "%d", secEndVideoTrim);
        txtVideoTrimSeconds.setText(timeVideoTrim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cutter);
        ButterKnife.bind(this, getWindow().getDecorView());
        seekBarVideo = findViewById(R.id.seekBarVideo);
        txtVideoLength = findViewById(R.id.txtVideoLength);
        tileView = findViewById(R.id.timeLineView);
        timeLineBar = findViewById(R.id.timeLineBar);
        videoView = findViewById(R.id.videoView);
        if (getIntent().getExtras() != null) {
            videoPath = getIntent().getExtras().getString("VideoPath");
            fileExtension = getIntent().getExtras().getString("extension");
            mimeType = getIntent().getExtras().getString("mimeType");
            fileNameWithoutExtension = getIntent().getExtras().getString("nameWithoutExtension");
        }
        // Posted so the tile view is attached and laid out before setVideo runs; the same path is
        // handed to the player, whose preparation later triggers initTrimRange.
        tileView.post(new Runnable() {
            public void run() {
                Uri videoFileUri = Uri.parse(videoPath);
                tileView.setVideo(videoFileUri);
                videoView.setVideoURI(Uri.parse(videoPath));
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                initTrimRange();
            }
        });

        // At the natural end of the file, this stops polling, resets the seek bar and leaves the
        // player paused at trimStart with the play icon shown.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressRunnable);
                seekBarVideo.setProgress(0);
                videoView.seekTo((trimStart * 1000));
                videoView.pause();
                imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
            }
        });

        RangeSeekListener rangeSeekListener = new RangeSeekListener() {
            @Override
            public void onTouchEnd(CustomRangeSeekBar timeLineBar, int pointIndex, float pointValue) {
            }

            // Before a thumb moves, this stops polling and pauses at trimStart so playback never
            // runs against a half-updated range.
            @Override
            public void onStartTracking(CustomRangeSeekBar timeLineBar, int pointIndex, float pointValue) {
                if (videoView != null) {
                    handler.removeCallbacks(progressRunnable);
                    seekBarVideo.setProgress(0);
                    videoView.seekTo((trimStart * 1000));
                    videoView.pause();
                    imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
                }
            }

            @Override
            public void onValueChange(CustomRangeSeekBar timeLineBar, int pointIndex, float pointValue) {
                String timeVideoTrim, timeEndVideoTrim, timeStartVideoTrim, timeStart, timeEnd;
                // pointValue is a percentage of the whole video, truncated to whole seconds: with
                // durationSeconds 200, pointValue 25.7 gives 200*25.7/100 = 51 seconds. Index 0 is
                // the start thumb and 1 the end thumb; any other index leaves both bounds as they
                // were.
                switch (pointIndex) {
                    case 0:
                        trimStart = (int) ((durationSeconds * pointValue) / 100L);
                        videoView.seekTo((trimStart * 1000));
                        break;
                    case 1:
                        trimEnd = (int) ((durationSeconds * pointValue) / 100L);
                        break;
                }
                // Whichever thumb moved, the seek bar is resized to the new range in milliseconds
                // and reset to its start, and the player rewinds to trimStart, so progress stays
                // relative to the current start.
                trimLength = trimEnd - trimStart;
                seekBarVideo.setMax(trimLength * 1000);
                seekBarVideo.setProgress(0);
                videoView.seekTo((trimStart * 1000));
                timeStart = String.valueOf(trimStart);
                if (trimStart < 10) {
                    timeStart = "0" + trimStart;
                }
                int minVideoTrim = Integer.parseInt(timeStart) / 60;
                int secVideoTrim = Integer.parseInt(timeStart) % 60;
                timeEnd = String.valueOf(trimEnd);
                if (trimEnd < 10) {
                    timeEnd = "0" + trimEnd;
                }
                int minEndVideoTrim = Integer.parseInt(timeEnd) / 60;
                int secEndVideoTrim = Integer.parseInt(timeEnd) % 60;
                timeStartVideoTrim = String.format(Locale.US, minVideoTrim < 10 ? "0%d" : "%d", minVideoTrim);
                timeVideoTrim = timeStartVideoTrim + ":";
                timeVideoTrim += String.format(Locale.US, secVideoTrim < 10 ? "0%d" : "%d", secVideoTrim);
                timeEndVideoTrim = timeVideoTrim + " - ";
                timeEndVideoTrim += String.format(Locale.US, minEndVideoTrim < 10 ? "0%d" : "%d", minEndVideoTrim);
                timeVideoTrim = timeEndVideoTrim + ":";
                timeVideoTrim += String.format(Locale.US, secEndVideoTrim < 10 ? "0%d" : "%d", secEndVideoTrim);
                txtVideoTrimSeconds.setText(timeVideoTrim);

            }

            @Override
            public void onStopTracking(CustomRangeSeekBar timeLineBar, int pointIndex, float pointValue) {
            }
        };
        // The range bar's listeners list may still be null, so it is created here before
        // registering.
        if (timeLineBar.listeners == null) {
            timeLineBar.listeners = new ArrayList<>();
        }
        timeLineBar.listeners.add(rangeSeekListener);

        seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Touching the preview seek bar pauses playback and stops polling; the drag then sets
            // a new offset within the range.
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (videoView != null) {
                    handler.removeCallbacks(progressRunnable);
                    seekBarVideo.setMax(trimLength * 1000);
                    seekBarVideo.setProgress(0);
                    videoView.seekTo((trimStart * 1000));
                    videoView.pause();
                    imgPlay.setBackgroundResource(R.drawable.ic_white_play);
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressRunnable);
                // Progress is an offset in milliseconds from trimStart: with trimStart 30 and
                // progress 4,500 the player seeks to 34,500 ms.
                videoView.seekTo((trimStart * 1000) + seekBarVideo.getProgress());

            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    /**
     * Polls the player every 100 ms while the range plays, mapping the absolute position to an
     * offset from trimStart and showing it through formatTime. It reschedules itself until the
     * range end is reached; pausing does not remove it, so it keeps polling a paused player.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // SeekBar clamps progress to max, so once playback passes trimEnd the progress equals
            // max and the next tick lands here. It then rewinds to trimStart, pauses, resets the
            // label to 00:00 and does not repost.
            if (seekBarVideo.getProgress() >= seekBarVideo.getMax()) {
                seekBarVideo.setProgress(videoView.getCurrentPosition() - (trimStart * 1000));
                txtVideoLength.setText(formatTime(seekBarVideo.getProgress()));
                videoView.seekTo((trimStart * 1000));
                videoView.pause();
                seekBarVideo.setProgress(0);
                txtVideoLength.setText("00:00");
                imgPlay.setBackgroundResource(R.drawable.ic_white_play);
            } else {
                seekBarVideo.setProgress(videoView.getCurrentPosition() - (trimStart * 1000));
                txtVideoLength.setText(formatTime(seekBarVideo.getProgress()));
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Turns milliseconds into [h:]mm:ss, truncating partial seconds and showing hours only when
     * non-zero: 3,725,000 ms gives 1:02:05 and 65,400 ms gives 01:05.
     */
    public String formatTime(long millis) {
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;
        String result = (hours > 0 ? hours + ":" : "");
        result += (minutes < 10 ? "0" + minutes : "" + minutes);
        result += ":";
        result += (seconds < 10 ? "0" + seconds : "" + seconds);
        return result;
    }

}
