/*
 * Turns the choices in the audio settings dialog into the encoder parameters that the edit screen
 * keeps as plain string fields. On a click it reads the selected text of five spinners and maps
 * bitrate, sample rate, channel count, fade-in and fade-out onto fields of the activity. It then
 * copies the pending slider volume into the applied volume and closes the dialog. Labels it does
 * not recognize fall to defaults instead of raising an error. StartConversionClickListener later
 * reads these same fields into the bundle that starts the processing screen.
 */
package app.audio.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import audio.extractor.audio_extractor.activity.VideoEditActivity;

public class ApplySettingsClickListener implements View.OnClickListener{
    public final Dialog dialog;
    public final VideoEditActivity activity;
    /**
     * Each spinner is matched on the exact text of its selected item, so a label shown in the
     * dialog must be spelled identically here to take effect.
     */
    public final Spinner bitrateSpinner;
    public final Spinner frequencySpinner;
    public final Spinner channelSpinner;
    public final Spinner fadeInSpinner;
    public final Spinner fadeOutSpinner;
    public ApplySettingsClickListener(VideoEditActivity _activity,Spinner _bitrateSpinner,Spinner _frequencySpinner,Spinner _channelSpinner,Spinner _fadeInSpinner,Spinner _fadeOutSpinner, Dialog _dialog){
        this.activity = _activity;
        this.bitrateSpinner = _bitrateSpinner;
        this.frequencySpinner = _frequencySpinner;
        this.channelSpinner = _channelSpinner;
        this.fadeInSpinner = _fadeInSpinner;
        this.fadeOutSpinner = _fadeOutSpinner;
        this.dialog = _dialog;
    }
    /**
     * All five settings are written in one pass straight into public fields of the activity, with
     * no validation step. After a click, each field holds either the mapped value or a default,
     * never a mix of old and new values from this dialog.
     */
    @Override
    public void onClick(View view) {
        // Each spinner must have a selected item: getSelectedItem() returns null when none is
        // selected, and toString() on that null would throw before any field is written.
        String selected = bitrateSpinner.getSelectedItem().toString();
                // The raw label is stored before mapping, so the activity keeps the exact text
                // shown even when the mapping below falls back to its default.
                activity.bitrateLabel = selected;
                // unknown labels fall back to 128k
                int val_bit_rate = -1;
                // The first switch only turns the label into an index. A label that matches no
                // case leaves val_bit_rate at -1, which reaches the second switch's default
                // branch. For example, "96kb/s CBR" gives -1.
                switch (selected) {
                    case "32kb/s CBR":
                        val_bit_rate = 0;
                        break;
                    case "64kb/s CBR":
                        val_bit_rate = 1;
                        break;
                    case "128kb/s CBR":
                        val_bit_rate = 2;
                        break;
                    case "245kb/s VBR":
                        val_bit_rate = 3;
                        break;
                    case "190kb/s VBR":
                        val_bit_rate = 4;
                        break;
                    case "165kb/s VBR":
                        val_bit_rate = 5;
                        break;
                    case "115kb/s VBR":
                        val_bit_rate = 6;
                        break;
                    case "320kb/s CBR":
                        val_bit_rate = 7;
                        break;
                    case "256kb/s CBR":
                        val_bit_rate = 8;
                        break;
                    case "192kb/s CBR":
                        val_bit_rate = 9;
                        break;
                }
                // The flag and the value must change together, because the conversion passes both.
                // CBR entries pair "-b:a" with a target bitrate such as "128k". VBR entries pair
                // "-q:a" with a quality number where lower means better, so "245kb/s VBR" maps to
                // "0" and "115kb/s VBR" maps to "6". The indices do not follow bitrate order (320k
                // is 7), so a new label needs a new index in both switches.
                switch (val_bit_rate) {
                    case 0:
                        activity.audioBitrateFlag = "-b:a";
                        activity.bitrate = "32k";
                        break;
                    case 1:
                        activity.audioBitrateFlag = "-b:a";
                        activity.bitrate = "64k";
                        break;
                    case 2:
                        activity.audioBitrateFlag = "-b:a";
                        activity.bitrate = "128k";
                        break;
                    case 3:
                        activity.audioBitrateFlag = "-q:a";
                        activity.bitrate = "0";
                        break;
                    case 4:
                        activity.audioBitrateFlag = "-q:a";
                        activity.bitrate = "2";
                        break;
                    case 5:
                        activity.audioBitrateFlag = "-q:a";
                        activity.bitrate = "4";
                        break;
                    case 6:
                        activity.audioBitrateFlag = "-q:a";
                        activity.bitrate = "6";
                        break;
                    case 7:
                        activity.audioBitrateFlag = "-b:a";
                        activity.bitrate = "320k";
                        break;
                    case 8:
                        activity.audioBitrateFlag = "-b:a";
                        activity.bitrate = "256k";
                        break;
                    case 9:
                        activity.audioBitrateFlag = "-b:a";
                        activity.bitrate = "192k";
                        break;
                    default:
                        activity.audioBitrateFlag = "-b:a";
                        activity.bitrate = "128k";
                        break;
                }
                selected = frequencySpinner.getSelectedItem().toString();
        activity.sampleRateLabel = selected;
        // "48000Hz" shares its branch with default, so that label and any unknown text both give
        // "48000". Case labels still match exact strings wherever default appears in the switch.
        // For example, "44100Hz" gives "44100".
        switch (selected){
                    case "48000Hz":
                    default:
                        activity.sampleRate = "48000";
                        break;
                    case "44100Hz":
                        activity.sampleRate = "44100";
                        break;
                    case "22050Hz":
                        activity.sampleRate = "22050";
                        break;
                    case "16000Hz":
                        activity.sampleRate = "16000";
                        break;
                    case "8000Hz":
                        activity.sampleRate = "8000";
                        break;
                }
                selected = channelSpinner.getSelectedItem().toString();
                // "Stereo" and any unrecognized text both give two channels. Only the exact text
                // "Mono" yields "1".
                switch (selected){
                    case "Stereo":
                        activity.channels = "2";
                        break;
                    case "Mono":
                        activity.channels = "1";
                        break;
                    default:
                        activity.channels = "2";
                }
                // value starts at 0, so a fade label that matches no case lands in the OFF branch.
                // For example, "12s" leaves value at 0 and sets fadeIn to "OFF".
                int value = 0;
                selected = fadeInSpinner.getSelectedItem().toString();
                switch (selected){
                    case "OFF":
                        value =0;
                        break;
                    case "1s":
                        value =1;
                        break;
                    case "2s":
                        value =2;
                        break;
                    case "3s":
                        value =3;
                        break;
                    case "4s":
                        value =4;
                        break;
                    case "5s":
                        value =5;
                        break;
                    case "6s":
                        value =6;
                        break;
                    case "7s":
                        value =7;
                        break;
                    case "8s":
                        value =8;
                        break;
                    case "9s":
                        value =9;
                        break;
                    case "10s":
                        value =10;
                        break;
                }
                // In every "ON" branch, the seconds string repeats the number in the label: "3s"
                // becomes value 3, then fadeIn "ON" with fadeInSeconds "3". Case 0 also writes a
                // seconds string, so both fade-in fields are assigned on every click.
                switch (value){
                    case 0:
                        activity.fadeIn="OFF";
                        activity.fadeInSeconds="5";
                        break;
                    case 1:
                        activity.fadeIn="ON";
                        activity.fadeInSeconds="1";
                        break;
                    case 2:
                        activity.fadeIn="ON";
                        activity.fadeInSeconds="2";
                        break;
                    case 3:
                        activity.fadeIn="ON";
                        activity.fadeInSeconds="3";
                        break;
                    case 4:
                        activity.fadeIn="ON";
                        activity.fadeInSeconds="4";
                        break;
                    case 5:
                        activity.fadeIn="ON";
                        activity.fadeInSeconds="5";
                        break;
                    case 6:
                        activity.fadeIn="ON";
                        activity.fadeInSeconds="6";
                        break;
                    case 7:
                        activity.fadeIn="ON";
                        activity.fadeInSeconds="7";
                        break;
                    case 8:
                        activity.fadeIn="ON";
                        activity.fadeInSeconds="8";
                        break;
                    case 9:
                        activity.fadeIn="ON";
                        activity.fadeInSeconds="9";
                        break;
                    case 10:
                        activity.fadeIn="ON";
                        activity.fadeInSeconds="10";
                        break;
                }
                // The reset matters because value still holds the fade-in result. Without it,
                // fade-in "4s" with an unrecognized fade-out label would turn fade-out on for 4
                // seconds.
                value=0;
                selected = fadeOutSpinner.getSelectedItem().toString();
                switch (selected){
                    case "OFF":
                        value =0;
                        break;
                    case "1s":
                        value =1;
                        break;
                    case "2s":
                        value =2;
                        break;
                    case "3s":
                        value =3;
                        break;
                    case "4s":
                        value =4;
                        break;
                    case "5s":
                        value =5;
                        break;
                    case "6s":
                        value =6;
                        break;
                    case "7s":
                        value =7;
                        break;
                    case "8s":
                        value =8;
                        break;
                    case "9s":
                        value =9;
                        break;
                    case "10s":
                        value =10;
                        break;
                }
                // This is the same mapping as for fade-in, with the same rule: an unmatched label
                // stays at 0 and gives "OFF".
                switch (value){
                    case 0:
                        activity.fadeOut="OFF";
                        activity.fadeOutSeconds="5";
                        break;
                    case 1:
                        activity.fadeOut="ON";
                        activity.fadeOutSeconds="1";
                        break;
                    case 2:
                        activity.fadeOut="ON";
                        activity.fadeOutSeconds="2";
                        break;
                    case 3:
                        activity.fadeOut="ON";
                        activity.fadeOutSeconds="3";
                        break;
                    case 4:
                        activity.fadeOut="ON";
                        activity.fadeOutSeconds="4";
                        break;
                    case 5:
                        activity.fadeOut="ON";
                        activity.fadeOutSeconds="5";
                        break;
                    case 6:
                        activity.fadeOut="ON";
                        activity.fadeOutSeconds="6";
                        break;
                    case 7:
                        activity.fadeOut="ON";
                        activity.fadeOutSeconds="7";
                        break;
                    case 8:
                        activity.fadeOut="ON";
                        activity.fadeOutSeconds="8";
                        break;
                    case 9:
                        activity.fadeOut="ON";
                        activity.fadeOutSeconds="9";
                        break;
                    case 10:
                        activity.fadeOut="ON";
                        activity.fadeOutSeconds="10";
                        break;
                }
                // The applied volume changes only here. VolumeSeekListener writes selectedVolume
                // while the slider moves, so closing the dialog through DismissDialogClickListener
                // leaves volume and every other field here unchanged.
                activity.volume = activity.selectedVolume;
                // Dismissal comes last, so every field is already set when the dialog disappears.
                dialog.dismiss();
    }
}
