/*
 * Binds the batch-convert screen's views into fields of AudioConvertBatchActivity, installs its
 * click handlers, and detaches both again on unbind. The constructor looks up each required view
 * in the inflated layout and casts it into the activity's fields. It then wires seven format tabs,
 * a back button and a merge button. Each format tab writes a file extension and MIME type into the
 * activity, then restyles its own tab after calling resetBottomTabs. The merge button counts the
 * action in shared preferences and opens a bottom sheet whose buttons hand off to listener
 * classes. unbind may run at most once; afterwards the activity's bound fields and the kept view
 * references are null.
 */
package audio.extractor.audio_extractor.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import audio.extractor.audio_extractor.R;

import app.audio.callbacks.ConvertBatchStartClickListener;
import app.audio.callbacks.HideSheetClickListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

public class AudioConvertBatchActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null and uses that null to detect
     * a second call.
     */
    public AudioConvertBatchActivity target;

    /**
     * This and the view references below are kept only so unbind can remove the click listeners
     * installed in the constructor. Each anonymous listener holds target, so those listeners are
     * cleared there.
     */
    public View ivBackView;

    public View tvMergeView;

    public View bottomMp3View;

    public View bottomAacView;

    public View bottomWavView;

    public View bottomM4aView;

    public View bottomMp4View;

    public View bottomWmaView;

    public View bottomAsfView;

    /**
     * source must be the fully inflated layout. findRequiredView throws, naming the field or
     * method from its description string, if an id is absent. castView throws if the view is not
     * of the given class, so layout ids and field types must match.
     */
    public AudioConvertBatchActivity_ViewBinding(final AudioConvertBatchActivity target, View source) {
        this.target = target;

        View view;
        // Each of the seven formats (mp3, aac, wav, m4a, mp4, wma, asf) has the same four views: a
        // container, an icon and two labels. The tab handlers below restyle exactly these four for
        // the chosen format.
        target.l_bottom_mp3_child = Utils.castView(Utils.findRequiredView(source, R.id.l_bottom_mp3_child, "field 'l_bottom_mp3_child'"), R.id.l_bottom_mp3_child, "field 'l_bottom_mp3_child'", LinearLayout.class);
        target.iv_bottom_mp3 = Utils.castView(Utils.findRequiredView(source, R.id.iv_bottom_mp3, "field 'iv_bottom_mp3'"), R.id.iv_bottom_mp3, "field 'iv_bottom_mp3'", ImageView.class);
        target.tv_bottom_mp3_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_mp3_1, "field 'tv_bottom_mp3_1'"), R.id.tv_bottom_mp3_1, "field 'tv_bottom_mp3_1'", TextView.class);
        target.tv_bottom_mp3_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_mp3_2, "field 'tv_bottom_mp3_2'"), R.id.tv_bottom_mp3_2, "field 'tv_bottom_mp3_2'", TextView.class);
        target.l_bottom_aac_child = Utils.castView(Utils.findRequiredView(source, R.id.l_bottom_aac_child, "field 'l_bottom_aac_child'"), R.id.l_bottom_aac_child, "field 'l_bottom_aac_child'", LinearLayout.class);
        target.iv_bottom_aac = Utils.castView(Utils.findRequiredView(source, R.id.iv_bottom_aac, "field 'iv_bottom_aac'"), R.id.iv_bottom_aac, "field 'iv_bottom_aac'", ImageView.class);
        target.tv_bottom_aac_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_aac_1, "field 'tv_bottom_aac_1'"), R.id.tv_bottom_aac_1, "field 'tv_bottom_aac_1'", TextView.class);
        target.tv_bottom_aac_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_aac_2, "field 'tv_bottom_aac_2'"), R.id.tv_bottom_aac_2, "field 'tv_bottom_aac_2'", TextView.class);
        target.l_bottom_wav_child = Utils.castView(Utils.findRequiredView(source, R.id.l_bottom_wav_child, "field 'l_bottom_wav_child'"), R.id.l_bottom_wav_child, "field 'l_bottom_wav_child'", LinearLayout.class);
        target.iv_bottom_wav = Utils.castView(Utils.findRequiredView(source, R.id.iv_bottom_wav, "field 'iv_bottom_wav'"), R.id.iv_bottom_wav, "field 'iv_bottom_wav'", ImageView.class);
        target.tv_bottom_wav_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_wav_1, "field 'tv_bottom_wav_1'"), R.id.tv_bottom_wav_1, "field 'tv_bottom_wav_1'", TextView.class);
        target.tv_bottom_wav_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_wav_2, "field 'tv_bottom_wav_2'"), R.id.tv_bottom_wav_2, "field 'tv_bottom_wav_2'", TextView.class);
        target.l_bottom_m4a_child = Utils.castView(Utils.findRequiredView(source, R.id.l_bottom_m4a_child, "field 'l_bottom_m4a_child'"), R.id.l_bottom_m4a_child, "field 'l_bottom_m4a_child'", LinearLayout.class);
        target.iv_bottom_m4a = Utils.castView(Utils.findRequiredView(source, R.id.iv_bottom_m4a, "field 'iv_bottom_m4a'"), R.id.iv_bottom_m4a, "field 'iv_bottom_m4a'", ImageView.class);
        target.tv_bottom_m4a_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_m4a_1, "field 'tv_bottom_m4a_1'"), R.id.tv_bottom_m4a_1, "field 'tv_bottom_m4a_1'", TextView.class);
        target.tv_bottom_m4a_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_m4a_2, "field 'tv_bottom_m4a_2'"), R.id.tv_bottom_m4a_2, "field 'tv_bottom_m4a_2'", TextView.class);
        target.l_bottom_mp4_child = Utils.castView(Utils.findRequiredView(source, R.id.l_bottom_mp4_child, "field 'l_bottom_mp4_child'"), R.id.l_bottom_mp4_child, "field 'l_bottom_mp4_child'", LinearLayout.class);
        target.iv_bottom_mp4 = Utils.castView(Utils.findRequiredView(source, R.id.iv_bottom_mp4, "field 'iv_bottom_mp4'"), R.id.iv_bottom_mp4, "field 'iv_bottom_mp4'", ImageView.class);
        target.tv_bottom_mp4_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_mp4_1, "field 'tv_bottom_mp4_1'"), R.id.tv_bottom_mp4_1, "field 'tv_bottom_mp4_1'", TextView.class);
        target.tv_bottom_mp4_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_mp4_2, "field 'tv_bottom_mp4_2'"), R.id.tv_bottom_mp4_2, "field 'tv_bottom_mp4_2'", TextView.class);
        target.l_bottom_wma_child = Utils.castView(Utils.findRequiredView(source, R.id.l_bottom_wma_child, "field 'l_bottom_wma_child'"), R.id.l_bottom_wma_child, "field 'l_bottom_wma_child'", LinearLayout.class);
        target.iv_bottom_wma = Utils.castView(Utils.findRequiredView(source, R.id.iv_bottom_wma, "field 'iv_bottom_wma'"), R.id.iv_bottom_wma, "field 'iv_bottom_wma'", ImageView.class);
        target.tv_bottom_wma_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_wma_1, "field 'tv_bottom_wma_1'"), R.id.tv_bottom_wma_1, "field 'tv_bottom_wma_1'", TextView.class);
        target.tv_bottom_wma_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_wma_2, "field 'tv_bottom_wma_2'"), R.id.tv_bottom_wma_2, "field 'tv_bottom_wma_2'", TextView.class);
        target.l_bottom_asf_child = Utils.castView(Utils.findRequiredView(source, R.id.l_bottom_asf_child, "field 'l_bottom_asf_child'"), R.id.l_bottom_asf_child, "field 'l_bottom_asf_child'", LinearLayout.class);
        target.iv_bottom_asf = Utils.castView(Utils.findRequiredView(source, R.id.iv_bottom_asf, "field 'iv_bottom_asf'"), R.id.iv_bottom_asf, "field 'iv_bottom_asf'", ImageView.class);
        target.tv_bottom_asf_1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_asf_1, "field 'tv_bottom_asf_1'"), R.id.tv_bottom_asf_1, "field 'tv_bottom_asf_1'", TextView.class);
        target.tv_bottom_asf_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_bottom_asf_2, "field 'tv_bottom_asf_2'"), R.id.tv_bottom_asf_2, "field 'tv_bottom_asf_2'", TextView.class);
        // Back only finishes the activity. As with every handler here, the debouncing listener
        // ignores a repeat tap arriving in quick succession, so a double tap acts once.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'btn_iv_close_click'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_merge, "method 'btn_tv_merge_click'");
        tvMergeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AudioConvertBatchActivity activity = target;
                SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getResources().getString(R.string.folderName), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // IsReviewDone is stored as a string. A missing key reads as "0", so a fresh
                // install counts as not reviewed.
                String isReviewDone = sharedPreferences.getString("IsReviewDone", "0");
                // count actions while no review has been given yet
                if (isReviewDone.equals("0")) {
                    // Read, add one, write back: with no stored AddTotal the first tap writes 1,
                    // the second 2, and so on. apply updates the in-memory preferences at once and
                    // writes to disk in the background.
                    editor.putInt("AddTotal", sharedPreferences.getInt("AddTotal", 0) + 1);
                    editor.apply();
                }
                // The sheet layout is inflated with a null parent, then handed to the dialog as
                // its content below.
                View sheetView = activity.getLayoutInflater().inflate(R.layout.layout_bottom_download, null);
                // A new dialog is created on every tap and stored on the activity, replacing any
                // earlier reference. The cancel and convert listeners receive the activity, not
                // this dialog object.
                activity.loadingDialog = new BottomSheetDialog(activity);
                final TextView etvFileName = sheetView.findViewById(R.id.etv_fileName);
                // The name field is prefilled with "convert" as a default prefix. The field object
                // itself, not its current text, is passed to ConvertBatchStartClickListener.
                etvFileName.setText("convert");
                etvFileName.setHint("prefix file name");
                // The same hint text is set on both the field and its TextInputLayout wrapper.
                final TextInputLayout textInputLayout = sheetView.findViewById(R.id.text_input_layout);
                textInputLayout.setHint("prefix file name");
                TextView tvCancel = sheetView.findViewById(R.id.tv_cancel_mpdel);
                tvCancel.setOnClickListener(new HideSheetClickListener(activity));
                TextView tvConvert = sheetView.findViewById(R.id.tv_convert_mpdel);
                tvConvert.setText("BATCH CONVERT");
                tvConvert.setOnClickListener(new ConvertBatchStartClickListener(activity,  etvFileName));
                // The content is set before show, so the sheet opens with the inflated layout in
                // place.
                activity.loadingDialog.setContentView(sheetView);
                activity.loadingDialog.show();

            }
        });
        // Every tab handler follows one pattern. resetBottomTabs runs first, then extension and
        // mimeType are overwritten, then this tab's container gets the selected background, its
        // icon is shown and both labels turn white. Because the reset comes first, the chosen
        // tab's styling is written last. Because each handler overwrites both fields, the last tab
        // tapped decides the values the activity holds.
        view = Utils.findRequiredView(source, R.id.l_bottom_mp3, "method 'btn_l_bottom_mp3_click'");
        bottomMp3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetBottomTabs();
                // mp3 pairs with the "audio/mpeg" MIME type.
                target.extension = "mp3";
                target.mimeType = "audio/mpeg";
                target.l_bottom_mp3_child.setBackgroundColor(ContextCompat.getColor(target, R.color.col_videi_edit_item_select_bg));
                target.iv_bottom_mp3.setVisibility(View.VISIBLE);
                target.tv_bottom_mp3_1.setTextColor(ContextCompat.getColor(target, R.color.white));
                target.tv_bottom_mp3_2.setTextColor(ContextCompat.getColor(target, R.color.white));
            }
        });
        view = Utils.findRequiredView(source, R.id.l_bottom_aac, "method 'btn_l_bottom_aac_click'");
        bottomAacView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetBottomTabs();
                target.extension = "aac";
                target.mimeType = "audio/aac";
                target.l_bottom_aac_child.setBackgroundColor(ContextCompat.getColor(target, R.color.col_videi_edit_item_select_bg));
                target.iv_bottom_aac.setVisibility(View.VISIBLE);
                target.tv_bottom_aac_1.setTextColor(ContextCompat.getColor(target, R.color.white));
                target.tv_bottom_aac_2.setTextColor(ContextCompat.getColor(target, R.color.white));
            }
        });
        view = Utils.findRequiredView(source, R.id.l_bottom_wav, "method 'btn_l_bottom_wav_click'");
        bottomWavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetBottomTabs();
                target.extension = "wav";
                // wav uses "audio/x-wav" as its MIME type.
                target.mimeType = "audio/x-wav";
                target.l_bottom_wav_child.setBackgroundColor(ContextCompat.getColor(target, R.color.col_videi_edit_item_select_bg));
                target.iv_bottom_wav.setVisibility(View.VISIBLE);
                target.tv_bottom_wav_1.setTextColor(ContextCompat.getColor(target, R.color.white));
                target.tv_bottom_wav_2.setTextColor(ContextCompat.getColor(target, R.color.white));
            }
        });
        view = Utils.findRequiredView(source, R.id.l_bottom_m4a, "method 'btn_l_bottom_m4a_click'");
        bottomM4aView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetBottomTabs();
                target.extension = "m4a";
                // m4a and mp4 both set "audio/mp4", so only extension tells these two tabs apart.
                target.mimeType = "audio/mp4";
                target.l_bottom_m4a_child.setBackgroundColor(ContextCompat.getColor(target, R.color.col_videi_edit_item_select_bg));
                target.iv_bottom_m4a.setVisibility(View.VISIBLE);
                target.tv_bottom_m4a_1.setTextColor(ContextCompat.getColor(target, R.color.white));
                target.tv_bottom_m4a_2.setTextColor(ContextCompat.getColor(target, R.color.white));
            }
        });
        view = Utils.findRequiredView(source, R.id.l_bottom_mp4, "method 'btn_l_bottom_mp4_click'");
        bottomMp4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetBottomTabs();
                target.extension = "mp4";
                target.mimeType = "audio/mp4";
                target.l_bottom_mp4_child.setBackgroundColor(ContextCompat.getColor(target, R.color.col_videi_edit_item_select_bg));
                target.iv_bottom_mp4.setVisibility(View.VISIBLE);
                target.tv_bottom_mp4_1.setTextColor(ContextCompat.getColor(target, R.color.white));
                target.tv_bottom_mp4_2.setTextColor(ContextCompat.getColor(target, R.color.white));
            }
        });
        view = Utils.findRequiredView(source, R.id.l_bottom_wma, "method 'btn_l_bottom_wma_click'");
        bottomWmaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetBottomTabs();
                target.extension = "wma";
                // wma pairs with "audio/x-ms-wma".
                target.mimeType = "audio/x-ms-wma";
                target.l_bottom_wma_child.setBackgroundColor(ContextCompat.getColor(target, R.color.col_videi_edit_item_select_bg));
                target.iv_bottom_wma.setVisibility(View.VISIBLE);
                target.tv_bottom_wma_1.setTextColor(ContextCompat.getColor(target, R.color.white));
                target.tv_bottom_wma_2.setTextColor(ContextCompat.getColor(target, R.color.white));
            }
        });
        view = Utils.findRequiredView(source, R.id.l_bottom_asf, "method 'btn_l_bottom_asf_click'");
        bottomAsfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetBottomTabs();
                target.extension = "asf";
                // asf pairs with "audio/x-ms-asf".
                target.mimeType = "audio/x-ms-asf";
                target.l_bottom_asf_child.setBackgroundColor(ContextCompat.getColor(target, R.color.col_videi_edit_item_select_bg));
                target.iv_bottom_asf.setVisibility(View.VISIBLE);
                target.tv_bottom_asf_1.setTextColor(ContextCompat.getColor(target, R.color.white));
                target.tv_bottom_asf_2.setTextColor(ContextCompat.getColor(target, R.color.white));
            }
        });
    }

    /**
     * A second call throws IllegalStateException because the first call nulls this.target. The
     * target is copied into a local first, so its fields can still be cleared after the reset.
     */
    @Override
    public void unbind() {
        AudioConvertBatchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These 28 fields are nulled so the activity no longer holds its views after unbind. Any
        // activity code that reads them afterwards gets null.
        target.l_bottom_mp3_child = null;
        target.iv_bottom_mp3 = null;
        target.tv_bottom_mp3_1 = null;
        target.tv_bottom_mp3_2 = null;
        target.l_bottom_aac_child = null;
        target.iv_bottom_aac = null;
        target.tv_bottom_aac_1 = null;
        target.tv_bottom_aac_2 = null;
        target.l_bottom_wav_child = null;
        target.iv_bottom_wav = null;
        target.tv_bottom_wav_1 = null;
        target.tv_bottom_wav_2 = null;
        target.l_bottom_m4a_child = null;
        target.iv_bottom_m4a = null;
        target.tv_bottom_m4a_1 = null;
        target.tv_bottom_m4a_2 = null;
        target.l_bottom_mp4_child = null;
        target.iv_bottom_mp4 = null;
        target.tv_bottom_mp4_1 = null;
        target.tv_bottom_mp4_2 = null;
        target.l_bottom_wma_child = null;
        target.iv_bottom_wma = null;
        target.tv_bottom_wma_1 = null;
        target.tv_bottom_wma_2 = null;
        target.l_bottom_asf_child = null;
        target.iv_bottom_asf = null;
        target.tv_bottom_asf_1 = null;
        target.tv_bottom_asf_2 = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listeners capture target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvMergeView.setOnClickListener(null);
        tvMergeView = null;
        bottomMp3View.setOnClickListener(null);
        bottomMp3View = null;
        bottomAacView.setOnClickListener(null);
        bottomAacView = null;
        bottomWavView.setOnClickListener(null);
        bottomWavView = null;
        bottomM4aView.setOnClickListener(null);
        bottomM4aView = null;
        bottomMp4View.setOnClickListener(null);
        bottomMp4View = null;
        bottomWmaView.setOnClickListener(null);
        bottomWmaView = null;
        bottomAsfView.setOnClickListener(null);
        bottomAsfView = null;
    }
}
