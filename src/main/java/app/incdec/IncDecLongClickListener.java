/*
 * On a long press of the primary button with long press enabled, marks the primary button held and
 * starts repeated incrementing or decrementing by the primary type, then reports the press as
 * consumed.
 */
package app.incdec;

import android.util.Log;
import android.view.View;

import com.hariofspades.incdeclibrary.IncDecImageButton;

public class IncDecLongClickListener implements View.OnLongClickListener{

    public final IncDecImageButton button;

    public IncDecLongClickListener(IncDecImageButton button) {
        this.button = button;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean consumed = false;

        if(button.primaryLongPress){

            // Set before the repeat starts, so the subscriber's held check sees it as true on its
            // first tick.
            button.primaryHeld = true;

            if(button.primaryType.equals("INCREMENT")){
                IncDecImageButton.startIncrementing(button);
            }
            else if(button.primaryType.equals("DECREMENT")){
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
