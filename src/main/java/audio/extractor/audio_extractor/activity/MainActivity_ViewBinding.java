/*
 * Wires the main screen's nine tiles to click handlers. Seven of them open a selection screen,
 * passing a "Type" extra that names the chosen feature; one opens settings; the last asks Dexter
 * for read-storage permission and lets PermissionResultListener act on the answer. The constructor
 * finds each view in the inflated source hierarchy, keeps a reference to it and attaches a
 * debouncing listener. unbind undoes that work by detaching every listener and dropping every
 * reference, and it may run only once.
 */
package audio.extractor.audio_extractor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.audio.callbacks.PermissionResultListener;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.karumi.dexter.Dexter;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can tell a first call from a repeated one. It is nulled on the first
     * call.
     */
    public MainActivity target;
    /**
     * The view fields are kept only so that unbind can detach their listeners later.
     */
    public View videoToAudioView;
    public View videoCutterView;
    public View audioCutterView;
    public View audioMergeView;
    public View audioConvertView;
    public View batchAudioConvertView;
    public View batchVideoToAudioView;
    public View settingView;
    public View myVideoView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        // If the layout has no view with this id, findRequiredView fails with an exception that
        // quotes this description string.
        View view = Utils.findRequiredView(source, R.id.iv_video_to_audio, "method 'btn_iv_video_to_audio_click'");
        this.videoToAudioView = view;
        // The debouncing listener ignores further clicks until the main thread has re-enabled
        // clicks, so a quick double tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Bundle bundle = new Bundle();
                // The launched screen reads the feature from the "Type" key.
                // MyOutputFolderActivity reads the same key and uses the same page names, such as
                // "VideoToAudio" and "VideoCutter".
                bundle.putString("Type", "VideoToAudio");
                Intent intent = new Intent(target, VideoSelectActivity.class);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_cutter, "method 'btn_iv_video_cutter_click'");
        this.videoCutterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "VideoCutter");
                Intent intent = new Intent(target, VideoSelectActivity.class);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audio_cutter, "method 'btn_iv_audio_cutter_click'");
        this.audioCutterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "AudioCutter");
                // Single-file audio features go to AudioSelectActivity, while merge and batch
                // conversion go to the multiple-selection screen.
                Intent intent = new Intent(target, AudioSelectActivity.class);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audio_mearge, "method 'btn_iv_audio_mearge_click'");
        this.audioMergeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "AudioMerge");
                // Merging needs several inputs, so it uses the multiple-selection screen.
                Intent intent = new Intent(target, AudioSelectMultipleActivity.class);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audio_convert, "method 'btn_iv_iv_audio_convert_click'");
        this.audioConvertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "AudioConverter");
                Intent intent = new Intent(target, AudioSelectActivity.class);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_batch_audio_convert, "method 'btn_iv_batch_audio_convert_click'");
        this.batchAudioConvertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "AudioConverterBatch");
                Intent intent = new Intent(target, AudioSelectMultipleActivity.class);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_batch_video_to_audio, "method 'btn_iv_batch_video_to_audio_click'");
        this.batchVideoToAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "VideoToAudioBatch");
                // Batch video extraction skips the selection screens and opens
                // VideoToAudioBatchActivity directly.
                Intent intent = new Intent(target, VideoToAudioBatchActivity.class);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'btn_iv_setting_click'");
        this.settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Settings is the only tile that starts an activity without a Type extra.
                target.startActivity(new Intent(target, SettingActivity.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_video, "method 'btn_iv_my_video_click'");
        this.myVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Dexter asks for read-storage permission only when it has not already been
                // granted. PermissionResultListener then receives the grant or denial, so this
                // handler does not open any screen itself.
                Dexter.withContext(target).withPermission("android.permission.READ_EXTERNAL_STORAGE")
                        .withListener(new PermissionResultListener(target)).check();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied and then nulled before the views are cleared, so a second call finds
        // null and throws.
        MainActivity target = this.target;
        this.target = null;
        if (target != null) {
            View view = this.videoToAudioView;
            // Removing the listener stops the view from keeping the anonymous listener alive, and
            // that listener captures the activity.
            view.setOnClickListener(null);
            this.videoToAudioView = null;
            view = this.videoCutterView;
            view.setOnClickListener(null);
            this.videoCutterView = null;
            view = this.audioCutterView;
            view.setOnClickListener(null);
            this.audioCutterView = null;
            view = this.audioMergeView;
            view.setOnClickListener(null);
            this.audioMergeView = null;
            view = this.audioConvertView;
            view.setOnClickListener(null);
            this.audioConvertView = null;
            view = this.batchAudioConvertView;
            view.setOnClickListener(null);
            this.batchAudioConvertView = null;
            view = this.batchVideoToAudioView;
            view.setOnClickListener(null);
            this.batchVideoToAudioView = null;
            view = this.settingView;
            view.setOnClickListener(null);
            this.settingView = null;
            view = this.myVideoView;
            view.setOnClickListener(null);
            this.myVideoView = null;
            return;
        }
        // This line is reached only when unbind is called again after the bindings were cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
