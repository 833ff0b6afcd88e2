/*
 * Runs one audio or video job through FFmpeg, chosen by the "Type" extra the activity is started
 * with. onCreate copies the job's extras into the public fields and builds an output path under
 * the app folder, which depends on the platform level. A builder method then turns those fields
 * into an FFmpeg argument array. Single jobs end in runCommand with a ConvertResultCallback, while
 * batch jobs call processBatchItem once per clip and end in executeFfmpeg with a
 * ConvertBatchResultCallback, so each clip runs as its own task on the shared thread pool. The
 * builders read the fields without checks, so onCreate must fill them before any builder runs.
 */
package audio.extractor.audio_extractor.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import audio.extractor.audio_extractor.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arthenica.mobileffmpeg.Config;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.callbacks.ConvertBatchResultCallback;
import app.audio.callbacks.ConvertResultCallback;
import app.ffmpeg.FfmpegDefaults;
import app.ffmpeg.FfmpegTask;
import app.share.AudioClip;
import app.share.MediaList;

import lib.progress.view.spinner.sprite.style.SpinKitDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoProcessActivity extends AppCompatActivity {
    public static final int defaultValue = 0;
    /**
     * trimWithFades puts bitrate where an option name goes and bitrateVal right after it, so these
     * two extras must arrive as an option and its value.
     */
    public String bitrate;
    public String bitrateVal;
    public String channel;
    /**
     * Trim bounds from the extras, written to FFmpeg as plain integers, which FFmpeg reads as
     * seconds; 99999 in both marks the whole file in cutAudio.
     */
    public int endPosition;
    /**
     * fadeIn and fadeOut are compared with equals against "ON" and "OFF", so trimWithFades needs
     * both to be non-null; of the single jobs, only VideoToAudio and AudioConverter set them.
     */
    public String fadeIn;
    public String fadeInVal;
    public String fadeOut;
    public String fadeOutVal;
    public String frequency;
    /**
     * Clips of a merge or batch job, copied from the MediaList extra; in mergeAudio a clip's index
     * in this list is also its FFmpeg input index.
     */
    public List<AudioClip> mediaFiles;
    public String mimeType;
    public int startPosition;
    @BindView(R.id.tv_msg)
    public TextView tv_msg;
    @BindView(R.id.tv_msg_bottom_2)
    public TextView tv_msg_bottom_2;
    /**
     * Output loudness in percent: 100 leaves the level unchanged, and any other value becomes a
     * volume filter factor, e.g. 80 gives 0.8.
     */
    public int volume;

    public String processType;
    public String baseName;
    public String convertingMode;
    public String format;
    public String sourceFile;
    /**
     * Last argument array built by the video cutter or mergeAudio; the other builders pass their
     * arrays straight to runCommand or executeFfmpeg.
     */
    public String[] command;
    /**
     * Batch progress counter; in this class it only rises when processBatchItem skips an item
     * because its MediaStore row gave no file.
     */
    public int completedCount = 0;

    /**
     * Starts one clip of a batch job by picking an output path and handing it to convertAudio or
     * extractAudio. Both return as soon as the FFmpeg task is queued, so the loop in onCreate
     * starts every clip without waiting for the earlier ones to finish.
     */
    public final void processBatchItem(String folder, String type, AudioClip audioClip, int position) {
        String title;
        // Titles carry the current time in milliseconds so that repeated runs get new names; with
        // baseName "mix" and clip "a" the title is "mix a " plus that number, and with an empty
        // baseName it is "a " plus that number.
        if (this.baseName.equals("")) {
            title = audioClip.name + " " + new Date().getTime();
        } else {
            title = this.baseName + " " + audioClip.name + " " + new Date().getTime();
        }
        String extension = "." + this.format;
        // Android 11 and later: the file is written by path into the public Music folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The parent is created before the subfolder because mkdir makes only one level and
            // fails when the parent is missing.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName));
            if (!dir.exists()) {
                dir.mkdir();
            }
            File subDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName) + "/" + folder);
            if (!subDir.exists()) {
                subDir.mkdir();
            }
            String outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName) + "/" + folder + "/" + title + extension;
            // Only the two batch type strings start work; any other type returns without queueing
            // a task.
            if (type.equals("AudioConverterBatch")) {
                convertAudio(outputPath, 1, audioClip);
                return;
            } else if (type.equals("VideoToAudioBatch")) {
                extractAudio(outputPath, 1, audioClip);
                return;
            } else {
                return;
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("relative_path", Environment.DIRECTORY_MUSIC + "/" + getResources().getString(R.string.folderName) + "/" + folder);
            contentValues.put("title", title);
            contentValues.put("_display_name", title + extension);
            contentValues.put("mime_type", this.mimeType);
            // date_added is stored in seconds, hence the division by 1000, while datetaken keeps
            // milliseconds.
            contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000L));
            contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            Uri insert = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
            File file = null;
            // Any exception from the lookup is caught here and leaves file null, which the check
            // below handles.
            try {
                file = fileFromUri(this, insert);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the MediaStore row cannot be turned into a file, this item is skipped and counted
            // as done, and the rest of the batch goes on.
            if (file == null) {
                this.completedCount++;
                return;
            }
            String absolutePath = file.getAbsolutePath();
            if (type.equals("AudioConverterBatch")) {
                convertAudio(absolutePath, 0, audioClip);
                return;
            } else if (type.equals("VideoToAudioBatch")) {
                extractAudio(absolutePath, 0, audioClip);
                return;
            } else {
                return;
            }
        } else {
            // Older releases: the app folder sits directly under the external storage root, not
            // under Music.
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName));
            if (!dir.exists()) {
                dir.mkdir();
            }
            File subDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName) + "/" + folder);
            if (!subDir.exists()) {
                subDir.mkdir();
            }
            String outputPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(getResources().getString(R.string.folderName)).append("/").append(folder).append("/").append(title).append(extension).toString();
            if (type.equals("AudioConverterBatch")) {
                convertAudio(outputPath, 1, audioClip);
            } else if (type.equals("VideoToAudioBatch")) {
                extractAudio(outputPath, 0, audioClip);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A back press asks native FFmpeg to cancel, passing 0L as the id, and then closes the
        // activity.
        Toast.makeText(this, "process cancelled", Toast.LENGTH_SHORT).show();
        Config.nativeFFmpegCancel(0L);
        finish();
        super.onBackPressed();
    }

    /**
     * Reads the job type and its extras, fills the fields the builders use and starts the job at
     * once; with no extras nothing starts and only the spinner shows.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_process);
        // Binding must come after setContentView so that tv_msg and tv_msg_bottom_2 resolve to
        // views in the inflated layout.
        ButterKnife.bind(this, getWindow().getDecorView());
        ProgressBar progressBar = findViewById(R.id.spin_kit);
        progressBar.setIndeterminateDrawable(new SpinKitDrawable());
        if (getIntent().getExtras() != null) {
            this.processType = getIntent().getExtras().getString("Type");
            // VideoToAudio reuses trimWithFades, whose -vn drops the video stream, so it needs
            // every fade, bitrate, frequency, channel and volume extra that AudioConverter needs.
            if (this.processType.equals("VideoToAudio")) {
                this.tv_msg.setText("Audio extract processing started");
                this.baseName = getIntent().getExtras().getString("nameWithoutExtension");
                this.sourceFile = getIntent().getExtras().getString("srcFile");
                this.format = getIntent().getExtras().getString("formateType");
                this.mimeType = getIntent().getExtras().getString("mime_type");
                this.startPosition = getIntent().getExtras().getInt("mStartPosition");
                this.endPosition = getIntent().getExtras().getInt("mEndPosition");
                this.bitrate = getIntent().getExtras().getString("bitrate");
                this.bitrateVal = getIntent().getExtras().getString("bitrate_val");
                this.frequency = getIntent().getExtras().getString("frequency");
                this.channel = getIntent().getExtras().getString("channel");
                this.fadeIn = getIntent().getExtras().getString("fadeIn");
                this.fadeInVal = getIntent().getExtras().getString("fadeInVal");
                this.fadeOut = getIntent().getExtras().getString("fadeOut");
                this.fadeOutVal = getIntent().getExtras().getString("fadeOutVal");
                this.volume = getIntent().getExtras().getInt("volume");
                // Unlike startProcessing, this path joins the timestamp with an underscore.
                String title = this.baseName + "_" + new Date().getTime();
                String extension = "." + this.format;
                // The same three storage paths as in startProcessing follow: a direct file on
                // Android 11 and later, a MediaStore row on 10, and the storage root before that;
                // the subfolder is fixed as VideoToAudio.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName));
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File subDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName) + "/VideoToAudio");
                    if (!subDir.exists()) {
                        subDir.mkdir();
                    }
                    trimWithFades(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName) + "/" + "VideoToAudio" + "/" + title + extension, 1);
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put("relative_path", Environment.DIRECTORY_MUSIC + "/" + getResources().getString(R.string.folderName) + "/VideoToAudio");
                    values.put("title", title);
                    values.put("_display_name", title + extension);
                    values.put("mime_type", this.mimeType);
                    values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000L));
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    Uri insert = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    File file = null;
                    try {
                        file = fileFromUri(this, insert);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A row that cannot be resolved to a file fails the job instead of crashing.
                    if (file == null) {
                        Toast.makeText(this, "something wrong. try after some time", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    trimWithFades(file.getAbsolutePath(), 0);
                } else {
                    File dir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName));
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File subDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName) + "/VideoToAudio");
                    if (!subDir.exists()) {
                        subDir.mkdir();
                    }
                    trimWithFades(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(getResources().getString(R.string.folderName)).append("/").append("VideoToAudio").append("/").append(title).toString() + extension, 1);
                }
            } else if (this.processType.equals("AudioCutter")) {
                // Only the trim and naming extras are read, so the fade fields stay null and this
                // job may only go through cutAudio, never trimWithFades.
                this.tv_msg.setText("Audio Cut processing started");
                this.sourceFile = getIntent().getExtras().getString("srcFile");
                this.format = getIntent().getExtras().getString("formateType");
                this.mimeType = getIntent().getExtras().getString("mime_type");
                this.startPosition = getIntent().getExtras().getInt("mStartPosition");
                this.endPosition = getIntent().getExtras().getInt("mEndPosition");
                this.baseName = getIntent().getExtras().getString("nameWithoutExtension");
                startProcessing("AudioCutter", this.processType);
            } else if (this.processType.equals("AudioConverter")) {
                this.tv_msg.setText("Audio Convert processing started");
                this.baseName = getIntent().getExtras().getString("nameWithoutExtension");
                this.sourceFile = getIntent().getExtras().getString("srcFile");
                this.format = getIntent().getExtras().getString("formateType");
                this.mimeType = getIntent().getExtras().getString("mime_type");
                this.startPosition = getIntent().getExtras().getInt("mStartPosition");
                this.endPosition = getIntent().getExtras().getInt("mEndPosition");
                this.bitrate = getIntent().getExtras().getString("bitrate");
                this.bitrateVal = getIntent().getExtras().getString("bitrate_val");
                this.frequency = getIntent().getExtras().getString("frequency");
                this.channel = getIntent().getExtras().getString("channel");
                this.fadeIn = getIntent().getExtras().getString("fadeIn");
                this.fadeInVal = getIntent().getExtras().getString("fadeInVal");
                this.fadeOut = getIntent().getExtras().getString("fadeOut");
                this.fadeOutVal = getIntent().getExtras().getString("fadeOutVal");
                this.volume = getIntent().getExtras().getInt("volume");
                startProcessing("AudioConverter", this.processType);
            } else if (this.processType.equals("VideoCutter")) {
                // Writes under Movies instead of Music and builds its FFmpeg arguments inline
                // rather than through a builder method.
                this.tv_msg.setText("Video Cut processing started");
                this.tv_msg_bottom_2.setText("while your video is getting ready");
                this.baseName = getIntent().getExtras().getString("nameWithoutExtension");
                this.sourceFile = getIntent().getExtras().getString("srcFile");
                this.format = getIntent().getExtras().getString("formateType");
                this.mimeType = getIntent().getExtras().getString("mime_type");
                this.startPosition = getIntent().getExtras().getInt("mStartPosition");
                this.endPosition = getIntent().getExtras().getInt("mEndPosition");
                this.convertingMode = getIntent().getExtras().getString("ConvertingMode");
                // No dot is added before format on this path, so the formateType extra for this
                // job must carry its own; for example ".mp4" gives a name ending in ".mp4".
                String title = this.baseName + "_" + new Date().getTime();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + getResources().getString(R.string.folderName));
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File subDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + getResources().getString(R.string.folderName) + "/VideoCutter");
                    if (!subDir.exists()) {
                        subDir.mkdir();
                    }
                    String outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + getResources().getString(R.string.folderName) + "/" + "VideoCutter" + "/" + title + this.format;
                    // "Slow" re-encodes with -crf and the fast preset. Any other mode copies both
                    // streams without re-encoding and uses -avoid_negative_ts make_zero so that
                    // output timestamps start at zero. -t is a duration: start 5 and end 20 give
                    // -t 15.
                    if (this.convertingMode.equals("Slow")) {
                        this.command = new String[]{"-i", this.sourceFile, "-ss", String.valueOf(this.startPosition), "-t", String.valueOf(this.endPosition - this.startPosition), "-crf", "18", "-preset", "fast", outputPath};
                    } else {
                        this.command = new String[]{"-i", this.sourceFile, "-ss", String.valueOf(this.startPosition), "-t", String.valueOf(this.endPosition - this.startPosition), "-c:v", "copy", "-c:a", "copy", "-avoid_negative_ts", "make_zero", outputPath};
                    }
                    runCommand(this.command, outputPath);
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put("relative_path", Environment.DIRECTORY_MOVIES + "/" + getResources().getString(R.string.folderName) + "/VideoCutter");
                    values.put("title", title);
                    values.put("_display_name", title + this.format);
                    values.put("mime_type", this.mimeType);
                    values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000L));
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    // Video rows go into the Video collection, unlike the audio jobs, which insert
                    // into Audio.
                    Uri insert = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    File file = null;
                    try {
                        file = fileFromUri(this, insert);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (file == null) {
                        Toast.makeText(this, "something wrong. try after some time", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    String absolutePath = file.getAbsolutePath();
                    if (this.convertingMode.equals("Slow")) {
                        this.command = new String[]{"-i", this.sourceFile, "-ss", String.valueOf(this.startPosition), "-t", String.valueOf(this.endPosition - this.startPosition), "-crf", "18", "-preset", "fast", absolutePath};
                    } else {
                        this.command = new String[]{"-i", this.sourceFile, "-ss", String.valueOf(this.startPosition), "-t", String.valueOf(this.endPosition - this.startPosition), "-c:v", "copy", "-c:a", "copy", "-avoid_negative_ts", "make_zero", absolutePath};
                    }
                    runCommand(this.command, absolutePath);
                } else {
                    File dir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName));
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File subDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName) + "/VideoCutter");
                    if (!subDir.exists()) {
                        subDir.mkdir();
                    }
                    String outputPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(getResources().getString(R.string.folderName)).append("/").append("VideoCutter").append("/").append(title).append(this.format).toString();
                    if (this.convertingMode.equals("Slow")) {
                        this.command = new String[]{"-i", this.sourceFile, "-ss", String.valueOf(this.startPosition), "-t", String.valueOf(this.endPosition - this.startPosition), "-crf", "23", "-preset", "fast", outputPath};
                    } else {
                        this.command = new String[]{"-i", this.sourceFile, "-ss", String.valueOf(this.startPosition), "-t", String.valueOf(this.endPosition - this.startPosition), "-c:v", "copy", "-c:a", "copy", "-avoid_negative_ts", "make_zero", outputPath};
                    }
                    runCommand(this.command, outputPath);
                }
            } else if (this.processType.equals("AudioMerge")) {
                // Merge output is always MP3 whatever the caller asked for, and the fixed mimeType
                // matches that for the Android 10 row.
                this.mediaFiles = new ArrayList<>();
                this.tv_msg.setText("Audio Merge processing started");
                // The selectedfiles extra must be a MediaList; its items are added to a new list
                // held by this activity.
                this.mediaFiles.addAll(((MediaList) getIntent().getSerializableExtra("selectedfiles")).items);
                this.baseName = getIntent().getExtras().getString("nameWithoutExtension");
                this.format = "mp3";
                this.mimeType = "audio/mpeg";
                startProcessing("AudioMerge", this.processType);
            } else if (this.processType.equals("AudioConverterBatch")) {
                this.mediaFiles = new ArrayList<>();
                this.tv_msg.setText("Batch Audio Convert processing started");
                this.mediaFiles.addAll(((MediaList) getIntent().getSerializableExtra("selectedfiles")).items);
                this.baseName = getIntent().getExtras().getString("nameWithoutExtension");
                this.format = getIntent().getExtras().getString("formateType");
                this.mimeType = getIntent().getExtras().getString("mime_type");
                // Each iteration only queues a task, so every clip runs on the thread pool without
                // waiting for the one before it.
                for (int index = 0; index < this.mediaFiles.size(); index++) {
                    processBatchItem("AudioConverter", this.processType, this.mediaFiles.get(index), index);
                }
            } else if (this.processType.equals("VideoToAudioBatch")) {
                this.mediaFiles = new ArrayList<>();
                this.tv_msg.setText("Batch Video To Audio processing started");
                this.mediaFiles.addAll(((MediaList) getIntent().getSerializableExtra("selectedfiles")).items);
                // Batch extraction ignores any name extra and names files from the clip names
                // alone.
                this.baseName = "";
                this.format = getIntent().getExtras().getString("formateType");
                this.mimeType = getIntent().getExtras().getString("mime_type");
                for (int index = 0; index < this.mediaFiles.size(); index++) {
                    processBatchItem("VideoToAudio", this.processType, this.mediaFiles.get(index), index);
                }
            }
        }
    }

    /**
     * Common path step for the single audio jobs: builds "baseName <millis>.format" under the app
     * folder and the given subfolder (in Music on Android 10 and later, under the storage root
     * before that), then calls the builder that matches type.
     */
    public final void startProcessing(String folder, String type) {
        String title = this.baseName + " " + new Date().getTime();
        String extension = "." + this.format;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName));
            if (!dir.exists()) {
                dir.mkdir();
            }
            File subDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName) + "/" + folder);
            if (!subDir.exists()) {
                subDir.mkdir();
            }
            String outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getResources().getString(R.string.folderName) + "/" + folder + "/" + title + extension;
            if (type.equals("AudioCutter")) {
                cutAudio(outputPath, 1, type);
            } else if (type.equals("AudioConverter")) {
                trimWithFades(outputPath, 1);
            } else if (type.equals("AudioMerge")) {
                mergeAudio(outputPath, 1);
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put("relative_path", Environment.DIRECTORY_MUSIC + "/" + getResources().getString(R.string.folderName) + "/" + folder);
            values.put("title", title);
            values.put("_display_name", title + extension);
            values.put("mime_type", this.mimeType);
            values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000L));
            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            Uri insert = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            File file = null;
            try {
                file = fileFromUri(this, insert);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the batch path, a failed lookup ends the whole activity, because this job has
            // only one output.
            if (file == null) {
                Toast.makeText(this, "something wrong. try after some time", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            String absolutePath = file.getAbsolutePath();
            if (type.equals("AudioCutter")) {
                cutAudio(absolutePath, 0, type);
            } else if (type.equals("AudioConverter")) {
                trimWithFades(absolutePath, 0);
            } else if (type.equals("AudioMerge")) {
                mergeAudio(absolutePath, 0);
            }
        } else {
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName));
            if (!dir.exists()) {
                dir.mkdir();
            }
            File subDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folderName) + "/" + folder);
            if (!subDir.exists()) {
                subDir.mkdir();
            }
            String outputPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(getResources().getString(R.string.folderName)).append("/").append(folder).append("/").toString() + title + extension;
            if (type.equals("AudioCutter")) {
                cutAudio(outputPath, 1, type);
            } else if (type.equals("AudioConverter")) {
                trimWithFades(outputPath, 1);
            } else if (type.equals("AudioMerge")) {
                mergeAudio(outputPath, 0);
            }
        }
    }

    /**
     * Builds the trim-plus-filter command for conversion and extraction: -ss and -to before -i
     * seek the input, -vn drops video, and then come the fade and volume filters, the bitrate
     * pair, the sample rate (-ar) and the channel count (-ac). A fade is added only where its flag
     * is exactly "ON".
     */
    public final long trimWithFades(String outputPath, int mode) {
        String[] arguments;
        if (!this.fadeIn.equals("OFF") || !this.fadeOut.equals("OFF")) {
            String pattern = "";
            if (this.fadeIn.equals("ON") && this.fadeOut.equals("ON")) {
                // The fade-out start is measured inside the trimmed clip, whose timestamps begin
                // at zero. For example, start 10, end 70 and fadeOutVal "5" give st=55 with d=5,
                // so the fade ends at the clip's end. fadeOutVal must parse as an int, or parseInt
                // throws.
                pattern = new StringBuilder("afade=t=in:st=0:d=").append(this.fadeInVal).append(",afade=t=out:st=").append(((this.endPosition - this.startPosition) - Integer.parseInt(this.fadeOutVal))).append(":d=").append(this.fadeOutVal).toString();
            } else if (this.fadeIn.equals("ON")) {
                pattern = new StringBuilder("afade=t=in:st=0:d=").append(this.fadeInVal).toString();
            } else if (this.fadeOut.equals("ON")) {
                pattern = new StringBuilder("afade=t=out:st=").append(((this.endPosition - this.startPosition) - Integer.parseInt(this.fadeOutVal))).append(":d=").append(this.fadeOutVal).toString();
            }
            if (!pattern.equals("")) {
                if (this.volume == 100) {
                    arguments = new String[]{
                            "-ss",
                            String.valueOf(this.startPosition),
                            "-to",
                            String.valueOf(this.endPosition),
                            "-i",
                            this.sourceFile,
                            "-vn",
                            "-af",
                            pattern,
                            this.bitrate,
                            this.bitrateVal,
                            "-ar",
                            this.frequency,
                            "-ac",
                            this.channel,
                            outputPath
                    };
                } else {
                    // Volume and fades share one labelled filter graph, volume first into [a1] and
                    // then the fade chain to [out]; with volume 80 and a fade-in of 3 it reads
                    // [in]volume=0.8[a1];[a1]afade=t=in:st=0:d=3[out].
                    arguments = new String[]{
                            "-ss",
                            String.valueOf(this.startPosition),
                            "-to",
                            String.valueOf(this.endPosition),
                            "-i",
                            this.sourceFile,
                            "-vn",
                            "-af",
                            new StringBuilder("[in]volume=").append(((float) this.volume) / 100.0f).append("[a1];[a1]").append(pattern).append("[out]").toString(),
                            this.bitrate,
                            this.bitrateVal,
                            "-ar",
                            this.frequency,
                            "-ac",
                            this.channel,
                            outputPath};
                }
            } else {
                arguments = new String[]{""};
            }
        } else if (this.volume == 100) {
            // With no fades and full volume, no audio filter is added at all, only the trim and
            // the output settings.
            arguments = new String[]{"-ss", String.valueOf(this.startPosition), "-to", String.valueOf(this.endPosition), "-i", this.sourceFile, "-vn", this.bitrate, this.bitrateVal, "-ar", this.frequency, "-ac", this.channel, "-y", outputPath};
        } else {
            // Without fades, a plain -filter:a volume filter is enough.
            arguments = new String[]{"-ss", String.valueOf(this.startPosition), "-to", String.valueOf(this.endPosition), "-i", this.sourceFile, "-vn", "-filter:a", new StringBuilder("volume=").append(((float) this.volume) / 100.0f).toString(), this.bitrate, this.bitrateVal, "-ar", this.frequency, "-ac", this.channel, outputPath};
        }
        return runCommand(arguments, outputPath);
    }

    /**
     * Cuts without any codec options, so FFmpeg chooses its defaults for the output file's
     * extension. Both type branches build the same arguments.
     */
    public final long cutAudio(String outputPath, int mode, String type) {
        if (type.equals("AudioCutter")) {
            // 99999 in both bounds means no trim, so only the input and output are passed; if only
            // one bound is 99999, that value is used as a real time.
            if (this.startPosition == 99999 && this.endPosition == 99999) {
                return runCommand(new String[]{"-i", this.sourceFile, outputPath}, outputPath);
            }
            return runCommand(new String[]{"-ss", String.valueOf(this.startPosition), "-to", String.valueOf(this.endPosition), "-i", this.sourceFile, outputPath}, outputPath);
        } else if (this.startPosition == 99999 && this.endPosition == 99999) {
            return runCommand(new String[]{"-i", this.sourceFile, outputPath}, outputPath);
        } else {
            return runCommand(new String[]{"-ss", String.valueOf(this.startPosition), "-to", String.valueOf(this.endPosition), "-i", this.sourceFile, outputPath}, outputPath);
        }
    }

    /**
     * Batch counterpart of VideoToAudio: only the trim and -vn are passed, codec settings are left
     * to FFmpeg's defaults for the output extension, and the result goes to the batch callback
     * tagged "VideoToAudio".
     */
    public final long extractAudio(String outputPath, int mode, AudioClip audioClip) {
        if (audioClip.startTime == 99999 && audioClip.endTime == 99999) {
            return executeFfmpeg(new String[]{"-i", audioClip.path, "-vn", outputPath}, outputPath, "VideoToAudio");
        }
        return executeFfmpeg(new String[]{"-ss", String.valueOf(audioClip.startTime), "-to", String.valueOf(audioClip.endTime), "-i", audioClip.path, "-vn", outputPath}, outputPath, "VideoToAudio");
    }

    /**
     * Batch conversion: trims when the clip has bounds and lets the output extension decide the
     * format; the result goes to the batch callback tagged "AudioConverter".
     */
    public final long convertAudio(String outputPath, int mode, AudioClip audioClip) {
        // 99999 as both start and end means the whole file is used without trimming
        if (audioClip.startTime == 99999 && audioClip.endTime == 99999) {
            return executeFfmpeg(new String[]{"-i", audioClip.path, outputPath}, outputPath, "AudioConverter");
        }
        return executeFfmpeg(new String[]{"-ss", String.valueOf(audioClip.startTime), "-to", String.valueOf(audioClip.endTime), "-i", audioClip.path, outputPath}, outputPath, "AudioConverter");
    }

    /**
     * Works like runCommand but uses ConvertBatchResultCallback with a type tag, so that batch
     * results are handled per clip. Each task takes its id from the shared counter's increment,
     * and that id is returned.
     */
    public final long executeFfmpeg(String[] arguments, String outputPath, String type) {
        ConvertBatchResultCallback callback = new ConvertBatchResultCallback(this, outputPath, type);
        long executionId = FfmpegDefaults.executionIdCounter.incrementAndGet();
        new FfmpegTask(executionId, arguments, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return executionId;
    }

    /**
     * Joins all clips in list order with the concat filter. Each clip's -ss and -to go before that
     * clip's -i, so they trim only that input.
     */
    public final long mergeAudio(String outputPath, int mode) {
        ArrayList<String> cmds = new ArrayList<>();
        for (int index = 0; index < this.mediaFiles.size(); index++) {
            AudioClip audioClip = this.mediaFiles.get(index);
            if (audioClip.startTime != 99999 || audioClip.endTime != 99999) {
                cmds.add("-ss");
                cmds.add(String.valueOf(audioClip.startTime));
                cmds.add("-to");
                cmds.add(String.valueOf(audioClip.endTime));
            }
            cmds.add("-i");
            cmds.add(audioClip.path);
        }
        cmds.add("-filter_complex");
        String inputs = "";
        // Each input contributes its stream 0 as [i:0]. For three clips the graph is
        // [0:0][1:0][2:0]concat=n=3:v=0:a=1[out], with one audio output and no video, which -map
        // [out] then selects.
        for (int index = 0; index < this.mediaFiles.size(); index++) {
            inputs = inputs + "[" + index + ":0]";
        }
        cmds.add(new StringBuilder(inputs).append("concat=n=").append(this.mediaFiles.size()).append(":v=0:a=1[out]").toString());
        cmds.add("-map");
        cmds.add("[out]");
        cmds.add(outputPath);
        // toArray fills the presized array, so command holds exactly the built arguments in order.
        this.command = new String[cmds.size()];
        this.command = cmds.toArray(this.command);
        return runCommand(this.command, outputPath);
    }

    /**
     * Queues one FFmpeg task on AsyncTask's shared thread pool and returns at once.
     * ConvertResultCallback gets this activity and the output path for handling the outcome. The
     * id comes from the increment of FfmpegDefaults' shared counter.
     */
    public final long runCommand(String[] arguments, String outputPath) {
        ConvertResultCallback callback = new ConvertResultCallback(this, outputPath);
        long executionId = FfmpegDefaults.executionIdCounter.incrementAndGet();
        new FfmpegTask(executionId, arguments, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return executionId;
    }

    /**
     * Deletes the children first because File.delete fails on a non-empty directory. Only the
     * result of the final delete is returned, and a child that fails to delete leaves the
     * directory non-empty, so that final delete then fails as well.
     */
    public final boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * The file behind a MediaStore row, from its "_data" column; null when the row is not found.
     */
    public static File fileFromUri(Context context, Uri uri) {
        // Only the _data column is requested, so the path is column 0 below.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor yields null, and finally closes the cursor on every path, including
            // an exception from getString.
            return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
