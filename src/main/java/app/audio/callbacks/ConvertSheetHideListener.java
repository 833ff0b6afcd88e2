/*
 * Uses hide() rather than dismiss(), which keeps the dialog instance attached to the activity;
 * StartProcessListener later dismisses that same downloadDialog.
 */
package app.audio.callbacks;

import android.view.View;

import audio.extractor.audio_extractor.activity.AudioConvertActivity;

/**
 * Click listener that hides the activity's downloadDialog.
 */
public class ConvertSheetHideListener implements View.OnClickListener
{
    private final AudioConvertActivity activity;
    public ConvertSheetHideListener(AudioConvertActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) 
    {
        activity.downloadDialog.hide();
    }
}
