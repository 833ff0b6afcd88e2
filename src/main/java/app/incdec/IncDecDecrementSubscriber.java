/*
 * Receives ticks from a repeating Long stream while a button is held and decrements once per tick.
 * The tick value is ignored; the first tick after both the primary and secondary held flags are
 * false disposes the button's stored decrement observer, which ends the repeat. The held flags
 * must be cleared for the ticks to stop.
 */
package app.incdec;

import android.util.Log;

import com.hariofspades.incdeclibrary.IncDecImageButton;

import io.reactivex.observers.DisposableObserver;

public class IncDecDecrementSubscriber extends DisposableObserver<Long> {

    public final IncDecImageButton button;

    public IncDecDecrementSubscriber(IncDecImageButton button) {
        this.button = button;
    }

    @Override
    public void onNext(Long value) {

        // stop repeating once neither button is held any more
        if(!button.primaryHeld && !button.secondaryHeld){
            button.decrementObserver.dispose();
        }else{
            IncDecImageButton.decrement(button);
        }

    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; nothing resets the held flags here.
        Log.i("INKDEC",e.getMessage());
    }

    @Override
    public void onComplete() { }
}
