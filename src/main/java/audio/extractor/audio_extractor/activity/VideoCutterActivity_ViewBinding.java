/*
 * Binds the views of VideoCutterActivity and wires its play/pause, back and download buttons. The
 * constructor stores the found views on the activity and keeps the click targets on this binder.
 * unbind clears them, and a second unbind throws. The download button counts taps in shared
 * preferences and opens a bottom sheet whose choices are handled by listener objects that receive
 * the activity.
 */
package audio.extractor.audio_extractor.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.audio.callbacks.FastModeSelectListener;
import app.audio.callbacks.SlowModeSelectListener;
import app.audio.callbacks.VideoCutModeClickListener;
import app.audio.callbacks.VideoCutterSheetHideListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VideoCutterActivity_ViewBinding implements Unbinder {
    public VideoCutterActivity target;

    public View imgPlayView;

    public View ivBackView;

    public View ivDownloadView;

    public VideoCutterActivity_ViewBinding(final VideoCutterActivity cutter, View view) {
        this.target = cutter;
        Utils.castView(Utils.findRequiredView(view, R.id.tv_msg, "field 'tv_msg'"), R.id.tv_msg, "field 'tv_msg'", TextView.class);
        cutter.txtVideoTrimSeconds = Utils.castView(Utils.findRequiredView(view, R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'"), R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'", TextView.class);
        // The same view serves as the imgPlay field and as the click target kept in imgPlayView,
        // so unbind can detach its listener.
        View button = Utils.findRequiredView(view, R.id.imgPlay, "field 'imgPlay' and method 'btn_imgPlay_click'");
        cutter.imgPlay = Utils.castView(button, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
        this.imgPlayView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                // Toggles playback by the player's own state. On start, progressRunnable is posted
                // only when the seek bar is at zero, the state each reset path leaves. Pausing
                // leaves an existing loop posted, and resuming relies on that loop instead of
                // adding a second one.
                if (cutter.videoView.isPlaying()) {
                    if (cutter.videoView != null) {
                        cutter.videoView.pause();
                        cutter.imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
                    }
                } else if (cutter.videoView != null) {
                    cutter.videoView.start();
                    cutter.imgPlay.setBackgroundResource(R.drawable.round_pause_white_48dp);
                    if (cutter.seekBarVideo.getProgress() == 0) {
                        cutter.txtVideoLength.setText("00:00");
                        cutter.handler.postDelayed(cutter.progressRunnable, 100L);
                    }
                }
            }
        });
        button = Utils.findRequiredView(view, R.id.iv_back, "method 'btn_iv_back_click'");
        this.ivBackView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                cutter.finish();
            }
        });
        button = Utils.findRequiredView(view, R.id.iv_download, "method 'btn_iv_download_click'");
        this.ivDownloadView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                // The preferences file is named by the folderName string resource; while
                // IsReviewDone is still "0", each download tap adds one to AddTotal.
                SharedPreferences prefs = cutter.getSharedPreferences(
                        cutter.getResources().getString(R.string.folderName), Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                String ReviewDone = prefs.getString("IsReviewDone", "0");
                if (ReviewDone.equals("0")) {
                    int addTotal;
                    addTotal = prefs.getInt("AddTotal", 0) + 1;
                    edit.putInt("AddTotal", addTotal);
                    edit.apply();
                }
                // A fresh sheet and dialog are built on each tap, and the new dialog replaces any
                // earlier one in the activity's downloadDialog field.
                final View bottomSheetView = cutter.getLayoutInflater().inflate(
                        R.layout.l_bottom_download_video_cutter, null);
                cutter.downloadDialog = new BottomSheetDialog(cutter);
                TextView textView = bottomSheetView.findViewById(R.id.etv_fileName);
                textView.setText(cutter.fileNameWithoutExtension);
                RadioButton fastModeButton = bottomSheetView.findViewById(R.id.rb_fast);
                RadioButton slowModeButton = bottomSheetView.findViewById(R.id.rb_slow);
                // The fast and slow listeners each get both radio buttons. The cut listener gets
                // the fast button and the file-name field, which is prefilled with the name
                // without extension.
                fastModeButton.setOnClickListener(new FastModeSelectListener(cutter, fastModeButton, slowModeButton));
                slowModeButton.setOnClickListener(new SlowModeSelectListener(cutter, fastModeButton, slowModeButton));
                TextView btnCancel = bottomSheetView.findViewById(R.id.tv_cancel_mpdel);
                btnCancel.setOnClickListener(new VideoCutterSheetHideListener(cutter));
                TextView tv_convert = bottomSheetView.findViewById(R.id.tv_convert_mpdel);
                tv_convert.setText("CUT VIDEO");
                tv_convert.setOnClickListener(new VideoCutModeClickListener(
                        cutter, fastModeButton, textView));
                cutter.downloadDialog.setContentView(bottomSheetView);
                cutter.downloadDialog.show();
            }
        });
    }

    /**
     * Clears the activity's bound fields and detaches the three click listeners; target becomes
     * null on the first call, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        VideoCutterActivity cutter = this.target;
        if (cutter != null) {
            this.target = null;
            cutter.txtVideoTrimSeconds = null;
            cutter.imgPlay = null;
            imgPlayView.setOnClickListener(null);
            imgPlayView = null;
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            ivDownloadView.setOnClickListener(null);
            ivDownloadView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
