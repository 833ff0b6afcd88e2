/*
 * Wires the merge screen's back and merge views to click handlers. Back closes the activity. Merge
 * bumps a usage counter in shared preferences while no review is recorded, then opens a bottom
 * sheet whose cancel and convert buttons get merge listeners. unbind removes both handlers and may
 * be called only once.
 */
package audio.extractor.audio_extractor.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.audio.callbacks.MergeSheetHideListener;
import app.audio.callbacks.MergeStartClickListener;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AudioMergeDragDropActivity_ViewBinding implements Unbinder
{
    public AudioMergeDragDropActivity target;

    public View backView;
    public View mergeView;

    public AudioMergeDragDropActivity_ViewBinding(final AudioMergeDragDropActivity target, View source)
    {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout; the quoted text is used
        // only in that error message.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'btn_iv_close_click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_merge, "method 'btn_tv_merge_click'");
        mergeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                SharedPreferences prefs = target.getSharedPreferences(target.getResources().getString(R.string.folderName), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                // AddTotal grows by one per merge tap only while IsReviewDone is "0", which is
                // also the value read when the key is missing.
                if (prefs.getString("IsReviewDone", "0").equals("0"))
                {
                    editor.putInt("AddTotal", prefs.getInt("AddTotal", 0) + 1);
                    editor.apply();
                }

                View sheetView = target.getLayoutInflater().inflate(R.layout.layout_bottom_download, null);


                // Each tap builds a fresh dialog and replaces target.dialog, so the field points
                // at the most recently opened sheet.
                target.dialog = new BottomSheetDialog(target);

                TextView tvFile = (TextView)sheetView.findViewById(R.id.etv_fileName);
                tvFile.setText("AudioMerge ");

                TextView tvCancel = (TextView)sheetView.findViewById(R.id.tv_cancel_mpdel);
                tvCancel.setOnClickListener(new MergeSheetHideListener(target));

                TextView tv = (TextView)sheetView.findViewById(R.id.tv_convert_mpdel);
                tv.setText("MERGE AUDIO");
                // The convert listener gets the file-name view, prefilled with "AudioMerge ".
                tv.setOnClickListener(new MergeStartClickListener(target,tvFile));

                target.dialog.setContentView(sheetView);
                target.dialog.show();


            }
        });
    }

    @Override
    public void unbind() {
        AudioMergeDragDropActivity target = this.target;
        // target doubles as the bound flag: the first call clears it along with the views and
        // listeners, and a second call finds null and throws.
        if (target != null) {
            this.target = null;

            backView.setOnClickListener(null);
            backView = null;
            mergeView.setOnClickListener(null);
            mergeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
