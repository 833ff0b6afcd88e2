/*
 * Previews a media file through a VideoView with its waveform drawn in AudioWaveView, and lets the
 * user pick a trim range by dragging the wave's anchors or stepping two inc/dec buttons whose
 * values read as minutes.seconds. The range is kept as whole seconds in trimStart, trimEnd and
 * trimLength, while the seek bar counts milliseconds from trimStart and the wave view works in
 * absolute milliseconds. initTrimControls fills these from the clip length once the player is
 * prepared, and applyTrimRange rewrites them, the label, the seek bar and both buttons whenever a
 * range is changed. Wave setup and the background audio load are queued with waveView.post, so
 * they run after onCreate returns. Each interaction pauses playback and rewinds to the range start
 * before the new range is applied.
 */
package audio.extractor.audio_extractor.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.audiowave.AudioWaveView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hariofspades.incdeclibrary.IncDecImageButton;

import app.audio.callbacks.ConvertActivityTask;

import app.share.RxLoader;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;

public class AudioConvertActivity extends AppCompatActivity implements AudioWaveView.AudioListener {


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
    @BindView(R.id.imgPlay)
    public ImageView imgPlay;
    @BindView(R.id.txtVideoTrimSeconds)
    public TextView txtVideoTrimSeconds;
    public static final int NO_ARG = 0;
    public VideoView videoView;
    public TextView lengthText;
    public SeekBar seekBar;
    public String audioPath;
    public BottomSheetDialog downloadDialog;
    public String fileName;

    /**
     * Trim state in whole seconds, with trimLength kept equal to trimEnd minus trimStart, which
     * also sets the seek bar's maximum in milliseconds.
     */
    public int durationSeconds = 0;
    public int trimLength = 0;
    public int trimStart = 0;
    public int trimEnd = 0;
    public int maxSeconds = 10 * 60 * 60; // allowed maximum in seconds

    public AudioWaveView waveView;
    public IncDecImageButton leftTrimButton, rightTrimButton;
    public ProgressBar loadingProgress;
    public RxLoader audioLoader;

    public String outputExtension;
    public String outputMimeType;

    public String sampleRateValue;
    public String sampleRateLabel;
    public String bitrateValue;
    public String bitrateOption;
    public String bitrateLabel;
    public String fadeInValue;
    public String fadeInOption;
    public String fadeOutValue;
    public String fadeOutOption;
    public String channelsValue;
    public int volume;
    public int selectedVolume;

    /**
     * Bound to the main looper so progressRunnable touches views on the UI thread, and
     * removeCallbacks on this same handler cancels a pending tick.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each tick maps the player position to the seek bar relative to the range start and reposts
     * itself every 100 ms. For example, with trimStart 5 and position 12300 ms, the bar reads 7300
     * and the label "00:07".
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Updating progress bar
            if (seekBar.getProgress() >= seekBar.getMax()) {
                seekBar.setProgress(videoView.getCurrentPosition() - trimStart * 1000);
                lengthText.setText(formatTime(seekBar.getProgress()) + "");
                // The bar has reached the range end, so playback is rewound to the range start and
                // paused. The tick is not reposted, which stops the updates.
                videoView.seekTo(trimStart * 1000);
                videoView.pause();
                seekBar.setProgress(0);
                waveView.updateProgress(trimStart * 1000, false);
                lengthText.setText("00:00");
                imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
            } else {
                seekBar.setProgress(videoView.getCurrentPosition() - trimStart * 1000);
                lengthText.setText(formatTime(seekBar.getProgress()) + "");
                waveView.updateProgress(trimStart * 1000 + seekBar.getProgress(), false);
                handler.postDelayed(this, 100);
            }
        }
    };


    /**
     * Runs from onPrepared, because the clip's duration is only known once the player is prepared.
     * The integer division drops any part of a second, so 95400 ms gives 95 seconds, and the range
     * starts as the whole clip.
     */
    public final void initTrimControls() {
        durationSeconds = videoView.getDuration() / 1000;
        trimStart = 0;
        trimEnd = durationSeconds;
        trimLength = durationSeconds;

        // The bar's maximum is the range length in ms, as touching the bar or changing the trim
        // sets it.
        seekBar.setMax(trimLength * 1000);
        videoView.seekTo(trimStart * 1000);

        String startTimeSeconds = trimStart + "";
        if (trimStart < 10) {
            startTimeSeconds = "0" + trimStart;
        }
        // Whole seconds are split into minutes and seconds, so 95 becomes 1 and 35 and the label
        // reads "00:00 - 01:35".
        int startMin = Integer.parseInt(startTimeSeconds) / 60;
        int startSec = Integer.parseInt(startTimeSeconds) % 60;

        String endTimeSeconds = trimEnd + "";
        if (trimEnd < 10) {
            endTimeSeconds = "0" + trimEnd;
        }
        int endMin = Integer.parseInt(endTimeSeconds) / 60;
        int endSec = Integer.parseInt(endTimeSeconds) % 60;
        txtVideoTrimSeconds.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", startMin, startSec,
                endMin, endSec));

        // The buttons hold minutes in the integer part and seconds in the two decimals, so "01.35"
        // parses to 1.35. That value becomes both buttons' upper bound and the right button's
        // start value.
        float endValue = Float.parseFloat(String.format(Locale.US, "%02d.%02d", endMin, endSec));
        leftTrimButton.setupValues(0f, endValue, 0.01f, 0f);
        leftTrimButton.setFloatNumber(Float.parseFloat(String.format(Locale.US, "%02d.%02d", startMin, startSec)));
        rightTrimButton.setupValues(0f, endValue, 0.01f, endValue);
        rightTrimButton.setFloatNumber(endValue);
    }


    /**
     * Back is always taken. When the loader exists and reports done, the subscription is disposed
     * first and onFail is sent to the loader's listener.
     */
    @Override
    public void onBackPressed() {
        if (audioLoader != null && audioLoader.subscribed) {
            audioLoader.disposable.dispose();
            if (audioLoader.listener != null) {
                audioLoader.listener.onFail();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audio_convert);

        // Must follow setContentView, since it fills the @BindView fields from the inflated
        // layout.
        ButterKnife.bind(this);


        loadingProgress = findViewById(R.id.progressbar);
        // Stays visible until the loader's onLoad hides it.
        loadingProgress.setVisibility(View.VISIBLE);

        seekBar = findViewById(R.id.seekBarVideo);
        lengthText = findViewById(R.id.txtVideoLength);
        videoView = findViewById(R.id.videoView);

        // Without extras, audioPath stays unset when it is parsed into the player's URI below.
        if (getIntent().getExtras() != null) {
            audioPath = getIntent().getExtras().getString("AudioPath");
            fileName = getIntent().getExtras().getString("nameWithoutExtension");
            getIntent().getExtras().getString("AudioExtension");
            getIntent().getExtras().getString("AudioMimeType");
        }

        //settings
        bitrateOption = "-b:a";
        // Output defaults are mp3 at 128k constant bitrate, 44100 Hz, two channels, both fades off
        // and volume 100.
        bitrateValue = "128k";
        bitrateLabel = "128kb/s CBR";
        sampleRateValue = "44100";
        sampleRateLabel = "44100Hz";
        channelsValue = "2";
        fadeInOption = "OFF";
        fadeInValue = "5";
        fadeOutOption = "OFF";
        fadeOutValue = "5";
        volume = 100;
        outputExtension = "mp3";
        outputMimeType = "audio/mpeg";


        videoView.setVideoURI(Uri.parse(audioPath));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                initTrimControls();
            }
        });

        // When the clip plays out, the view rewinds to the range start rather than staying at the
        // end.
        videoView.setOnCompletionListener(mp -> {
            resetPlayback();
        });

        // moving video time when seekbar progress changed
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Grabbing the bar cancels pending ticks and resets the bar to the current range
                // length. It then rewinds to the range start and pauses, so the drag always begins
                // from a stopped player.
                if (videoView != null) {
                    handler.removeCallbacks(progressRunnable);
                    seekBar.setMax(trimLength * 1000);
                    seekBar.setProgress(0);
                    videoView.seekTo(trimStart * 1000);
                    videoView.pause();
                    imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(progressRunnable);
                // Bar progress is relative to the range start. With trimStart 10 and progress
                // 4500, the player seeks to 14500 ms.
                videoView.seekTo(trimStart * 1000 + seekBar.getProgress());
            }
        });

        waveView = findViewById(R.id.audioView);
        // Queued to run on the main thread after onCreate returns, so the listener, anchors and
        // loader are set up only then.
        waveView.post(new Runnable() {
            @Override
            public void run() {
                waveView.setAudioListener(AudioConvertActivity.this);

                waveView.setModeEdit(AudioWaveView.EditMode.TRIM);
                waveView.setStartAnchor(getDrawable(R.drawable.ic_anchor_left_cut), AudioWaveView.AnchorSide.RIGHT, AudioWaveView.AnchorSide.BOTTOM);
                waveView.setEndAnchor(getDrawable(R.drawable.ic_anchor_right_cut), AudioWaveView.AnchorSide.LEFT, AudioWaveView.AnchorSide.BOTTOM);
                waveView.setTextValuePullTogether(true);
                waveView.setInteractedListener(new AudioWaveView.InteractedListener() {
                    @Override
                    public void onFling(float distanceX, AudioWaveView.FlingInfo flingInfo) {
                    }

                    @Override
                    public void onStartFling() {
                        logDebug("OnStart Fling");
                    }

                    @Override
                    public void onInteractionEnd() {
                    }

                    @Override
                    public void onStopFling(boolean byForce) {
                        logDebug("Stop Fling - ByForce: ", byForce);
                    }

                    @Override
                    public void onTouchDown(float progress, boolean touchInBar) {
                        logDebug("Touch Down Progress: ", progress, " - Touch In Bar: ", touchInBar);
                        // The marker follows a touch only in flexible thumb mode with no edit mode
                        // active.
                        if (waveView.getThumbProgressMode() == AudioWaveView.ThumbProgressMode.FLEXIBLE
                                && waveView.getModeEdit() == AudioWaveView.EditMode.NONE) {
                            waveView.updateProgress(progress, true);
                        }
                    }

                    @Override
                    public void onTouchProgress(float progress, boolean touchInBar) {
                        logDebug("TouchProgress: ", progress);
                    }

                    @Override
                    public void onTouchUp(float progress, boolean touchInBar) {
                        // Wave progress is in milliseconds, so a release inside the current bounds
                        // moves both the marker and the player there. A release outside the bounds
                        // is ignored.
                        if (progress >= waveView.getMinProgress() && progress <= waveView.getMaxProgress()) {
                            waveView.setProgress(progress);
                            videoView.seekTo((int) progress);
                            logDebug("Touch Up Progress: ", progress, " - Touch In Bar: ", touchInBar);
                        }
                    }

                    @Override
                    public void onRangeChanging(final float start, final float end, AudioWaveView.AdjustMode currentMode) {
                        logDebug("RangeChanging: Range[", start, ",", end, "], AdjustMode:", currentMode);
                        // A range drag stops ticking and pauses at the range start, so playback
                        // never runs while the bounds move.
                        if (videoView != null) {
                            handler.removeCallbacks(progressRunnable);
                            seekBar.setProgress(0);
                            videoView.seekTo(trimStart * 1000);
                            videoView.pause();
                            imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
                        }
                        waveView.updateProgress(start, false);
                        // Wave values are in milliseconds and applyTrimRange truncates to whole
                        // seconds. A range of 12750 to 60400 becomes trimStart 12 and trimEnd 60.
                        applyTrimRange(AudioConvertActivity.this, start / 1000, end / 1000);
                    }
                });

                // The loader is created and subscribed only inside this post, so audioLoader stays
                // null until then. Until it is set, onBackPressed has nothing to cancel.
                audioLoader = new RxLoader(new RxLoader.LoadCallback() {

                    @Override
                    public void onReady() {
                    }

                    // In the background the wave view reads the audio at the path.
                    @Override
                    public void onLoadInBackground() {
                        waveView.setAudioPath(audioPath);
                    }

                    @Override
                    public void onLoad() {
                        logDebug("Loading complete");
                        // Once loading finishes, the marker returns to the start and the spinner
                        // is hidden.
                        waveView.updateProgress(0, false);
                        loadingProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail() {

                    }
                });

                audioLoader.subscribe();
            }
        });
        leftTrimButton = findViewById(R.id.incdec_left);
        // Both buttons step by 0.01 in the minutes.seconds form. The listeners below carry the
        // decimals past .59 into the next minute, or back from it.
        leftTrimButton.setConfiguration(0, "FLOAT", "DECREMENT", "INCREMENT");
        leftTrimButton.setprecision("%.2f");
        leftTrimButton.enableLongPress(true, true, 50);
        leftTrimButton.setOnValueChangeListener((view, oldValue, newValue) -> {
            // When the left value is not below the right one, the old value is put back, so the
            // start stays before the end.
            if (Float.parseFloat(leftTrimButton.getValue()) < Float.parseFloat(rightTrimButton.getValue())) {
                if (newValue > oldValue) {
                    // Stepping up from 1.59 lands near 1.60, which is rolled to 2.00. The
                    // threshold sits just under .60 because float sums such as 1.59 plus 0.01 may
                    // land slightly below 1.60.
                    if ((newValue - (int) newValue) >= 0.599) {
                        leftTrimButton.setFloatNumber((int) newValue + 1);
                    }
                } else {
                    // Stepping down from 2.00 gives 1.99, whose decimals read 99, so it is set to
                    // 1.59. Below one minute the value drops to 0.59.
                    if ((newValue - (int) newValue) * 100 >= 60) {
                        if ((int) newValue > 0) {
                            leftTrimButton.setFloatNumber((float) ((int) newValue + 0.59));
                        } else {
                            leftTrimButton.setFloatNumber(0.59f);
                        }
                    }
                }
            } else {
                leftTrimButton.setFloatNumber(oldValue);
            }
        });
        leftTrimButton.setOnClickListener(new IncDecImageButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click converts the left value to seconds and applies it as the new start.
                // Only a start below the end is applied.
                if (Float.parseFloat(leftTrimButton.getValue()) < Float.parseFloat(rightTrimButton.getValue())) {
                    int lastFlStartSec = 0;

                    float lastStartFl = Float.parseFloat(leftTrimButton.getValue());
                    // For 2.35 the decimals give about 35, and rounding absorbs float error such
                    // as 34.99. That yields 2*60 + 35 = 155 seconds.
                    float startFlSec = (lastStartFl - (int) lastStartFl) * 100;
                    int startFlSecRound = Math.round(startFlSec);
                    // Rounded decimals above 60 are capped at 59, so a value such as 2.75 counts
                    // as 179 seconds.
                    if (startFlSecRound <= 60) {
                        lastFlStartSec = ((int) lastStartFl * 60) + startFlSecRound;
                    } else {
                        lastFlStartSec = ((int) lastStartFl * 60) + 59;
                    }
                    int resultApplyStartFl = Math.round((int) (lastFlStartSec * 1000.0f));
                    // The wave's lower bound moves to the new start in milliseconds, here 155000.
                    waveView.setMinProgress(resultApplyStartFl);
                    if (videoView != null) {
                        handler.removeCallbacks(progressRunnable);
                        seekBar.setProgress(0);
                        videoView.seekTo(trimStart * 1000);
                        videoView.pause();
                        imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
                    }
                    waveView.updateProgress(resultApplyStartFl, false);
                    // The end is kept, and 155000 / 1000 gives a start of 155 seconds.
                    applyTrimRange(AudioConvertActivity.this, resultApplyStartFl / 1000, trimEnd);
                }
            }
        });

        rightTrimButton = findViewById(R.id.incdec_right);
        rightTrimButton.setConfiguration(0, "FLOAT", "DECREMENT", "INCREMENT");
        // These bounds hold only until initTrimControls calls setupValues again with the clip's
        // end once the player is prepared.
        rightTrimButton.setupValues(
                0,
                120,
                0.01f,
                98.57f);
        rightTrimButton.setprecision("%.2f");
        rightTrimButton.enableLongPress(true, true, 50);
        rightTrimButton.setOnValueChangeListener((view, oldValue, newValue) -> {
            // Mirrors the left button: an end that is not above the start is put back to its old
            // value.
            if (Float.parseFloat(rightTrimButton.getValue()) > Float.parseFloat(leftTrimButton.getValue())) {
                if (newValue > oldValue) {
                    // A step up that reaches .60 rolls into the next whole minute, so 3.59 becomes
                    // 4.00.
                    if ((newValue - (int) newValue) >= 0.5999) {
                        rightTrimButton.setFloatNumber((int) newValue + 1);
                    }
                } else {
                    // A step down that shows .99 is folded back to .59 of the lower minute, or to
                    // 0.59 below one minute.
                    if ((newValue - (int) newValue) >= 0.5999) {
                        if ((int) newValue > 0) {
                            rightTrimButton.setFloatNumber((float) ((int) newValue + 0.59));
                        } else {
                            rightTrimButton.setFloatNumber(0.59f);
                        }
                    }
                }
            } else {
                rightTrimButton.setFloatNumber(oldValue);
            }
        });
        rightTrimButton.setOnClickListener(new IncDecImageButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Float.parseFloat(rightTrimButton.getValue()) > Float.parseFloat(leftTrimButton.getValue())) {
                    int lastFlEndSec = 0;
                    // Same minutes.seconds conversion as the left button. For example, 1.30 gives
                    // 90 seconds, which sets the wave's upper bound to 90000 ms.
                    float lastEndFl = Float.parseFloat(rightTrimButton.getValue());
                    float endFlSec = (lastEndFl - (int) lastEndFl) * 100;
                    int endFlSecRound = Math.round(endFlSec);
                    if (endFlSecRound <= 60) {
                        lastFlEndSec = ((int) lastEndFl * 60) + endFlSecRound;
                    } else {
                        lastFlEndSec = ((int) lastEndFl * 60) + 59;
                    }
                    int resultApplyEndFl = Math.round((int) (lastFlEndSec * 1000.0f));
                    waveView.setMaxProgress(resultApplyEndFl);
                    if (videoView != null) {
                        handler.removeCallbacks(progressRunnable);
                        seekBar.setProgress(0);
                        videoView.seekTo(trimStart * 1000);
                        videoView.pause();
                        imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
                    }
                    // The marker returns to the range start, which this click leaves unchanged.
                    waveView.updateProgress(trimStart * 1000, false);
                    applyTrimRange(AudioConvertActivity.this, trimStart, resultApplyEndFl / 1000);
                }
            }
        });
    }

    /**
     * Static, with the activity passed in, so wave and button callbacks share one path. Fractions
     * of a second are truncated, and the seek bar's max becomes the range length in milliseconds:
     * 12 to 60 seconds gives 48000.
     */
    public static void applyTrimRange(AudioConvertActivity converter, float start, float end) {
        converter.trimStart = (int) start;
        converter.trimEnd = (int) end;
        converter.videoView.seekTo(converter.trimStart * 1000);

        converter.trimLength = converter.trimEnd - converter.trimStart;
        converter.seekBar.setMax(converter.trimLength * 1000);
        converter.seekBar.setProgress(0);

        converter.videoView.seekTo(converter.trimStart * 1000);


        String startTimeSeconds = converter.trimStart + "";
        if (converter.trimStart < 10) {
            startTimeSeconds = "0" + converter.trimStart;
        }
        int startMin = Integer.parseInt(startTimeSeconds) / 60;
        int startSec = Integer.parseInt(startTimeSeconds) % 60;

        String endTimeSeconds = converter.trimEnd + "";
        if (converter.trimEnd < 10) {
            endTimeSeconds = "0" + converter.trimEnd;
        }
        int endMin = Integer.parseInt(endTimeSeconds) / 60;
        int endSec = Integer.parseInt(endTimeSeconds) % 60;
        converter.txtVideoTrimSeconds.setText(String.format(Locale.US, "%02d:%02d - %02d:%02d", startMin, startSec,
                endMin, endSec));
        // The buttons get the same minutes.seconds form as the label, so 75 seconds shows as 1.15
        // and reads "01:15".
        converter.leftTrimButton.setFloatNumber(Float.parseFloat(String.format(Locale.US, "%02d.%02d", startMin, startSec)));
        converter.rightTrimButton.setFloatNumber(Float.parseFloat(String.format(Locale.US, "%02d.%02d", endMin, endSec)));
    }

    /**
     * Joins all arguments with no separator, writing "null" for null ones. Nothing is logged
     * unless AudioWaveView.DEBUG is set, and then the message goes out at error level.
     */
    public void logDebug(Object... msg) {
        if (AudioWaveView.DEBUG) {
            StringBuilder sb = new StringBuilder();
            for (Object aMsg : msg) {
                sb.append(aMsg != null ? aMsg.toString() : "null");
            }
            Log.e("AudioWaveViewLog", sb.toString());
        }
    }

    /**
     * Hours appear only when above zero and are not padded, while minutes and seconds are padded
     * to two digits. So 3725000 ms gives "1:02:05" and 65000 ms gives "01:05".
     */
    public String formatTime(long millis) {

        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        String timeStr = "";
        if (hours > 0) {
            timeStr = hours + ":";
        }
        if (seconds < 10) {
            timeStr += (minutes < 10) ? "0" + minutes : minutes;
            timeStr += ":0" + seconds;
        } else {
            timeStr += (minutes < 10) ? "0" + minutes : minutes;
            timeStr += ":" + seconds;
        }
        return timeStr;
    }


    /**
     * Shared by playback completion and onPause. It cancels ticks, zeroes the bar, rewinds and
     * pauses at the range start, and puts the marker and play icon back.
     */
    public final void resetPlayback() {
        handler.removeCallbacks(progressRunnable);
        seekBar.setProgress(0);
        videoView.seekTo(trimStart * 1000);
        videoView.pause();
        waveView.updateProgress(trimStart * 1000, false);
        imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
    }

    /**
     * Gives all seven format tabs the unselected look: the unselected background, a hidden image
     * and black text on both labels.
     */
    public final void resetFormatTabs() {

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
    @SuppressLint("SetTextI18n")
    public void onProgressUpdate(int mode, boolean playable) {
        // Posts the shared ConvertActivityTask instance to the main thread; mode and playable are
        // not read here.
        new Handler(getMainLooper()).post(ConvertActivityTask.INSTANCE);
    }

    @Override
    public void onLoadError(Exception exception) {
        Toast.makeText(this, "Can not load this audio!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is disposed when the activity ends, but unlike a back press no onFail
        // is sent.
        if (audioLoader != null && audioLoader.subscribed) {
            audioLoader.disposable.dispose();
        }
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the tick and rewinds to the range start, so the player is
        // paused whenever the activity is not in front.
        resetPlayback();
    }

    /**
     * Coming back resets the marker and widens the wave bounds to the whole clip, and the trim
     * fields, seek bar and button values with them.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        waveView.setProgress(0f);
        waveView.setMinProgress(0f);
        waveView.setMaxProgress(durationSeconds * 1000);
        applyTrimRange(this, 0, durationSeconds);
    }
}
