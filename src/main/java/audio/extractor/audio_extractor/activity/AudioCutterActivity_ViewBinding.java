/*
 * Binds AudioCutterActivity's back, download and play controls plus a trim-seconds label, and
 * installs their click handlers. The download handler branches on the activity's type string. In
 * the merge or batch-convert flows it writes the trimmed range into the current clip and sends the
 * whole list to that screen; otherwise it opens a save sheet. The play handler toggles videoView
 * and its icon and starts progress updates when playback starts from zero. unbind clears the four
 * bound fields and the three listeners and may run at most once.
 */
package audio.extractor.audio_extractor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import audio.extractor.audio_extractor.R;

import app.audio.callbacks.CutterSaveClickListener;
import app.audio.callbacks.CutterSheetHideListener;
import app.share.AudioClip;
import app.share.MediaList;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AudioCutterActivity_ViewBinding implements Unbinder {
    public AudioCutterActivity target;

    public View ivBackView;

    public View ivDownloadView;

    public View imgPlayView;

    public AudioCutterActivity_ViewBinding(final AudioCutterActivity target, View source) {
        this.target = target;

        View view;
        // This view is both stored in a field and given a listener, so its description names both.
        // A missing id or wrong view class throws here with that text.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'btn_iv_back_click'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'btn_iv_download_click'");
        target.iv_download = Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
        ivDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                SharedPreferences sharedPreferences;
                SharedPreferences.Editor editor;
                String is_review_done;
                // type must be non-null. Any value other than these two exact strings falls
                // through to the save sheet.
                if(target.type.equals("AudioMerge")) {
                    // position must be a valid index into audioList. The clip is changed in place
                    // and then set back at the same index.
                    AudioClip audioClip = target.audioList.get(target.position);
                    audioClip.startTime = target.startSeconds;
                    // duration is stored as a string in milliseconds, while startTime and endTime
                    // keep seconds. For example, startSeconds 5 and endSeconds 12 give a product
                    // of 7000.
                    audioClip.duration = String.valueOf((target.endSeconds - target.startSeconds) * 1000);
                    audioClip.endTime = target.endSeconds;
                    target.audioList.set(target.position,audioClip);
                    MediaList mediaList = new MediaList();
                    mediaList.items = target.audioList;
                    // The edited list travels under "selectedfiles". CLEAR_TOP removes any
                    // activities above an existing instance of the merge screen in the task, this
                    // one included, so the user returns there instead of stacking a new copy.
                    Intent intent = new Intent(target.getApplicationContext(), AudioMergeDragDropActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedfiles", mediaList);
                    bundle.putString("Type", "AudioMerge");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    target.startActivity(intent);
                }else if(target.type.equals("AudioConverterBatch")) {
                    // These are the same steps as the merge branch; only the destination activity
                    // and the "Type" extra differ.
                    AudioClip audioClip = target.audioList.get(target.position);
                    audioClip.startTime = target.startSeconds;
                    audioClip.duration = String.valueOf((target.endSeconds - target.startSeconds) * 1000);
                    audioClip.endTime = target.endSeconds;
                    target.audioList.set(target.position,audioClip);
                    MediaList mediaList = new MediaList();
                    mediaList.items = target.audioList;
                    Intent intent = new Intent(target.getApplicationContext(), AudioConvertBatchActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectedfiles", mediaList);
                    bundle.putString("Type", "AudioConverterBatch");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    target.startActivity(intent);
                }else {
                    // This is the same review-gated counter as the batch screen: AddTotal grows by
                    // one per tap while IsReviewDone reads "0".
                    sharedPreferences = target.getSharedPreferences(target.getResources().getString(R.string.folderName), Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    is_review_done = sharedPreferences.getString("IsReviewDone", "0");
                    // count actions while no review has been given yet
                    if(is_review_done.equals("0")){
                        editor.putInt("AddTotal",sharedPreferences.getInt("AddTotal",0)+1);
                        editor.apply();
                    }
                    View sheetView = target.getLayoutInflater().inflate(R.layout.layout_bottom_download, null);
                    target.audioHolder = new BottomSheetDialog(target);
                    final EditText etvFileName = sheetView.findViewById(R.id.etv_fileName);
                    // The name field starts with the file's base name, and the cursor is placed at
                    // its end. fileNameWithoutExtension must be non-null here.
                    etvFileName.setText(target.fileNameWithoutExtension);
                    etvFileName.setSelection(target.fileNameWithoutExtension.length());
                    TextView tvCancel = sheetView.findViewById(R.id.tv_cancel_mpdel);
                    tvCancel.setOnClickListener(new CutterSheetHideListener(target));
                    TextView tvConvert = sheetView.findViewById(R.id.tv_convert_mpdel);
                    tvConvert.setText("CUT AUDIO");
                    // CutterSaveClickListener receives the activity and the EditText object, and
                    // the sheet is stored in audioHolder on the activity.
                    tvConvert.setOnClickListener(new CutterSaveClickListener(target, etvFileName));
                    target.audioHolder.setContentView(sheetView);
                    target.audioHolder.show();
                }

            }
        });
        // The trim label is bound without a listener, so unbind only clears its field.
        target.txtVideoTrimSeconds = Utils.castView(Utils.findRequiredView(source, R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'"), R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'btn_imgPlay_click'");
        target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
        imgPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The toggle is keyed on isPlaying. Pausing shows the play icon, and starting
                // shows the pause icon.
                if (target.videoView.isPlaying()){
                    if (target.videoView != null) {
                        target.videoView.pause();
                        target.imgPlay.setBackgroundResource(R.drawable.play_round);
                    }
                } else {
                    if (target.videoView != null) {
                        target.videoView.start();
                        target.imgPlay.setBackgroundResource(R.drawable.paush_round);
                        // Progress polling is posted only when the seek bar is at 0. In that case
                        // the length label resets to "00:00" and progressRunnable runs after 100
                        // ms. Resuming from a nonzero position posts nothing here.
                        if (target.seekBarVideo.getProgress()==0){
                            target.txtVideoLength.setText("00:00");
                            target.handler.postDelayed(target.progressRunnable, 100L);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        // As in the batch binding, the target is copied before this.target is nulled, and a second
        // call throws.
        AudioCutterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_download = null;
        target.txtVideoTrimSeconds = null;
        target.imgPlay = null;

        // Removing each listener drops its captured reference to target before the view reference
        // is cleared.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivDownloadView.setOnClickListener(null);
        ivDownloadView = null;
        imgPlayView.setOnClickListener(null);
        imgPlayView = null;
    }
}
