/*
 * Loads a video whose path comes from the launching intent, shows it with a thumbnail timeline,
 * and lets the user pick a start and end second with a two-thumb range bar. onCreate binds the
 * views, sets default audio export settings, and queues loading of the video. Once the player is
 * prepared, initTrimRange sizes the range. Range-bar callbacks then keep startSeconds, endSeconds
 * and trimLengthSeconds in step with the playback seek bar, whose progress counts milliseconds
 * from startSeconds. progressRunnable polls the player on the main-thread handler, and formatTime
 * renders the elapsed time it shows.
 */
package audio.extractor.audio_extractor.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.customVideoViews.CustomRangeSeekBar;
import audio.extractor.audio_extractor.customVideoViews.TileView;
import app.task.RangeSeekListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Locale;

public class VideoEditActivity extends AppCompatActivity {

    public TileView timeLineView;
    public String videoPath;
    public CustomRangeSeekBar rangeSeekBar;
    @BindView(R.id.txtVideoTrimSeconds)
    public TextView txtVideoTrimSeconds;
    /**
     * Whole seconds, truncated from the player's millisecond duration; stays 0 until the player is
     * prepared.
     */
    public int videoDurationSeconds = 0;
    /**
     * Kept equal to endSeconds - startSeconds; the playback bar's max is this value times 1000.
     */
    public int trimLengthSeconds = 0;
    public int startSeconds = 0;
    public int endSeconds = 0;
    /**
     * Caps the initial end of the range at 36000 seconds; the cap is applied only in
     * initTrimRange.
     */
    public int maxTrimSeconds = 10 * 60 * 60;  //10 hours
    public BottomSheetDialog downloadDialog;
    public VideoView videoView;
    public SeekBar videoSeekBar;
    public TextView videoLengthText;
    /**
     * Bound to the main looper so progressRunnable can update views and read the player on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Export settings are held as strings; onCreate gives them their defaults.
     */
    public String fileNameWithoutExtension, audioBitrateFlag, bitrate, bitrateLabel, sampleRate, sampleRateLabel, channels, fadeIn, fadeInSeconds, fadeOut;
    public static final int defaultIndex = 0;
    public String fadeOutSeconds;
    public int volume;
    public int selectedVolume;
    public String extension, mimeType;
    @BindView(R.id.l_bottom_mp3_child)
    public LinearLayout l_bottom_mp3_child;
    @BindView(R.id.l_bottom_aac_child)
    public LinearLayout l_bottom_aac_child;
    @BindView(R.id.l_bottom_wav_child)
    public LinearLayout l_bottom_wav_child;
    @BindView(R.id.l_bottom_m4a_child)
    public LinearLayout l_bottom_m4a_child;
    @BindView(R.id.l_bottom_mp4_child)
    public LinearLayout l_bottom_mp4_child;
    @BindView(R.id.l_bottom_wma_child)
    public LinearLayout l_bottom_wma_child;
    @BindView(R.id.l_bottom_asf_child)
    public LinearLayout l_bottom_asf_child;

    @BindView(R.id.iv_bottom_mp3)
    public ImageView iv_bottom_mp3;
    @BindView(R.id.iv_bottom_aac)
    public ImageView iv_bottom_aac;
    @BindView(R.id.iv_bottom_wav)
    public ImageView iv_bottom_wav;
    @BindView(R.id.iv_bottom_m4a)
    public ImageView iv_bottom_m4a;
    @BindView(R.id.iv_bottom_mp4)
    public ImageView iv_bottom_mp4;
    @BindView(R.id.iv_bottom_wma)
    public ImageView iv_bottom_wma;
    @BindView(R.id.iv_bottom_asf)
    public ImageView iv_bottom_asf;
    @BindView(R.id.tv_bottom_mp3_1)
    public TextView tv_bottom_mp3_1;
    @BindView(R.id.tv_bottom_mp3_2)
    public TextView tv_bottom_mp3_2;
    @BindView(R.id.tv_bottom_aac_1)
    public TextView tv_bottom_aac_1;
    @BindView(R.id.tv_bottom_aac_2)
    public TextView tv_bottom_aac_2;
    @BindView(R.id.tv_bottom_wav_1)
    public TextView tv_bottom_wav_1;
    @BindView(R.id.tv_bottom_wav_2)
    public TextView tv_bottom_wav_2;
    @BindView(R.id.tv_bottom_m4a_1)
    public TextView tv_bottom_m4a_1;
    @BindView(R.id.tv_bottom_m4a_2)
    public TextView tv_bottom_m4a_2;
    @BindView(R.id.tv_bottom_mp4_1)
    public TextView tv_bottom_mp4_1;
    @BindView(R.id.tv_bottom_mp4_2)
    public TextView tv_bottom_mp4_2;
    @BindView(R.id.tv_bottom_wma_1)
    public TextView tv_bottom_wma_1;
    @BindView(R.id.tv_bottom_wma_2)
    public TextView tv_bottom_wma_2;
    @BindView(R.id.tv_bottom_asf_1)
    public TextView tv_bottom_asf_1;
    @BindView(R.id.tv_bottom_asf_2)
    public TextView tv_bottom_asf_2;
    @BindView(R.id.tv_msg)
    public TextView tv_msg;
    @BindView(R.id.imgPlay)
    public ImageView imgPlay;
    /**
     * Puts all seven format rows back into the unselected look: the unselected background, the
     * row's image hidden, and both text lines black.
     */
    public final void resetSelection() {
        l_bottom_mp3_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_aac_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_wav_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_m4a_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_mp4_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_wma_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_asf_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));

        iv_bottom_mp3.setVisibility(View.GONE);
        iv_bottom_aac.setVisibility(View.GONE);
        iv_bottom_wav.setVisibility(View.GONE);
        iv_bottom_m4a.setVisibility(View.GONE);
        iv_bottom_mp4.setVisibility(View.GONE);
        iv_bottom_wma.setVisibility(View.GONE);
        iv_bottom_asf.setVisibility(View.GONE);

        tv_bottom_mp3_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_mp3_2.setTextColor(ContextCompat.getColor(this, R.color.black));

        tv_bottom_aac_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_aac_2.setTextColor(ContextCompat.getColor(this, R.color.black));

        tv_bottom_wav_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_wav_2.setTextColor(ContextCompat.getColor(this, R.color.black));

        tv_bottom_m4a_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_m4a_2.setTextColor(ContextCompat.getColor(this, R.color.black));

        tv_bottom_mp4_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_mp4_2.setTextColor(ContextCompat.getColor(this, R.color.black));

        tv_bottom_wma_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_wma_2.setTextColor(ContextCompat.getColor(this, R.color.black));

        tv_bottom_asf_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_asf_2.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        // Fills the @BindView fields against the decor view; tv_msg, imgPlay and
        // txtVideoTrimSeconds are null until this runs.
        ButterKnife.bind(this, getWindow().getDecorView());

        // These views carry no @BindView annotation, so they are looked up by id here.
        videoSeekBar = findViewById(R.id.seekBarVideo);
        videoLengthText = findViewById(R.id.txtVideoLength);
        timeLineView = findViewById(R.id.timeLineView);
        rangeSeekBar = findViewById(R.id.timeLineBar);
        videoView = findViewById(R.id.videoView);

        // Without extras, videoPath and fileNameWithoutExtension stay null.
        if (getIntent().getExtras() != null) {
            videoPath = getIntent().getExtras().getString("VideoPath");
            fileNameWithoutExtension = getIntent().getExtras().getString(
                    "nameWithoutExtension");
        }

        // Defaults pair the mp3 extension with the audio/mpeg MIME type at 128k, 44100 Hz and two
        // channels, with both fades off at 5 seconds.
        audioBitrateFlag = "-b:a";
        bitrate = "128k";
        bitrateLabel = "128kb/s CBR";
        sampleRate = "44100";
        sampleRateLabel = "44100Hz";
        channels = "2";
        fadeIn = "OFF";
        fadeInSeconds = "5";
        fadeOut = "OFF";
        fadeOutSeconds = "5";
        volume = 100;
        extension = "mp3";
        mimeType = "audio/mpeg";

        tv_msg.setText("A selected range of video will convert into Mp3 audio format.");
        // Posting defers the load until after onCreate returns, so the timeline and video view are
        // attached when they receive the URI.
        timeLineView.post(new Runnable() {
            @Override
            public void run() {
                Uri videoUri = Uri.parse(videoPath);

                timeLineView.setVideo(videoUri);
                videoView.setVideoURI(Uri.parse(videoPath));
            }
        });

        // Duration is only readable once the media is prepared, so the trim range is built here
        // rather than in onCreate.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                initTrimRange();
            }
        });

        // At the end of playback this stops the polling, resets the bar to zero, rewinds to the
        // trim start, pauses, and shows the play icon.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressRunnable);
                videoSeekBar.setProgress(0);
                videoView.seekTo(startSeconds * 1000);
                videoView.pause();
                imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
            }
        });

        RangeSeekListener rangeSeekListener = new RangeSeekListener() {


            // Grabbing a thumb stops playback the same way, so the preview never runs while the
            // range is being changed.
            @Override
            public void onStartTracking(CustomRangeSeekBar customRangeSeekBar, int currentIndex, float value) {
                if (videoView != null) {
                    handler.removeCallbacks(progressRunnable);
                    videoSeekBar.setProgress(0);
                    videoView.seekTo(startSeconds * 1000);
                    videoView.pause();
                    imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
                }
            }

            @Override
            public void onValueChange(CustomRangeSeekBar customRangeSeekBar, int currentIndex, float value) {
                // range is changing, update the start or end of the trim
                switch (currentIndex) {
                    // The value is a percentage of the duration, e.g. duration 200 s and value
                    // 37.5 give 75 s. Index 0 moves the start and seeks the preview to it, and
                    // index 1 moves only the end.
                    case 0: {
                        startSeconds = (int) (videoDurationSeconds * value / 100L);
                        videoView.seekTo(startSeconds * 1000);
                    }
                    break;
                    case 1: {
                        endSeconds = (int) (videoDurationSeconds * value / 100L);
                    }
                    break;
                }
                // Recomputed for every index, so the bar's max follows whichever thumb moved.
                trimLengthSeconds = endSeconds - startSeconds;
                videoSeekBar.setMax(trimLengthSeconds * 1000);

                videoSeekBar.setProgress(0);
                videoView.seekTo(startSeconds * 1000);

                // The "0" prefix is parsed straight back, so minutes and seconds come from the
                // integer itself, e.g. 75 gives 01:15 and 5 gives 00:05.
                String secondStart = startSeconds + "";
                if (startSeconds < 10) {
                    secondStart = "0" + startSeconds;
                }

                int startMin = Integer.parseInt(secondStart) / 60;
                int startSec = Integer.parseInt(secondStart) % 60;

                String secondEnd = endSeconds + "";
                if (endSeconds < 10) {
                    secondEnd = "0" + endSeconds;
                }

                int endMin = Integer.parseInt(secondEnd) / 60;
                int endSec = Integer.parseInt(secondEnd) % 60;

                txtVideoTrimSeconds.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d"
                        , startMin, startSec, endMin, endSec));

            }

            @Override
            public void onStopTracking(CustomRangeSeekBar customRangeSeekBar, int currentIndex, float value) {
            }


            @Override
            public void onTouchEnd(CustomRangeSeekBar customRangeSeekBar, int currentIndex, float value) {


            }
        };
        // The listener list is a public field of the range bar and is created on demand before
        // this listener is added.
        if (rangeSeekBar.listeners == null) {
            rangeSeekBar.listeners = new ArrayList<>();
        }
        rangeSeekBar.listeners.add(rangeSeekListener);

        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Together with the zeroed progress and the seek to the start, a drag on the bar
                // begins from the trim start.
                if (videoView != null) {
                    handler.removeCallbacks(progressRunnable);
                    // The bar is re-sized to the range here, so a drag maps onto the trimmed
                    // span.
                    videoSeekBar.setMax(trimLengthSeconds * 1000);
                    videoSeekBar.setProgress(0);
                    videoView.seekTo(startSeconds * 1000);
                    videoView.pause();
                    imgPlay.setBackgroundResource(R.drawable.ic_white_play);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the start plus the dragged offset, e.g. start 30 s and progress 4500
                // give 34500 ms; polling is not re-posted here.
                handler.removeCallbacks(progressRunnable);
                videoView.seekTo(startSeconds * 1000 + videoSeekBar.getProgress());
            }
        });

    }

    public final void initTrimRange() {
        // Integer division truncates, so a duration of 125999 ms becomes 125 s.
        videoDurationSeconds = videoView.getDuration() / 1000;
        startSeconds = 0;

        // Only a video at least 36000 s long gets its thumbs set here. The end is capped at 36000
        // s and the end thumb is placed at 100 * 36000 / duration percent, computed in long, e.g.
        // a 43200 s video puts it at 83. The start thumb gets 0.
        if (videoDurationSeconds >= maxTrimSeconds) {
            endSeconds = maxTrimSeconds;

            long thumbPercent = startSeconds;
            thumbPercent = 100 * thumbPercent / videoDurationSeconds;
            rangeSeekBar.setThumbValue(0, (int) thumbPercent);

            thumbPercent = endSeconds;
            thumbPercent = 100 * thumbPercent / videoDurationSeconds;
            rangeSeekBar.setThumbValue(1, (int) thumbPercent);
        } else {
            // Shorter videos take the whole duration as the range, and the thumbs are not moved
            // here.
            endSeconds = videoDurationSeconds;
        }

        trimLengthSeconds = endSeconds - startSeconds;
        rangeSeekBar.updateRange();
        // The playback bar is sized to the range, as a thumb move or a touch on the bar sizes it.
        videoSeekBar.setMax(trimLengthSeconds * 1000);
        // Puts the preview on the range start, which is 0 at this point.
        videoView.seekTo(startSeconds * 1000);

        String secondStart = startSeconds + "";
        if (startSeconds < 10) {
            secondStart = "0" + startSeconds;
        }

        int startMin = Integer.parseInt(secondStart) / 60;
        int startSec = Integer.parseInt(secondStart) % 60;

        String secondEnd = endSeconds + "";
        if (endSeconds < 10) {
            secondEnd = "0" + endSeconds;
        }

        int endMin = Integer.parseInt(secondEnd) / 60;
        int endSec = Integer.parseInt(secondEnd) % 60;

        // Uses the same minute and second split as onValueChange, so the label reads 00:00 - 02:05
        // for a 125 s video.
        txtVideoTrimSeconds.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", startMin, startSec, endMin, endSec));
    }

    /**
     * Each tick sets the progress to the player position minus the trim start, in milliseconds. It
     * re-posts itself 100 ms later while the progress is below the max. Once the progress has
     * reached the max, it shows the last time once, then rewinds to the start, pauses, resets the
     * bar and label to zero and stops re-posting.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The check reads the progress set on the previous tick, so playback can pass the
            // range end by up to one 100 ms interval before it is stopped.
            if (videoSeekBar.getProgress() >= videoSeekBar.getMax()) {
                videoSeekBar.setProgress(videoView.getCurrentPosition() - startSeconds * 1000);
                videoLengthText.setText("" + formatTime(videoSeekBar.getProgress()));

                videoView.seekTo(startSeconds * 1000);
                videoView.pause();
                videoSeekBar.setProgress(0);
                videoLengthText.setText("00:00");
                imgPlay.setBackgroundResource(R.drawable.ic_white_play);
            } else {
                videoSeekBar.setProgress(videoView.getCurrentPosition() - startSeconds * 1000);
                videoLengthText.setText("" + formatTime(videoSeekBar.getProgress()));
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Splits milliseconds into hours, minutes and seconds, e.g. 3725000 gives 1 hour, a remainder
     * of 125000, 2 minutes and 5 seconds, and returns "1:02:05"; 65000 gives "01:05".
     */
    public String formatTime(long millis) {
        int hours = (int) (millis / 3600000L);
        long remainder = millis % 3600000L;
        // The cast applies to remainder before the division; remainder is under 3600000, so it
        // fits in an int.
        int minutes = (int) remainder / 60000;
        int seconds = (int) (remainder % 60000L / 1000L);

        // hours are only shown when present, without padding
        String hoursD = hours > 0 ? hours + ":" : "";
        String secondsD = (seconds < 10 ? "0" : "") + seconds;
        String minutesD = (minutes < 10 ? "0" : "") + minutes;

        return hoursD + minutesD + ":" + secondsD;
    }

}
