/*
 * Turns the choices in the conversion settings dialog into the option and value strings that
 * AudioConvertActivity keeps in public fields, and then closes the dialog. Bitrate, sample rate,
 * channel count and both fades are each read from their own spinner and matched against fixed
 * labels. Each match writes an option and a value onto the activity. StartProcessListener later
 * reads those same fields and puts them into the extras it sends to VideoProcessActivity. The
 * fields are written only on an apply click, so settings from earlier clicks stay in place until
 * the next apply.
 */
package app.audio.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import audio.extractor.audio_extractor.activity.AudioConvertActivity;

public class ApplyConvertSettingsListener implements View.OnClickListener 
 {
     private final Spinner channelSpinner;
     private final Spinner fadeOutSpinner;
     private final Spinner fadeInSpinner;
     private final Dialog dialog;
     private final AudioConvertActivity activity;
     private final Spinner frequencySpinner;
     private final Spinner bitrateSpinner;
     /**
      * Keeps the activity whose fields are written and the dialog to close. The spinners are read
      * only when the click arrives, not here.
      */
     public ApplyConvertSettingsListener(AudioConvertActivity activity, Spinner bitrateSpinner,
                                         Spinner frequencySpinner, Spinner channelSpinner,
                                         Spinner fadeInSpinner, Spinner fadeOutSpinner, Dialog dialog) 
     {
         this.activity=activity;
         this.bitrateSpinner=bitrateSpinner;
         this.frequencySpinner=frequencySpinner;
         this.channelSpinner=channelSpinner;
         this.fadeInSpinner=fadeInSpinner;
         this.fadeOutSpinner=fadeOutSpinner;
         this.dialog=dialog;
     }

     @Override
     public void onClick(View view) 
     {
         // One local serves the bitrate, fade-in and fade-out switches in turn. Every branch of
         // each switch assigns it before it is copied to the activity, so no value carries over
         // from one setting to the next.
         String value;
         String sampleRate;
         String channels;

         String selectedItem = bitrateSpinner.getSelectedItem().toString();
         // The raw label is stored even when the switch below does not recognise it. The label can
         // then disagree with the option and value, which fall back to the default branch.
         this.activity.bitrateLabel=selectedItem;
         switch (selectedItem) 
         {
             // VBR labels pair "-q:a" with a bare number, and the number falls as the label rises:
             // 245 gives 0, 190 gives 2, 165 gives 4 and 115 gives 6. CBR labels pair "-b:a" with
             // the rate and a "k" suffix, e.g. "256kb/s CBR" becomes "256k".
             case "245kb/s VBR":
                 this.activity.bitrateOption="-q:a";
                 value="0";
                 break;
             case "256kb/s CBR":
                 this.activity.bitrateOption="-b:a";
                 value="256k";
                 break;
             case "165kb/s VBR":
                 this.activity.bitrateOption="-q:a";
                 value="4";
                 break;
             case "190kb/s VBR":
                 this.activity.bitrateOption="-q:a";
                 value="2";
                 break;
             case "64kb/s CBR":
                 this.activity.bitrateOption="-b:a";
                 value="64k";
                 break;
             case "192kb/s CBR":
                 this.activity.bitrateOption="-b:a";
                 value="192k";
                 break;
             case "320kb/s CBR":
                 this.activity.bitrateOption="-b:a";
                 value="320k";
                 break;
             case "115kb/s VBR":
                 this.activity.bitrateOption="-q:a";
                 value="6";
                 break;
             case "32kb/s CBR":
                 this.activity.bitrateOption="-b:a";
                 value="32k";
                 break;
             case "128kb/s CBR":
                 this.activity.bitrateOption="-b:a";
                 value="128k";
                 break;
             // Any other text, including a label with different spacing, is treated like "128kb/s
             // CBR".
             default:
                 this.activity.bitrateOption="-b:a";
                 value="128k";
                 break;
         }
         this.activity.bitrateValue=value;
         String frequency = this.frequencySpinner.getSelectedItem().toString();
         this.activity.sampleRateLabel=frequency;
         // The sample rate is the label without "Hz", e.g. "22050Hz" gives "22050". An unmatched
         // label gives "48000", while sampleRateLabel keeps the original text.
         switch (frequency) 
         {
             case "48000Hz":
                 sampleRate="48000";
                 break;
             case "22050Hz":
                 sampleRate="22050";
                 break;
             case "16000Hz":
                 sampleRate="16000";
                 break;
             case "44100Hz":
                 sampleRate="44100";
                 break;
             case "8000Hz":
                 sampleRate="8000";
                 break;
             default:
                 sampleRate="48000";
                 break;
         }
         this.activity.sampleRateValue=sampleRate;
         String channel = this.channelSpinner.getSelectedItem().toString();
         // Only the exact text "Mono" gives "1". "Stereo" and any other label give "2".
         if (channel.equals("Stereo")) 
         {
             channels = "2";
         }
         else
         {
             channels = channel.equals("Mono") ? "1" : "2";
         }
         this.activity.channelsValue=channels;
         // The fade-in spinner fills fadeInOption and fadeInValue: "ON" plus the seconds, e.g.
         // "7s" becomes "7".
         String fadeIn = this.fadeInSpinner.getSelectedItem().toString();
         switch (fadeIn) 
         {
             // The default branch comes first but is still taken only when no case matches. A
             // label outside "1s" to "10s" therefore gives "OFF" together with "5".
             default:
                 this.activity.fadeInOption="OFF";
                 value="5";
                 break;
             case "10s":
                 this.activity.fadeInOption="ON";
                 value="10";
                 break;
             case "9s":
                 this.activity.fadeInOption="ON";
                 value="9";
                 break;
             case "8s":
                 this.activity.fadeInOption="ON";
                 value="8";
                 break;
             case "7s":
                 this.activity.fadeInOption="ON";
                 value="7";
                 break;
             case "6s":
                 this.activity.fadeInOption="ON";
                 value="6";
                 break;
             case "5s":
                 this.activity.fadeInOption="ON";
                 value="5";
                 break;
             case "4s":
                 this.activity.fadeInOption="ON";
                 value="4";
                 break;
             case "3s":
                 this.activity.fadeInOption="ON";
                 value="3";
                 break;
             case "2s":
                 this.activity.fadeInOption="ON";
                 value="2";
                 break;
             case "1s":
                 this.activity.fadeInOption="ON";
                 value="1";
                 break;
         }
         this.activity.fadeInValue=value;
         String fadeOut = this.fadeOutSpinner.getSelectedItem().toString();
         // Same mapping as fade-in, written to fadeOutOption and fadeOutValue; the default likewise
         // pairs "OFF" with "5".
         switch (fadeOut) 
         {
             default:
                 value="5";
                 this.activity.fadeOutOption="OFF";
                 break;
             case "10s":
                 this.activity.fadeOutOption="ON";
                 value="10";
                 break;
             case "9s":
                 this.activity.fadeOutOption="ON";
                 value="9";
                 break;
             case "8s":
                 this.activity.fadeOutOption="ON";
                 value="8";
                 break;
             case "7s":
                 this.activity.fadeOutOption="ON";
                 value="7";
                 break;
             case "6s":
                 this.activity.fadeOutOption="ON";
                 value="6";
                 break;
             case "5s":
                 this.activity.fadeOutOption="ON";
                 value="5";
                 break;
             case "4s":
                 this.activity.fadeOutOption="ON";
                 value="4";
                 break;
             case "3s":
                 this.activity.fadeOutOption="ON";
                 value="3";
                 break;
             case "2s":
                 this.activity.fadeOutOption="ON";
                 value="2";
                 break;
             case "1s":
                 this.activity.fadeOutOption="ON";
                 value="1";
                 break;
         }
         this.activity.fadeOutValue=value;
         // volume is overwritten from selectedVolume on every apply, and StartProcessListener
         // later sends it as "volume".
         this.activity.volume=this.activity.selectedVolume;
         // The dialog is dismissed only after every field has been written, so the activity never
         // sees a settings state that is only half applied.
         dialog.dismiss();
     }
 }
