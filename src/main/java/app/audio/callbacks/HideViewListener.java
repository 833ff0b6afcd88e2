package app.audio.callbacks;

import android.view.View;

import audio.extractor.audio_extractor.activity.AudioConvertActivity;

/**
 * Click listener that hides the activity's downloadDialog.
 */
public class HideViewListener implements View.OnClickListener
{
    private final AudioConvertActivity activity;
    public HideViewListener(AudioConvertActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) 
    {
        activity.downloadDialog.hide();
    }
}
