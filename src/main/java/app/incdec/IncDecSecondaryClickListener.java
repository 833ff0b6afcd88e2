/*
 * Handles a short tap on the secondary button: when that button is not set to repeat on long
 * press, the tap steps the value once, up or down, according to the secondary type string.
 */
package app.incdec;

import android.util.Log;
import android.view.View;

import com.hariofspades.incdeclibrary.IncDecImageButton;

public class IncDecSecondaryClickListener implements  View.OnClickListener{

    public final IncDecImageButton button;


    public IncDecSecondaryClickListener(IncDecImageButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {

        // With long press on, a tap does nothing here and the secondary long-click listener drives
        // the change instead.
        if(!button.secondaryLongPress){
            if(button.secondaryType.equals("INCREMENT")){
                button.increment();
            }
            else if(button.secondaryType.equals("DECREMENT")){
                IncDecImageButton.decrement(button);
            }
            else{
                // Only the two exact, case-sensitive type strings act; anything else is logged and
                // ignored.
                Log.e("INKDEC","invalid Type");
            }

        }

    }
}
