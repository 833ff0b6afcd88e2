/*
 * Binds the views of VideoEditActivity's layout and attaches its click behaviour. The constructor
 * looks up each required view under the given root view. It stores the views in the activity's
 * fields and attaches debounced click handlers for play/pause, back, the download bottom sheet,
 * the advanced settings dialog and seven output-format rows. The handlers keep no state of their
 * own: at click time they read and write fields on the activity, such as extension, mimeType,
 * volume and the bitrate and fade labels. Construct it once the layout holds these ids, and call
 * unbind exactly once to drop the view fields and listeners.
 */
package audio.extractor.audio_extractor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.audio.callbacks.DismissDialogClickListener;
import app.audio.callbacks.ApplySettingsClickListener;
import app.audio.callbacks.EditSheetHideListener;
import app.audio.callbacks.StartConversionClickListener;
import app.audio.callbacks.VolumeSeekListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Implements Unbinder so that the owner can release every view reference and click listener
 * gathered here with one unbind call.
 */
public class VideoEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is nulled in unbind, and that null is how a second
   * unbind call is detected.
   */
  public VideoEditActivity target;

  /**
   * Each clickable view is kept in its own field only so that unbind can later remove its
   * listener; the handlers themselves never read these fields.
   */
  public View imgPlayView;

  public View backView;

  public View downloadView;

  public View advanceSettingView;

  public View mp3View;

  public View aacView;

  public View wavView;

  public View m4aView;

  public View mp4View;

  public View wmaView;

  public View asfView;

  /**
   * Every lookup runs against source, so source must already contain every id used here. The
   * ButterKnife required-view lookup throws rather than return null when an id is missing, so a
   * layout change fails at bind time.
   */
  public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
    this.target = target;

    View view;
    // castView checks the found view against the expected class. A layout that uses another widget
    // type for this id therefore fails here, not later at first use.
    target.tv_msg = Utils.castView(Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'"), R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.txtVideoTrimSeconds = Utils.castView(Utils.findRequiredView(source, R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'"), R.id.txtVideoTrimSeconds, "field 'txtVideoTrimSeconds'", TextView.class);
    // One lookup serves both the imgPlay field and its click handler. The description names both
    // so that a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'btn_imgPlay_click'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap is not handled as a play followed by a pause.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler reads the activity's fields when the click happens, not when binding runs,
        // so it always acts on the current videoView and seek bar.
        VideoEditActivity activity = target;
        // Toggles on the player's state. A playing video is paused and shows the play icon;
        // otherwise playback starts and shows the pause icon, so the icon always names the action
        // of the next tap.
        if (activity.videoView.isPlaying()) {
          VideoView player = activity.videoView;
          if (player != null) {
            player.pause();
            activity.imgPlay.setBackgroundResource(R.drawable.round_play_arrow_white_48dp);
          }
        } else {
          VideoView player = activity.videoView;
          if (player != null) {
            // VideoView.start resumes from the current position. When the seek bar is above zero,
            // no new post is made below, so a resume does not queue an extra run of
            // progressRunnable.
            player.start();
            activity.imgPlay.setBackgroundResource(R.drawable.round_pause_white_48dp);
            // Playback starts from the beginning: reset the time label and start the progress updates
            if (activity.videoSeekBar.getProgress() == 0) {
              activity.videoLengthText.setText("00:00");
              // The first update runs 100 ms after start. Later timing depends on progressRunnable
              // itself.
              activity.handler.postDelayed(activity.progressRunnable, 100L);
            }
          }
        }
      }
    });
    // Each output format has four views: a row container, an icon, and two labels. The format
    // handlers further down restyle exactly these four views when their row is chosen.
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

    // Only a click target is bound here, with no field on the activity; backView is stored so that
    // unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btn_iv_back_click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Finishing the activity is the whole action, so any state held on the activity is dropped
        // unless the activity saves it elsewhere.
        target.finish();
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_download, "method 'btn_iv_download_click'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opening the sheet has two parts: first a preference counter is updated, then a fresh
        // bottom sheet is built, filled and shown. Each click repeats both parts.
        VideoEditActivity activity = target;
        // The preferences file is named by the folderName string resource, in the private
        // mode, so only this app can read the file.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getResources().getString(R.string.folderName), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Count downloads while no review has been given yet
        if (sharedPreferences.getString("IsReviewDone", "0").equals("0")) {
          // Reads the counter with a default of zero and writes it back one higher. For example, a
          // stored AddTotal of 4 becomes 5, and a missing key becomes 1.
          editor.putInt("AddTotal", sharedPreferences.getInt("AddTotal", 0) + 1);
          // apply writes the change to disk in the background, so the click handler is not
          // blocked. Once the call returns, the new value is already seen by this
          // SharedPreferences object.
          editor.apply();
        }
        // The sheet layout is inflated with no parent, since the BottomSheetDialog becomes its
        // container once setContentView runs.
        View sheetView = activity.getLayoutInflater().inflate(R.layout.layout_bottom_download, null);
        // A new dialog is created on every click and stored in downloadDialog, replacing any
        // reference the field held before.
        activity.downloadDialog = new BottomSheetDialog(activity);
        TextView fileNameView = (TextView) sheetView.findViewById(R.id.etv_fileName);
        // The field is prefilled with the name without extension. The view itself, not its text,
        // goes to the convert listener, so the conversion can use whatever text is in the field
        // when CONVERT is tapped.
        fileNameView.setText(activity.fileNameWithoutExtension);
        ((TextView) sheetView.findViewById(R.id.tv_cancel_mpdel)).setOnClickListener(new EditSheetHideListener(activity));
        TextView convertView = (TextView) sheetView.findViewById(R.id.tv_convert_mpdel);
        convertView.setText("CONVERT");
        // The convert listener receives the activity and the name field. The chosen extension,
        // mimeType and audio settings stay on the activity, not in this sheet.
        convertView.setOnClickListener(new StartConversionClickListener(activity, fileNameView));
        // The content must be set before show, so that the sheet opens with this layout and its
        // listeners already attached.
        activity.downloadDialog.setContentView(sheetView);
        activity.downloadDialog.show();
      }
    });

    view = Utils.findRequiredView(source, R.id.l_advance_Setting, "method 'btn_l_advance_Setting_click'");
    advanceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        VideoEditActivity activity = target;
        // A new Dialog is built on each click, so every spinner is rebuilt and its selection is
        // set again from the activity's current fields.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.l_custom_dialog_advance);
        dialog.setTitle("Advance Setting");

        // The list order is the spinner position. Reordering or renaming an entry changes which
        // stored bitrate label can be matched.
        Spinner bitrateSpinner = (Spinner) dialog.findViewById(R.id.spi_bitrate);
        ArrayList<String> bitrates = new ArrayList<>();
        bitrates.add("32kb/s CBR");
        bitrates.add("64kb/s CBR");
        bitrates.add("128kb/s CBR");
        bitrates.add("192kb/s CBR");
        bitrates.add("256kb/s CBR");
        bitrates.add("320kb/s CBR");
        bitrates.add("115kb/s VBR");
        bitrates.add("165kb/s VBR");
        bitrates.add("190kb/s VBR");
        bitrates.add("245kb/s VBR");
        ArrayAdapter<String> bitrateAdapter = new ArrayAdapter<>(activity, R.layout.l_spinner_bitrate, bitrates);
        bitrateSpinner.setAdapter(bitrateAdapter);
        // The selection is found by exact string match against the stored bitrate label. A stored value
        // must be spelled exactly like one of the entries above, for example "128kb/s CBR".
        bitrateSpinner.setSelection(bitrateAdapter.getPosition(activity.bitrateLabel));

        Spinner frequencySpinner = (Spinner) dialog.findViewById(R.id.spi_frequency);
        ArrayList<String> frequencies = new ArrayList<>();
        frequencies.add("8000Hz");
        frequencies.add("16000Hz");
        frequencies.add("22050Hz");
        frequencies.add("44100Hz");
        frequencies.add("48000Hz");
        ArrayAdapter<String> frequencyAdapter = new ArrayAdapter<>(activity, R.layout.l_spinner_bitrate, frequencies);
        frequencySpinner.setAdapter(frequencyAdapter);
        // Uses the same exact-match lookup. For example, a sampleRateLabel of "44100Hz" gives
        // position 3, while a label that is not in the list gives -1 from getPosition.
        frequencySpinner.setSelection(frequencyAdapter.getPosition(activity.sampleRateLabel));

        Spinner channelSpinner = (Spinner) dialog.findViewById(R.id.spi_channel);
        ArrayList<String> channels = new ArrayList<>();
        channels.add("Mono");
        channels.add("Stereo");
        ArrayAdapter<String> channelAdapter = new ArrayAdapter<>(activity, R.layout.l_spinner_bitrate, channels);
        channelSpinner.setAdapter(channelAdapter);
        // A channels value of "1" selects Mono, and any other value, such as "2", selects Stereo.
        // The field must not be null, because equals is called on it.
        channelSpinner.setSelection(channelAdapter.getPosition(!activity.channels.equals("1") ? "Stereo" : "Mono"));

        Spinner fadeInSpinner = (Spinner) dialog.findViewById(R.id.spi_fade_in);
        ArrayList<String> fadeInOptions = new ArrayList<>();
        fadeInOptions.add("OFF");
        fadeInOptions.add("1s");
        fadeInOptions.add("2s");
        fadeInOptions.add("3s");
        fadeInOptions.add("4s");
        fadeInOptions.add("5s");
        fadeInOptions.add("6s");
        fadeInOptions.add("7s");
        fadeInOptions.add("8s");
        fadeInOptions.add("9s");
        fadeInOptions.add("10s");
        ArrayAdapter<String> fadeInAdapter = new ArrayAdapter<>(activity, R.layout.l_spinner_bitrate, fadeInOptions);
        fadeInSpinner.setAdapter(fadeInAdapter);
        // A fadeIn of "OFF" selects "OFF". Otherwise the seconds value is turned into a label:
        // fadeInSeconds 3 becomes "3s", which is position 3. A value outside 1 to 10 has no match.
        fadeInSpinner.setSelection(fadeInAdapter.getPosition(activity.fadeIn.equals("OFF") ? "OFF" : activity.fadeInSeconds + "s"));

        Spinner fadeOutSpinner = (Spinner) dialog.findViewById(R.id.spi_fade_out);
        ArrayList<String> fadeOutOptions = new ArrayList<>();
        fadeOutOptions.add("OFF");
        fadeOutOptions.add("1s");
        fadeOutOptions.add("2s");
        fadeOutOptions.add("3s");
        fadeOutOptions.add("4s");
        fadeOutOptions.add("5s");
        fadeOutOptions.add("6s");
        fadeOutOptions.add("7s");
        fadeOutOptions.add("8s");
        fadeOutOptions.add("9s");
        fadeOutOptions.add("10s");
        ArrayAdapter<String> fadeOutAdapter = new ArrayAdapter<>(activity, R.layout.l_spinner_bitrate, fadeOutOptions);
        fadeOutSpinner.setAdapter(fadeOutAdapter);
        // Uses the same mapping as fade-in, with the condition written the other way round. For
        // example, fadeOutSeconds 10 becomes "10s", the last position (10).
        fadeOutSpinner.setSelection(fadeOutAdapter.getPosition(!activity.fadeOut.equals("OFF") ? activity.fadeOutSeconds + "s" : "OFF"));

        TextView volumePercentText = (TextView) dialog.findViewById(R.id.tv_vol_percent);
        SeekBar volumeBar = (SeekBar) dialog.findViewById(R.id.seekBar);
        // Volume is a percentage on a 0 to 300 scale, so 100 is the middle third of the bar, not
        // the top.
        volumeBar.setMax(300);
        volumeBar.incrementProgressBy(10);
        // The bar and its label both start from activity.volume. For example, a volume of 150
        // places the thumb at half of 300 and shows "150%".
        volumeBar.setProgress(activity.volume);
        volumePercentText.setText(activity.volume + "%");
        // selectedVolume is set from volume each time the dialog opens, so a value left over from
        // an earlier, cancelled dialog does not carry into this one.
        activity.selectedVolume = activity.volume;
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(activity, volumePercentText));
        ((TextView) dialog.findViewById(R.id.tv_ok_mpdel)).setOnClickListener(new ApplySettingsClickListener(activity, bitrateSpinner, frequencySpinner, channelSpinner, fadeInSpinner, fadeOutSpinner, dialog));
        ((TextView) dialog.findViewById(R.id.tv_cancel_mpdel)).setOnClickListener(new DismissDialogClickListener(activity, dialog));
        dialog.show();
      }
    });

    // Each format handler follows the same steps: clear the previous choice, set the message, set
    // extension and mimeType, then highlight its own row's four views.
    view = Utils.findRequiredView(source, R.id.l_bottom_mp3, "method 'btn_l_bottom_mp3_click'");
    mp3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        VideoEditActivity activity = target;
        // resetSelection runs before this row is styled, so the highlight applied below is the
        // last change made to these views.
        activity.resetSelection();
        activity.tv_msg.setText("A selected range of video will convert into Mp3 audio format.");
        activity.extension = "mp3";
        // extension and mimeType are set together, and the later steps read both as one choice;
        // here "mp3" goes with "audio/mpeg".
        activity.mimeType = "audio/mpeg";
        // The selected row is marked by a background colour, a visible icon and white text on both
        // labels.
        activity.l_bottom_mp3_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_mp3.setVisibility(View.VISIBLE);
        activity.tv_bottom_mp3_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_mp3_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });

    view = Utils.findRequiredView(source, R.id.l_bottom_aac, "method 'btn_l_bottom_aac_click'");
    aacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        VideoEditActivity activity = target;
        activity.resetSelection();
        activity.tv_msg.setText("A selected range of video will convert into AAC audio format.");
        activity.extension = "aac";
        // The AAC row pairs the extension "aac" with the type "audio/aac".
        activity.mimeType = "audio/aac";
        activity.l_bottom_aac_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_aac.setVisibility(View.VISIBLE);
        activity.tv_bottom_aac_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_aac_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });

    view = Utils.findRequiredView(source, R.id.l_bottom_wav, "method 'btn_l_bottom_wav_click'");
    wavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        VideoEditActivity activity = target;
        activity.resetSelection();
        activity.tv_msg.setText("A selected range of video will convert into WAV audio format.");
        activity.extension = "wav";
        // The WAV row pairs the extension "wav" with the type "audio/x-wav".
        activity.mimeType = "audio/x-wav";
        activity.l_bottom_wav_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_wav.setVisibility(View.VISIBLE);
        activity.tv_bottom_wav_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_wav_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });

    view = Utils.findRequiredView(source, R.id.l_bottom_m4a, "method 'btn_l_bottom_m4a_click'");
    m4aView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        VideoEditActivity activity = target;
        activity.resetSelection();
        activity.tv_msg.setText("A selected range of video will convert into M4A audio format.");
        activity.extension = "m4a";
        // M4A uses the same "audio/mp4" type as the MP4 row below, so only the extension tells the
        // two choices apart.
        activity.mimeType = "audio/mp4";
        activity.l_bottom_m4a_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_m4a.setVisibility(View.VISIBLE);
        activity.tv_bottom_m4a_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_m4a_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });

    view = Utils.findRequiredView(source, R.id.l_bottom_mp4, "method 'btn_l_bottom_mp4_click'");
    mp4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        VideoEditActivity activity = target;
        activity.resetSelection();
        activity.tv_msg.setText("A selected range of video will convert into MP4 audio format.");
        activity.extension = "mp4";
        // The MP4 row keeps the "audio/mp4" type and differs from M4A only in its "mp4" extension.
        activity.mimeType = "audio/mp4";
        activity.l_bottom_mp4_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_mp4.setVisibility(View.VISIBLE);
        activity.tv_bottom_mp4_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_mp4_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });

    view = Utils.findRequiredView(source, R.id.l_bottom_wma, "method 'btn_l_bottom_wma_click'");
    wmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        VideoEditActivity activity = target;
        activity.resetSelection();
        activity.tv_msg.setText("A selected range of video will convert into WMA audio format.");
        activity.extension = "wma";
        // The WMA row pairs "wma" with "audio/x-ms-wma".
        activity.mimeType = "audio/x-ms-wma";
        activity.l_bottom_wma_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_wma.setVisibility(View.VISIBLE);
        activity.tv_bottom_wma_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_wma_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });

    view = Utils.findRequiredView(source, R.id.l_bottom_asf, "method 'btn_l_bottom_asf_click'");
    asfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        VideoEditActivity activity = target;
        activity.resetSelection();
        activity.tv_msg.setText("A selected range of video will convert into ASF audio format.");
        activity.extension = "asf";
        // The ASF row pairs "asf" with "audio/x-ms-asf".
        activity.mimeType = "audio/x-ms-asf";
        activity.l_bottom_asf_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
        activity.iv_bottom_asf.setVisibility(View.VISIBLE);
        activity.tv_bottom_asf_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.tv_bottom_asf_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
      }
    });
  }

  /**
   * Releases everything the constructor set up. A second call throws IllegalStateException,
   * because target is already null by then.
   */
  @Override
  public void unbind() {
    VideoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // target is cleared before any other work, so even an unbind that stops partway cannot be
    // repeated without failing the check above.
    this.target = null;

    // Nulls every view field that the constructor filled, so the activity no longer holds the
    // views. Any later code that uses these fields must expect null.
    target.tv_msg = null;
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

    // Each click listener is removed before its view reference is dropped. This ensures that no
    // handler, which holds the activity, stays attached to a view that outlives the binding.
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;

    backView.setOnClickListener(null);
    backView = null;

    downloadView.setOnClickListener(null);
    downloadView = null;

    advanceSettingView.setOnClickListener(null);
    advanceSettingView = null;

    mp3View.setOnClickListener(null);
    mp3View = null;

    aacView.setOnClickListener(null);
    aacView = null;

    wavView.setOnClickListener(null);
    wavView = null;

    m4aView.setOnClickListener(null);
    m4aView = null;

    mp4View.setOnClickListener(null);
    mp4View = null;

    wmaView.setOnClickListener(null);
    wmaView = null;

    asfView.setOnClickListener(null);
    asfView = null;
  }
}
