/*
 * Lets the user choose a start and end point inside one audio file and preview just that range.
 * The file plays through a VideoView, and the range can be edited from the waveform's anchors or
 * the two minutes.seconds steppers. Each anchor drag or stepper click goes through setTrimRange,
 * which stores whole seconds in startSeconds and endSeconds, sizes the seek bar to the range
 * length in milliseconds, and rewrites the steppers and the label. Seek bar progress counts
 * milliseconds from the trim start, while waveform progress is absolute milliseconds, so updates
 * add startSeconds * 1000. setupTrimBounds runs only after the player is prepared, because it
 * reads the duration.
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
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.audiowave.AudioWaveView;

import app.audio.callbacks.CutterActivityTask;

import app.share.AudioClip;
import app.share.MediaList;
import app.share.RxLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hariofspades.incdeclibrary.IncDecImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Also serves as the waveform's AudioListener, receiving load start, load error and progress
 * callbacks from AudioWaveView.
 */
public class AudioCutterActivity extends AppCompatActivity implements AudioWaveView.AudioListener {

    @BindView(R.id.imgPlay)
    public ImageView imgPlay;
    public ProgressBar progressBar;
    public AudioWaveView audioWaveView;
    public RxLoader audioLoader;
    @BindView(R.id.txtVideoTrimSeconds)
    public TextView txtVideoTrimSeconds;
    public SeekBar seekBarVideo;
    public TextView txtVideoLength;
    public IncDecImageButton incdecLeft;
    public IncDecImageButton incdecRight;
    public BottomSheetDialog audioHolder;
    /**
     * Whole-second file length, truncated from the player's duration in setupTrimBounds. It stays
     * 0 until the player reports prepared.
     */
    public int totalSeconds = 0;
    /**
     * Always endSeconds - startSeconds after setTrimRange or setupTrimBounds. The seek bar maximum
     * is this value times 1000.
     */
    public int trimLength = 0;
    /**
     * The trim start and end in whole seconds. setTrimRange truncates fractional inputs here, so
     * 12.9 becomes 12.
     */
    public int startSeconds = 0;
    public int endSeconds = 0;
    public int maxSeconds = 36000;
    /**
     * Index into audioList of the clip being cut, read from the "pos" extra in the merge and batch
     * modes.
     */
    public int position;
    public List<AudioClip> audioList;
    /**
     * The "Type" extra. It decides which extras are read and whether onLoad restores a clip's
     * saved range.
     */
    public String type;
    public VideoView videoView;
    /**
     * Main-thread handler that runs progressRunnable. Every path that seeks or pauses first
     * removes the pending runnable so a stale tick cannot move the seek bar afterwards.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String audioPath;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_download)
    public ImageView iv_download;
    /**
     * Filled only in the single-file branch of onCreate; the merge and batch branches leave them
     * null.
     */
    public String fileNameWithoutExtension, audioExtension, audioMimeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_cutter);
        // Binds the @BindView fields (imgPlay, txtVideoTrimSeconds, iv_back, iv_download). It must
        // come before the branches below that set icons on iv_back and iv_download.
        ButterKnife.bind(this, getWindow().getDecorView());
        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        seekBarVideo = findViewById(R.id.seekBarVideo);
        txtVideoLength = findViewById(R.id.txtVideoLength);
        videoView = findViewById(R.id.videoView);
        audioList = new ArrayList<>();
        if ((getIntent().getExtras()) != null) {
            this.type = getIntent().getExtras().getString("Type");
            // In merge mode the path comes from the clip at pos in the serialized list, and the
            // back and download icons switch to close and done.
            if (type.equals("AudioMerge")) {
                final MediaList mediaList = (MediaList) getIntent().getSerializableExtra("selectedfiles");
                audioList.addAll(mediaList.items);
                position = getIntent().getExtras().getInt("pos");
                AudioClip clip = audioList.get(position);
                this.audioPath = clip.path;
                 iv_back.setBackgroundResource(R.drawable.round_close);
                iv_download.setBackgroundResource(R.drawable.round_done);
            }
            else if (type.equals("AudioConverterBatch")) {
                // Batch conversion reads its file the same way as merge mode, from the clip at pos
                // in the serialized list.
                final MediaList mediaList = (MediaList) getIntent().getSerializableExtra("selectedfiles");
                audioList.addAll(mediaList.items);
                position = getIntent().getExtras().getInt("pos");
                AudioClip clip = audioList.get(position);
                this.audioPath = clip.path;
                iv_back.setBackgroundResource(R.drawable.round_close);
                iv_download.setBackgroundResource(R.drawable.round_done);
            }
            else {
                // A single file arrives as separate extras for path, base name, extension and MIME
                // type.
                this.audioPath = getIntent().getExtras().getString("AudioPath");
                fileNameWithoutExtension=getIntent().getExtras().getString("nameWithoutExtension");
                audioExtension=getIntent().getExtras().getString("AudioExtension");
                audioMimeType=getIntent().getExtras().getString("AudioMimeType");
            }
        }

        // The path is parsed as a URI. Duration becomes readable only once the player signals
        // prepared.
        videoView.setVideoURI(Uri.parse(audioPath));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mMediaPlayer) {
              // Bounds are set here and not in onCreate because getDuration needs a prepared
              // player.
              setupTrimBounds();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the end of the file, playback rewinds to the trim start and pauses.
                resetPlayback();
            }
        });


        seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (videoView != null) {
                    // Stops polling so the next tick does not overwrite the position the user is
                    // dragging to.
                    handler.removeCallbacks(progressRunnable);

                    // Restates the bar's range as the trim length in ms and rewinds the player. A
                    // drag therefore always starts from the range start with playback paused.
                    seekBarVideo.setMax(trimLength * 1000);
                    seekBarVideo.setProgress(0);
                    videoView.seekTo(startSeconds * 1000);
                    videoView.pause();
                    imgPlay.setBackgroundResource(R.drawable.play_round);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Polling is stopped again, since playback may have been resumed between touch
                // start and release.
                handler.removeCallbacks(progressRunnable);
                // seek bar progress is measured from the trim start
                videoView.seekTo(startSeconds * 1000 + (seekBarVideo.getProgress()));
            }
        });


        audioWaveView = findViewById(R.id.audioView);
        // The setup is posted to run later on the UI thread, after the view has been attached and
        // laid out.
        audioWaveView.post(new Runnable() {
            @Override
            public void run() {
                audioWaveView.setAudioListener(AudioCutterActivity.this);
                audioWaveView.setModeEdit(AudioWaveView.EditMode.TRIM);
                audioWaveView.setStartAnchor(getDrawable(R.drawable.ic_anchor_left_cut), AudioWaveView.AnchorSide.RIGHT, AudioWaveView.AnchorSide.BOTTOM);
                audioWaveView.setEndAnchor(getDrawable(R.drawable.ic_anchor_right_cut), AudioWaveView.AnchorSide.LEFT, AudioWaveView.AnchorSide.BOTTOM);
                audioWaveView.setTextValuePullTogether(true);
                audioWaveView.setInteractedListener(new AudioWaveView.InteractedListener() {
                    @Override
                    public void onFling(float value, AudioWaveView.FlingInfo info) {

                    }

                    @Override
                    public void onRangeChanging(float valueStart, float valueEnd, AudioWaveView.AdjustMode adjustMode) {
                        logDebug("RangeChanging: Range[", valueStart, ",", valueEnd, "], AdjustMode:", adjustMode);
                        // Any anchor movement stops preview playback and rewinds to the current
                        // start, so the player never plays outside the range being edited.
                        if (videoView != null) {
                            handler.removeCallbacks(progressRunnable);

                            seekBarVideo.setProgress(0);
                            // This seeks to the old startSeconds; setTrimRange below seeks again
                            // to the new start.
                            videoView.seekTo(startSeconds * 1000);
                            videoView.pause();
                            imgPlay.setBackgroundResource(R.drawable.play_round);
                        }
                        audioWaveView.updateProgress(valueStart, false);
                     // Anchor values are in ms, so dividing by 1000 gives seconds. For example,
                     // 12500 ms becomes 12.5, and setTrimRange stores 12.
                     AudioCutterActivity.setTrimRange(AudioCutterActivity.this, valueStart / 1000, valueEnd / 1000);
                    }


                    @Override
                    public void onStartFling() {
                        logDebug("OnStart Fling");
                    }

                    @Override
                    public void onStopFling(boolean byForce) {
                        logDebug("Stop Fling - ByForce: ", byForce);
                    }

                    @Override
                    public void onInteractionEnd() {

                    }



                    @Override
                    public void onTouchProgress(float Progress, boolean isInBar) {
                        logDebug("TouchProgress: ", Progress);
                    }

                    @Override
                    public void onTouchDown(float touchDownProgress, boolean isInBar) {
                        logDebug("Touch Down Progress: ", touchDownProgress, " - Touch In Bar: ", isInBar);
                        // The playhead jumps on touch-down only when the thumb is flexible and no
                        // edit mode is active.
                        if (audioWaveView.getThumbProgressMode() == AudioWaveView.ThumbProgressMode.FLEXIBLE && audioWaveView.getModeEdit() == AudioWaveView.EditMode.NONE) {
                            audioWaveView.updateProgress(touchDownProgress, true);
                        }
                    }

                    @Override
                    public void onTouchUp(float touchUpProgress, boolean isInBar) {

                        // A release inside the waveform's current min–max bounds moves the
                        // playhead and seeks the player to the same millisecond value. Releases
                        // outside the range are ignored.
                        if (touchUpProgress >= audioWaveView.getMinProgress() && touchUpProgress <= audioWaveView.getMaxProgress()) {
                            audioWaveView.setProgress(touchUpProgress);
                            videoView.seekTo((int) touchUpProgress);
                            logDebug("Touch Up Progress: ", touchUpProgress, " - Touch In Bar: ", isInBar);
                        }
                    }


                });
                // The loader sets the path in onLoadInBackground and restores any saved clip range once
                // loading completes. Only then is the spinner hidden.
                audioLoader = new RxLoader(new RxLoader.LoadCallback() {
                    @Override
                    public void onLoadInBackground() {
                        // Hands the file path to the waveform, which does the decoding.
                        audioWaveView.setAudioPath(audioPath);
                    }

                    @Override
                    public void onLoad() {
                        AudioClip clip;
                        logDebug("Loading complete");
                        // Merge and batch modes restore a clip's earlier range. A start or end of
                        // 99999 counts as no saved range, and the playhead then starts at 0.
                        if (type.equals("AudioMerge")) {
                            clip = audioList.get(position);

                            if ((clip.startTime != 99999) && (clip.endTime != 99999)) {
                                // Clip times are seconds and waveform values are ms, so a saved
                                // 5–20 s range becomes 5000–20000.
                                audioWaveView.setRange(clip.startTime * 1000, clip.endTime * 1000);
                                if (videoView != null) {
                                    handler.removeCallbacks(progressRunnable);

                                    seekBarVideo.setProgress(0);
                                    // startSeconds is still its previous value here (0 on first
                                    // load); setTrimRange below moves the player to the restored
                                    // start.
                                    videoView.seekTo(startSeconds * 1000);
                                    videoView.pause();
                                    imgPlay.setBackgroundResource(R.drawable.play_round);
                                }
                                audioWaveView.updateProgress(clip.startTime * 1000, false);
                                setTrimRange(AudioCutterActivity.this, clip.startTime, clip.endTime);

                            } else {
                                audioWaveView.updateProgress(0f, false);
                            }
                        } else if (type.equals("AudioConverterBatch")) {
                            clip = audioList.get(position);
                            if ((clip.startTime != 99999) && (clip.endTime != 99999)) {
                                audioWaveView.setRange(clip.startTime * 1000, clip.endTime * 1000);
                                if (videoView != null) {
                                    handler.removeCallbacks(progressRunnable);

                                    seekBarVideo.setProgress(0);
                                    videoView.seekTo(startSeconds * 1000);
                                    videoView.pause();
                                    imgPlay.setBackgroundResource(R.drawable.play_round);
                                }
                                audioWaveView.updateProgress(clip.startTime * 1000, false);
                                setTrimRange(AudioCutterActivity.this, clip.startTime, clip.endTime);

                            } else {
                                audioWaveView.updateProgress(0f, false);
                            }
                        } else {
                            // A single file always opens with the playhead at 0 and the full range
                            // from setupTrimBounds.
                            audioWaveView.updateProgress(0f, false);
                        }
                        // The spinner is hidden only on a completed load. It stays visible if
                        // loading fails or is cancelled.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onReady() {

                    }

                });
                audioLoader.subscribe();
            }
        });
        incdecLeft = (IncDecImageButton) findViewById(R.id.incdec_left);
        // The left stepper's bounds are set later in setupTrimBounds, once the file length is
        // known.
        incdecLeft.setConfiguration(0, "FLOAT", "DECREMENT", "INCREMENT");

        // Two decimals so the value reads as minutes.seconds, e.g. 1.05 for one minute five
        // seconds.
        incdecLeft.setprecision("%.2f");
        incdecLeft.enableLongPress(true, true, 50);
        incdecLeft.setOnValueChangeListener(new IncDecImageButton.OnValueChangeListener() {
            @Override
            public void onValueChange(IncDecImageButton view, float oldValue, float newValue) {
                // value is minutes.seconds, so the fraction rolls over at 60
                if ( Float.parseFloat(incdecLeft.getValue())< Float.parseFloat(incdecRight.getValue()))
                {
                    // Stepping up past .59 rolls into the next minute. For example, 1.59 + 0.01 =
                    // 1.60, the fraction .60 reaches .599, and the value becomes 2.00.
                    if (newValue > oldValue) {
                        int decimal = (int) newValue;
                        double fractional = (newValue - decimal);
                        if (fractional >= .599) {
                            decimal += 1;
                            newValue = decimal;
                           incdecLeft.setFloatNumber(newValue);
                        }
                    } else {
                        // Stepping down from a whole minute lands on .99, which is 99 after
                        // scaling and so at least 60. The value is snapped back to .59, e.g. 2.00
                        // − 0.01 = 1.99, which becomes 1.59.
                        int decimal = (int) newValue;
                        double fractional = (newValue - decimal) * 100;
                        if ((fractional) >= 60) {
                            if (decimal > 0) {
                                newValue= (float) (decimal+.59);
                                incdecLeft.setFloatNumber(newValue);
                            }
                            else {
                                // With zero whole minutes, the snapped value is set directly to
                                // 0.59.
                                incdecLeft.setFloatNumber(0.59f);
                            }
                        }
                    }
                }
                else {
                    // If the start is not below the end, the change is undone, keeping start
                    // strictly under end.
                    incdecLeft.setFloatNumber(oldValue);
                }
            }
        });
        incdecLeft.setOnClickListener(new IncDecImageButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click commits the stepper value as the new start. Example: 1.30 gives 1 minute
                // and 30 seconds, which is 60 + 30 = 90 s, or 90000 ms.
                if(Float.parseFloat(incdecLeft.getValue())<Float.parseFloat(incdecRight.getValue())) {
                    float stepperValue = Float.parseFloat(incdecLeft.getValue()); // minutes.seconds
                    int intPart = (int) stepperValue;                   // minutes
                    float fractionPart = stepperValue - intPart;        // seconds as fraction
                    fractionPart = Math.round((fractionPart * 100));       // convert to seconds
                    intPart = intPart * 60;                                 // minutes to seconds
                    // A seconds part above 60 is capped at 59 before it is added.
                    if (fractionPart <= 60) {
                        intPart += fractionPart;                               // add seconds
                    } else {
                        intPart += 59;
                    }
                    int audioProgress = Math.round((intPart) * (1000));
                    // Moves the waveform's lower bound to the new start, in ms.
                    audioWaveView.setMinProgress(audioProgress);
                    if (videoView != null) {
                        handler.removeCallbacks(progressRunnable);

                        seekBarVideo.setProgress(0);
                        videoView.seekTo(startSeconds * 1000);
                        videoView.pause();
                        imgPlay.setBackgroundResource(R.drawable.play_round);
                    }
                    audioWaveView.updateProgress(audioProgress, false);
                    // Integer division gives whole seconds; the current endSeconds is kept as the
                    // end.
                    setTrimRange(AudioCutterActivity.this, (audioProgress) / 1000, (float) endSeconds);
                }
            }});
        incdecRight = (IncDecImageButton) findViewById(R.id.incdec_right);
        incdecRight.setConfiguration(0, "FLOAT", "DECREMENT", "INCREMENT");
        // The initial bounds (0 to 120, step 0.01) hold until setupTrimBounds replaces them from
        // the file length.
        incdecRight.setupValues(0, 120, 0.01f, 98.57f);
        incdecRight.setprecision("%.2f");
        incdecRight.enableLongPress(true, true, 50);
                         incdecRight.setOnValueChangeListener(new IncDecImageButton.OnValueChangeListener() {
                            @Override
                                public void onValueChange(IncDecImageButton view, float oldValue, float newValue) {
                                // value is minutes.seconds, so the fraction rolls over at 60
                                if(Float.parseFloat(incdecRight.getValue())>Float.parseFloat(incdecLeft.getValue())) {
                                    // Same minute rollover as the left stepper. For example, 3.59
                                    // + 0.01 gives 3.60, which becomes 4.00.
                                    if (newValue > oldValue) {
                                    int decimal = (int) newValue;
                                    double fractional = (newValue - decimal);
                                    if (fractional >= .5999) {
                                        decimal += 1;
                                        newValue = decimal;
                                        incdecRight.setFloatNumber(newValue);
                                    }
                                } else {

                                    // The fraction is compared unscaled here. 2.00 − 0.01 = 1.99
                                    // has a fraction of .99, which reaches .5999, so the value is
                                    // snapped to 1.59.
                                    int decimal = (int) newValue;
                                    double fractional = (newValue - decimal);
                                    if (fractional >= .5999) {
                                        if (decimal > 0) {
                                            newValue=(float) (decimal+.59);
                                            incdecRight.setFloatNumber(newValue);
                                        }
                                        else {
                                            incdecRight.setFloatNumber(0.59f);
                                        }
                                    }
                                }
                            }
                                    else {
                                         // An end that is not above the start is reverted to the
                                         // previous value.
                                         incdecRight.setFloatNumber(oldValue);
                                    }
                                }
                        });
        incdecRight.setOnClickListener(new IncDecImageButton.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click commits the value as the new end. Example: 2.05 gives 2 × 60 + 5 = 125
                // s, or 125000 ms.
                if(Float.parseFloat(incdecRight.getValue())>Float.parseFloat(incdecLeft.getValue())) {
                    float stepperValue = Float.parseFloat(incdecRight.getValue()); // minutes.seconds
                    int intPart = (int) stepperValue;                   // minutes
                    float fractionPart = stepperValue - intPart;        // seconds as fraction
                    fractionPart = Math.round((fractionPart * 100));       // convert to seconds
                    intPart = intPart * 60;                                 // minutes to seconds
                    if (fractionPart <= 60) {
                        intPart += fractionPart;                              // add seconds
                    } else {
                        intPart += 59;
                    }
                    int audioProgress = Math.round((intPart) * (1000));
                    // Moves the waveform's upper bound to the new end, in ms.
                    audioWaveView.setMaxProgress(audioProgress);
                    if (videoView != null) {
                        handler.removeCallbacks(progressRunnable);

                        seekBarVideo.setProgress(0);
                        videoView.seekTo(startSeconds * 1000);
                        videoView.pause();
                        imgPlay.setBackgroundResource(R.drawable.play_round);
                    }
                    // The playhead returns to the unchanged start, not the new end.
                    audioWaveView.updateProgress((startSeconds * 1000), false);
                    // startSeconds is kept; the end becomes audioProgress / 1000 whole seconds.
                    setTrimRange(AudioCutterActivity.this, (float) startSeconds, (audioProgress /1000));
                }
            }
        });
    }
    public static final int DEFAULT_POSITION = 0;
    /**
     * Each tick mirrors the player position onto the seek bar (relative to the start) and the
     * waveform (absolute), then reschedules itself every 100 ms until the range end.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reaching the bar maximum means playback has covered the whole trim length. The
            // player is rewound to the start and paused, the bar and label are reset to zero, and
            // polling stops because nothing is reposted.
            if (seekBarVideo.getProgress() >= seekBarVideo.getMax()) {
                seekBarVideo.setProgress(videoView.getCurrentPosition() - startSeconds * 1000);
                txtVideoLength.setText(""+formatTime(seekBarVideo.getProgress()));
                videoView.seekTo(startSeconds * 1000);
                videoView.pause();
                seekBarVideo.setProgress(0);
                audioWaveView.updateProgress(startSeconds * 1000, false);
                txtVideoLength.setText("00:00");
                imgPlay.setBackgroundResource(R.drawable.play_round);
            } else {
                // The seek bar value is the player position minus the start. For example, 47300 ms
                // with a 40 s start gives 7300.
                seekBarVideo.setProgress(videoView.getCurrentPosition() - startSeconds * 1000);
                txtVideoLength.setText(""+formatTime(seekBarVideo.getProgress()));
                // Adds the start back so the waveform playhead sits at the absolute position.
                audioWaveView.updateProgress(startSeconds * 1000 + seekBarVideo.getProgress(), false);
                handler.postDelayed(this, 100);
            }
        }
    };
    /**
     * Joins the arguments with no separator, writing null as "null", and logs at error level only
     * when AudioWaveView.DEBUG is on.
     */
    public void logDebug(Object... objects) {
        if (AudioWaveView.DEBUG) {
            StringBuilder sb = new StringBuilder();
            for (Object obj : objects) {
                sb.append((obj != null) ? obj.toString() : "null");
            }
            Log.e("AudioWaveViewLog", sb.toString());
        }
    }

    /**
     * Stops polling, rewinds the player and both progress displays to the trim start, pauses, and
     * shows the play icon. Used on completion and on pause.
     */
    public final void resetPlayback() {
        handler.removeCallbacks(progressRunnable);

        seekBarVideo.setProgress(0);
        videoView.seekTo(startSeconds * 1000);
        videoView.pause();
        audioWaveView.updateProgress(startSeconds * 1000, false);
        imgPlay.setBackgroundResource(R.drawable.play_round);
    }

    public final void setupTrimBounds() {
        // The duration in ms is truncated to whole seconds, so 125400 becomes 125, and the full
        // file is the initial range.
        totalSeconds = videoView.getDuration() / 1000;
        startSeconds = 0;
        endSeconds = totalSeconds;
        trimLength = totalSeconds;
        // The seek bar covers the range length in ms, as setTrimRange sizes it later.
        seekBarVideo.setMax(trimLength * 1000);
        videoView.seekTo(startSeconds * 1000);
        String startTime;
        startTime = startSeconds + "";
        // The zero padding does not change the parsed number: "07" parses back to 7.
        if (startSeconds < 10) {
            startTime = "0" + startSeconds;
        }
        int llStartTime = Integer.parseInt(startTime);
        // Splits the seconds into minutes and seconds, e.g. 125 becomes 2 and 5.
        int mStart = llStartTime / 60;
        int sStart = llStartTime % 60;
        String endTime;

        endTime = endSeconds + "";
        if (endSeconds < 10) {
            endTime = "0" + endSeconds;
        }
        int llEndTime = Integer.parseInt(endTime);
        int mEnd = llEndTime / 60;
        int sEnd = llEndTime % 60;
        // With a 125 s file the label reads 00:00 - 02:05.
        txtVideoTrimSeconds.setText(String.format(Locale.US, "%02d:%02d" + " - " + "%02d:%02d", new Object[]{mStart, sStart, mEnd, sEnd}));

        // The left stepper runs from 0 to the file end in minutes.seconds (2.05 for 125 s),
        // stepping 0.01, and starts at the range start.
        incdecLeft.setupValues(0.0f,  Float.parseFloat(String.format(Locale.US, "%02d.%02d", new Object[]{mEnd, sEnd})), .01f, 0.00f);
       incdecLeft.setFloatNumber(Float.parseFloat(String.format(Locale.US, "%02d.%02d", new Object[]{mStart, sStart})));
        // The right stepper has the same bounds and starts at the file end.
        incdecRight.setupValues(0.0f, Float.parseFloat(String.format(Locale.US, "%02d.%02d", new Object[]{mEnd, sEnd})), .01f, Float.parseFloat(String.format(Locale.US, "%02d.%02d", new Object[]{mEnd, sEnd})));
        incdecRight.setFloatNumber(Float.parseFloat(String.format(Locale.US, "%02d.%02d", new Object[]{mEnd, sEnd})));

    }
    /**
     * Static, taking the activity explicitly, so the listeners can call it with
     * AudioCutterActivity.this. Both inputs are truncated to whole seconds before anything else
     * uses them.
     */
    public static void setTrimRange(AudioCutterActivity audioCutterActivity, float startSeconds, float endSeconds) {
        audioCutterActivity.startSeconds=(int)startSeconds;
        audioCutterActivity.endSeconds=(int)endSeconds;

        audioCutterActivity.videoView.seekTo(audioCutterActivity.startSeconds * 1000);

        // Example: a range of 12 to 47 s gives a trimLength of 35 and a seek bar maximum of 35000.
        audioCutterActivity.trimLength = audioCutterActivity.endSeconds - audioCutterActivity.startSeconds;
        audioCutterActivity.seekBarVideo.setMax(audioCutterActivity.trimLength * 1000);
        // The bar restarts at zero because its progress is relative to the new start.
        audioCutterActivity.seekBarVideo.setProgress(0);
        audioCutterActivity.videoView.seekTo(audioCutterActivity.startSeconds * 1000);


        String startTime;

        startTime = audioCutterActivity.startSeconds + "";
        if (audioCutterActivity.startSeconds  < 10) {
            startTime = "0" + audioCutterActivity.startSeconds;
        }
        int llStartTime = Integer.parseInt(startTime);

        int mStart = llStartTime / 60;
        int sStart = llStartTime % 60;

        String endTime;

        endTime = audioCutterActivity.endSeconds + "";
        if (audioCutterActivity.endSeconds < 10) {
            endTime = "0" + audioCutterActivity.endSeconds;
        }
        int llEndTime = Integer.parseInt(endTime);
        int mEnd = llEndTime / 60;
        int sEnd = llEndTime % 60;

        // Example: 95 to 150 s shows 01:35 - 02:30.
        audioCutterActivity.txtVideoTrimSeconds.setText(String.format(Locale.US, "%02d:%02d" + " - " + "%02d:%02d", new Object[]{mStart, sStart, mEnd, sEnd}));

        // The steppers are written back as minutes.seconds floats, so 95 s becomes "01.35", which
        // is 1.35.
        audioCutterActivity.incdecLeft.setFloatNumber(Float.parseFloat(String.format(Locale.US, "%02d.%02d", new Object[]{mStart, sStart})));
        audioCutterActivity.incdecRight.setFloatNumber(Float.parseFloat(String.format(Locale.US, "%02d.%02d", new Object[]{mEnd, sEnd})));
    }



    /**
     * Turns milliseconds into mm:ss, with an unpadded hour prefix only when hours are present. For
     * example, 65000 gives 01:05 and 3725000 gives 1:02:05.
     */
    public String formatTime(long milliSeconds) {
        String finalTimerString = "";

        // Convert total duration into time
        int hours = (int) (milliSeconds / (1000 * 60 * 60));
        int minutes = (int) (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        String secondsString = "";
        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        String minStr = "";
        if (minutes < 10) {
            minStr = "0" + minutes;
        } else {
            minStr = minutes + "";
        }

        finalTimerString = finalTimerString + minStr + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    @Override
    public void onBackPressed() {
        // A subscribed load is cancelled first; back is taken whether or not the loader exists yet.
        if (audioLoader != null) {
            if (audioLoader.subscribed) {
                audioLoader.disposable.dispose();
                if (audioLoader.listener != null) {
                    // The loader's listener, when set, is told the load failed after the
                    // subscription is disposed.
                    audioLoader.listener.onFail();
                }
            }
        }
        super.onBackPressed();
    }
    @Override
    public void onLoadStarted() {

    }


    @Override
    public void onLoadError(Exception e) {
        // A load failure is only reported to the user; the spinner is left visible.
        Toast.makeText(this, "Can not load this audio!", Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is dropped when the activity is destroyed, if it is still subscribed.
        if (audioLoader != null && audioLoader.subscribed) {
            audioLoader.disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses preview and rewinds it to the trim start.
        resetPlayback();
    }

    /**
     * On return, the wave view is reset to the full file length, in ms, and the trim fields, seek
     * bar, steppers and label with it.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        audioWaveView.setProgress(0.0f);
        audioWaveView.setMinProgress(0.0f);
        audioWaveView.setMaxProgress(totalSeconds * 1000);
        // If the player was never prepared, totalSeconds is 0 and the range collapses to 00:00 -
        // 00:00.
        setTrimRange(this, 0, totalSeconds);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressUpdate(int progress, boolean fromUser) {

        // The progress value and fromUser flag are not used; each waveform progress callback posts
        // the shared CutterActivityTask.INSTANCE on the main looper.
        new Handler(getMainLooper()).post(CutterActivityTask.INSTANCE);
    }

}
