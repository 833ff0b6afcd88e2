/*
 * Connects the views of AudioConvertActivity's layout to fields on that activity and attaches
 * click handlers to its controls, using Butterknife's Unbinder contract. The handlers play or
 * pause the preview video, close the screen, open a bottom sheet that asks for an output file name
 * before conversion starts, and open a dialog for bitrate, sample rate, channels, fades and
 * volume. Seven format tabs each set the output extension and MIME type and highlight their own
 * row. Every handler reads and writes fields on the activity, so the two share all state. The
 * constructor must run before any click, and unbind undoes the bindings once.
 */
package audio.extractor.audio_extractor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import audio.extractor.audio_extractor.R;

import app.audio.callbacks.ApplyConvertSettingsListener;
import app.audio.callbacks.DismissDialogListener;
import app.audio.callbacks.ConvertSheetHideListener;
import app.audio.callbacks.SeekBarProgressListener;
import app.audio.callbacks.StartProcessListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Holds the bound activity and each clickable view, so that unbind can later detach the listeners
 * and release the activity.
 */
public class AudioConvertActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings have already been
   * released, and unbind checks for that.
   */
  public AudioConvertActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The other view fields below serve
   * the same purpose for their own controls.
   */
  public View viewImgPlay;

  public View viewIvBack;

  public View viewIvDownload;

  public View viewAdvanceSetting;

  public View viewBottomMp3;

  public View viewBottomAac;

  public View viewBottomWav;

  public View viewBottomM4a;

  public View viewBottomMp4;

  public View viewBottomWma;

  public View viewBottomAsf;

  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids throws
   * IllegalStateException, and the quoted description names the missing field or method. The
   * handlers capture the constructor parameter target, not the field. They therefore keep pointing
   * at the activity even after unbind clears the field, which is why unbind must also remove the
   * listeners.
   */
  public AudioConvertActivity_ViewBinding(AudioConvertActivity target, View source) {
    this.target = target;

    target.txtVideoTrimSeconds = Utils.castView(Utils.findRequiredView(source, R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'"), R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'", TextView.class);
    // Reused for each clickable view so it can be stored in its view field and then given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'btn_imgPlay_click'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    viewImgPlay = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled. This keeps a rapid double tap from starting and then pausing playback in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AudioConvertActivity activity = target;
        // The branch depends on whether the video is playing. The icon is then swapped to show the
        // next action: a play arrow after pausing, a pause symbol after starting.
        if (activity.videoView.isPlaying()) {
          VideoView videoView = activity.videoView;
          if (videoView != null) {
            videoView.pause();
            activity.imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
          }
        } else {
          VideoView videoView = activity.videoView;
          if (videoView != null) {
            videoView.start();
            activity.imgPlay.setBackgroundResource(R.drawable.round_pause_white_48dp);
            // The elapsed time is reset to "00:00" and progressRunnable is posted after 100 ms
            // only when the seek bar is at 0, meaning playback starts from the beginning. Resuming
            // from a nonzero position does not post the runnable again from here.
            if (activity.seekBar.getProgress() == 0) {
              activity.lengthText.setText("00:00");
              activity.handler.postDelayed(activity.progressRunnable, 100L);
            }
          }
        }
      }
    });
    // Each of the seven format tabs binds a container, an icon and two labels. The format handlers
    // below recolor these through the activity fields, so all of them must be bound before any tab
    // is clicked.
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
    // This view has no field on the activity, only a click handler. The handler just finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btn_iv_back_click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'btn_iv_download_click'");
    viewIvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each tap builds a new download sheet that shows the current file name and offers Cancel
        // and Convert.
        AudioConvertActivity activity = target;
        // The preferences file is named after the folderName string resource and is private to
        // the app.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getResources().getString(R.string.folderName), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The AddTotal counter grows by one for each tap while IsReviewDone is "0" or was never
        // stored, because the default is "0". For example, a stored 2 becomes 3. Any other
        // IsReviewDone value leaves the counter unchanged. apply() writes asynchronously.
        if (sharedPreferences.getString("IsReviewDone", "0").equals("0")) {
          editor.putInt("AddTotal", sharedPreferences.getInt("AddTotal", 0) + 1);
          editor.apply();
        }
        // The layout is inflated without a parent because the sheet's setContentView attaches it
        // afterwards.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_bottom_download, null);
        // A new sheet is created on every tap and stored on the activity, replacing the previous
        // reference. Code that reaches the sheet through the activity therefore sees the latest
        // one.
        activity.downloadDialog = new BottomSheetDialog(activity);
        EditText fileNameText = (EditText) dialogView.findViewById(R.id.etv_fileName);
        fileNameText.setText(activity.fileName);
        // The cursor is placed after the last character so the user can edit the name from its
        // end. activity.fileName must be non-null here, since length() is called on it.
        fileNameText.setSelection(activity.fileName.length());
        ((TextView) dialogView.findViewById(R.id.tv_cancel_mpdel)).setOnClickListener(new ConvertSheetHideListener(activity));
        TextView convertText = (TextView) dialogView.findViewById(R.id.tv_convert_mpdel);
        convertText.setText("CONVERT AUDIO");
        // StartProcessListener receives the EditText itself rather than its text. It can then read
        // the name as edited when Convert is pressed, not the value at the time the sheet opened.
        convertText.setOnClickListener(new StartProcessListener(activity, fileNameText));
        activity.downloadDialog.setContentView(dialogView);
        activity.downloadDialog.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_advance_Setting, "method 'btn_l_advance_Setting_click'");
    viewAdvanceSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AudioConvertActivity activity = target;
        // A plain Dialog holds the advanced settings. Each spinner is filled with fixed labels and
        // preselected from the activity's current values.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.l_custom_dialog_advance);
        dialog.setTitle("Advance Setting");
        Spinner bitrateSpinner = (Spinner) dialog.findViewById(R.id.spi_bitrate);
        ArrayList<String> bitrateList = new ArrayList<>();
        bitrateList.add("32kb/s CBR");
        bitrateList.add("64kb/s CBR");
        bitrateList.add("128kb/s CBR");
        bitrateList.add("192kb/s CBR");
        bitrateList.add("256kb/s CBR");
        bitrateList.add("320kb/s CBR");
        bitrateList.add("115kb/s VBR");
        bitrateList.add("165kb/s VBR");
        bitrateList.add("190kb/s VBR");
        bitrateList.add("245kb/s VBR");
        // Every spinner uses the same item layout, l_spinner_bitrate, for its entries.
        ArrayAdapter<String> bitrateAdapter = new ArrayAdapter<>(activity, R.layout.l_spinner_bitrate, bitrateList);
        bitrateSpinner.setAdapter(bitrateAdapter);
        // The preselection works only if activity.bitrateLabel is spelled exactly like one of the
        // entries above, for example "128kb/s CBR".
        bitrateSpinner.setSelection(bitrateAdapter.getPosition(activity.bitrateLabel));
        Spinner frequencySpinner = (Spinner) dialog.findViewById(R.id.spi_frequency);
        ArrayList<String> frequencyList = new ArrayList<>();
        frequencyList.add("8000Hz");
        frequencyList.add("16000Hz");
        frequencyList.add("22050Hz");
        frequencyList.add("44100Hz");
        frequencyList.add("48000Hz");
        ArrayAdapter<String> frequencyAdapter = new ArrayAdapter<>(activity, R.layout.l_spinner_bitrate, frequencyList);
        frequencySpinner.setAdapter(frequencyAdapter);
        // activity.sampleRateLabel must likewise match an entry exactly, for example "44100Hz".
        frequencySpinner.setSelection(frequencyAdapter.getPosition(activity.sampleRateLabel));
        Spinner channelSpinner = (Spinner) dialog.findViewById(R.id.spi_channel);
        ArrayList<String> channelList = new ArrayList<>();
        channelList.add("Mono");
        channelList.add("Stereo");
        ArrayAdapter<String> channelAdapter = new ArrayAdapter<>(activity, R.layout.l_spinner_bitrate, channelList);
        channelSpinner.setAdapter(channelAdapter);
        // The channelsValue "1" preselects Mono. Any other value, such as "2", preselects Stereo.
        channelSpinner.setSelection(channelAdapter.getPosition(!activity.channelsValue.equals("1") ? "Stereo" : "Mono"));
        Spinner fadeInSpinner = (Spinner) dialog.findViewById(R.id.spi_fade_in);
        ArrayList<String> fadeInList = new ArrayList<>();
        fadeInList.add("OFF");
        fadeInList.add("1s");
        fadeInList.add("2s");
        fadeInList.add("3s");
        fadeInList.add("4s");
        fadeInList.add("5s");
        fadeInList.add("6s");
        fadeInList.add("7s");
        fadeInList.add("8s");
        fadeInList.add("9s");
        fadeInList.add("10s");
        ArrayAdapter<String> fadeInAdapter = new ArrayAdapter<>(activity, R.layout.l_spinner_bitrate, fadeInList);
        fadeInSpinner.setAdapter(fadeInAdapter);
        // When fadeInOption is "OFF", "OFF" is selected. Otherwise the label is built from
        // fadeInValue plus "s", so a value of 3 selects "3s". Only values from 1 to 10 have a
        // matching entry.
        fadeInSpinner.setSelection(fadeInAdapter.getPosition(activity.fadeInOption.equals("OFF") ? "OFF" : activity.fadeInValue + "s"));
        Spinner fadeOutSpinner = (Spinner) dialog.findViewById(R.id.spi_fade_out);
        ArrayList<String> fadeOutList = new ArrayList<>();
        fadeOutList.add("OFF");
        fadeOutList.add("1s");
        fadeOutList.add("2s");
        fadeOutList.add("3s");
        fadeOutList.add("4s");
        fadeOutList.add("5s");
        fadeOutList.add("6s");
        fadeOutList.add("7s");
        fadeOutList.add("8s");
        fadeOutList.add("9s");
        fadeOutList.add("10s");
        ArrayAdapter<String> fadeOutAdapter = new ArrayAdapter<>(activity, R.layout.l_spinner_bitrate, fadeOutList);
        fadeOutSpinner.setAdapter(fadeOutAdapter);
        // The same rule applies as for fade-in, with the condition written the other way round. A
        // fadeOutValue of 5 selects "5s" unless fadeOutOption is "OFF".
        fadeOutSpinner.setSelection(fadeOutAdapter.getPosition(!activity.fadeOutOption.equals("OFF") ? activity.fadeOutValue + "s" : "OFF"));
        TextView volumeText = (TextView) dialog.findViewById(R.id.tv_vol_percent);
        SeekBar volumeBar = (SeekBar) dialog.findViewById(R.id.seekBar);
        // The maximum is raised to 300 before setProgress is called, so a stored volume above the
        // default maximum of 100, such as 250, is not clamped. The bar covers 0 to 300 percent.
        volumeBar.setMax(300);
        volumeBar.incrementProgressBy(10);
        volumeBar.setProgress(activity.volume);
        // The label shows the volume as a percentage, for example 150 becomes "150%".
        volumeText.setText(activity.volume + "%");
        // selectedVolume starts equal to volume, so it holds the current value until the seek bar
        // listener changes it. Cancelling without moving the bar leaves it unchanged.
        activity.selectedVolume = activity.volume;
        // The listener receives the percentage label so it can keep the text in step with the bar
        // while it is dragged.
        volumeBar.setOnSeekBarChangeListener(new SeekBarProgressListener(activity, volumeText));
        ((TextView) dialog.findViewById(R.id.tv_ok_mpdel)).setOnClickListener(new ApplyConvertSettingsListener(activity, bitrateSpinner, frequencySpinner, channelSpinner, fadeInSpinner, fadeOutSpinner, dialog));
        ((TextView) dialog.findViewById(R.id.tv_cancel_mpdel)).setOnClickListener(new DismissDialogListener(activity, dialog));
        dialog.show();
      }
    });
    // Each format handler calls resetFormatTabs first, then sets the extension and MIME type and
    // highlights its own row. Because of this order, the reset comes before this tab's highlight
    // is applied. Exactly one tab is highlighted after each click as long as the reset clears the
    // others.
    view = Utils.findRequiredView(source, R.id.l_bottom_mp3, "method 'btn_l_bottom_mp3_click'");
    viewBottomMp3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AudioConvertActivity activity = target;
        activity.resetFormatTabs();
        activity.outputExtension = "mp3";
        // The extension and MIME type are always set together, so later conversion code sees a
        // matching pair.
        activity.outputMimeType = "audio/mpeg";
        activity.l_bottom_mp3_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_mp3.setVisibility(View.VISIBLE);
        activity.tv_bottom_mp3_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_mp3_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });
    view = Utils.findRequiredView(source, R.id.l_bottom_aac, "method 'btn_l_bottom_aac_click'");
    viewBottomAac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AudioConvertActivity activity = target;
        activity.resetFormatTabs();
        activity.outputExtension = "aac";
        // The AAC tab pairs the "aac" extension with audio/aac.
        activity.outputMimeType = "audio/aac";
        activity.l_bottom_aac_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_aac.setVisibility(View.VISIBLE);
        activity.tv_bottom_aac_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_aac_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });
    view = Utils.findRequiredView(source, R.id.l_bottom_wav, "method 'btn_l_bottom_wav_click'");
    viewBottomWav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AudioConvertActivity activity = target;
        activity.resetFormatTabs();
        activity.outputExtension = "wav";
        // The WAV tab uses audio/x-wav as its MIME type.
        activity.outputMimeType = "audio/x-wav";
        activity.l_bottom_wav_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_wav.setVisibility(View.VISIBLE);
        activity.tv_bottom_wav_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_wav_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });
    view = Utils.findRequiredView(source, R.id.l_bottom_m4a, "method 'btn_l_bottom_m4a_click'");
    viewBottomM4a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AudioConvertActivity activity = target;
        activity.resetFormatTabs();
        activity.outputExtension = "m4a";
        // The M4A tab and the MP4 tab below both use audio/mp4, so only outputExtension tells the
        // two apart.
        activity.outputMimeType = "audio/mp4";
        activity.l_bottom_m4a_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_m4a.setVisibility(View.VISIBLE);
        activity.tv_bottom_m4a_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_m4a_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });
    view = Utils.findRequiredView(source, R.id.l_bottom_mp4, "method 'btn_l_bottom_mp4_click'");
    viewBottomMp4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AudioConvertActivity activity = target;
        activity.resetFormatTabs();
        activity.outputExtension = "mp4";
        // This shares its MIME type with M4A and differs only in the "mp4" extension.
        activity.outputMimeType = "audio/mp4";
        activity.l_bottom_mp4_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_mp4.setVisibility(View.VISIBLE);
        activity.tv_bottom_mp4_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_mp4_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });
    view = Utils.findRequiredView(source, R.id.l_bottom_wma, "method 'btn_l_bottom_wma_click'");
    viewBottomWma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AudioConvertActivity activity = target;
        activity.resetFormatTabs();
        activity.outputExtension = "wma";
        // The WMA tab uses audio/x-ms-wma.
        activity.outputMimeType = "audio/x-ms-wma";
        activity.l_bottom_wma_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_wma.setVisibility(View.VISIBLE);
        activity.tv_bottom_wma_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_wma_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });
    view = Utils.findRequiredView(source, R.id.l_bottom_asf, "method 'btn_l_bottom_asf_click'");
    viewBottomAsf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        AudioConvertActivity activity = target;
        activity.resetFormatTabs();
        activity.outputExtension = "asf";
        // The ASF tab uses audio/x-ms-asf, the last of the seven extension and MIME pairs.
        activity.outputMimeType = "audio/x-ms-asf";
        activity.l_bottom_asf_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_asf.setVisibility(View.VISIBLE);
        activity.tv_bottom_asf_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_asf_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });
  }

  /**
   * This may run only once. A second call throws IllegalStateException because target is already
   * null. It clears the activity's view fields and then removes every click listener.
   */
  @Override
  public void unbind() {
    AudioConvertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step so that a repeated call fails at the check above
    // instead of nulling fields twice.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views. Any code in
    // the activity that touches these fields after unbind must expect null.
    target.txtVideoTrimSeconds = null;
    target.imgPlay = null;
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

    // Removing each listener matters because the handlers hold the activity through the
    // constructor parameter. Without this, the views would keep the activity reachable. Each view
    // field is then nulled.
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
    viewAdvanceSetting.setOnClickListener(null);
    viewAdvanceSetting = null;
    viewBottomMp3.setOnClickListener(null);
    viewBottomMp3 = null;
    viewBottomAac.setOnClickListener(null);
    viewBottomAac = null;
    viewBottomWav.setOnClickListener(null);
    viewBottomWav = null;
    viewBottomM4a.setOnClickListener(null);
    viewBottomM4a = null;
    viewBottomMp4.setOnClickListener(null);
    viewBottomMp4 = null;
    viewBottomWma.setOnClickListener(null);
    viewBottomWma = null;
    viewBottomAsf.setOnClickListener(null);
    viewBottomAsf = null;
  }
}
