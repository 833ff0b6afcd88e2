/*
 * On a long press of the secondary button with long press enabled, marks the secondary button held
 * and starts repeated incrementing or decrementing by the secondary type, then reports the press
 * as consumed.
 */
package app.incdec;

import android.util.Log;
import android.view.View;

import com.hariofspades.incdeclibrary.IncDecImageButton;

public class IncDecSecondaryLongClickListener implements View.OnLongClickListener{

    public final IncDecImageButton button;

    public IncDecSecondaryLongClickListener(IncDecImageButton button) {
        this.button = button;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean consumed = false;

        if(button.secondaryLongPress){

            // Set before the repeat starts, so the subscriber's held check sees it as true on its
            // first tick; either held flag alone keeps the repeat going.
            button.secondaryHeld = true;

            if(button.secondaryType.equals("INCREMENT")){
                IncDecImageButton.startIncrementing(button);
            }
            else if(button.secondaryType.equals("DECREMENT")){
                IncDecImageButton.startDecrementing(button);
            }
            else{
                Log.e("INKDEC","invalid Type");
            }
            // Consumed even for an invalid type, so no click follows.
            consumed = true;
        }

        // Returning false when long press is off lets Android fall through to the normal click on
        // release.
        return consumed;
    }
}
