/*
 * Handles the cancel row of the actions bottom sheet: it only hides fragment.loader and leaves the
 * file alone.
 */
package app.share;

import android.view.View;

import audio.extractor.audio_extractor.other.MyoutputFragment;

public class CancelClickListener implements View.OnClickListener{

    public final MyoutputFragment fragment;

    public CancelClickListener(MyoutputFragment fragment)
    {
       this.fragment = fragment;
    }

@Override
public void onClick(View v) {
        fragment.loader.hide();
        }
        }
