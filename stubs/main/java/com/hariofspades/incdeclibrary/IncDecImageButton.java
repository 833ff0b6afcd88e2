// Stand-in for the IncDec stepper library (no registry serves it): a value between a minus and a plus button.
package com.hariofspades.incdeclibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.incdec.IncDecClickListener;
import app.incdec.IncDecLongClickListener;
import app.incdec.IncDecIncrementSubscriber;
import app.incdec.IncDecSecondaryClickListener;
import app.incdec.IncDecSecondaryLongClickListener;
import app.incdec.IncDecDecrementSubscriber;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class IncDecImageButton extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(IncDecImageButton view, float oldValue, float newValue);
    }

    public interface OnClickListener {
        void onClick(View view);
    }

    public boolean primaryLongPress, secondaryLongPress, primaryHeld, secondaryHeld;
    public String primaryType = "DECREMENT", secondaryType = "INCREMENT";
    public Disposable incrementObserver, decrementObserver;

    private final Button left, right;
    private final TextView text;
    private float min = 0f, max = Float.MAX_VALUE, step = 1f, value;
    private String precision = "%.2f";
    private long repeatMs = 100;
    private OnValueChangeListener valueListener;
    private OnClickListener clickListener;

    public IncDecImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = new Button(context);
        text = new TextView(context);
        right = new Button(context);
        left.setText("Down");
        right.setText("Up");
        for (Button button : new Button[] {left, right}) {
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            int side = Math.round(8 * context.getResources().getDisplayMetrics().density);
            button.setPadding(side, button.getPaddingTop(), side, button.getPaddingBottom());
        }
        text.setPadding(16, 0, 16, 0);
        addView(left);
        addView(text);
        addView(right);
        left.setOnClickListener(new IncDecClickListener(this));
        left.setOnLongClickListener(new IncDecLongClickListener(this));
        right.setOnClickListener(new IncDecSecondaryClickListener(this));
        right.setOnLongClickListener(new IncDecSecondaryLongClickListener(this));
        left.setOnTouchListener((v, e) -> release(e, true));
        right.setOnTouchListener((v, e) -> release(e, false));
        setFloatNumber(0f);
    }

    // The click listeners ignore taps while long press is on, so a lift without a held repeat is one step here;
    // a lift after a held repeat ends it (the subscribers stop once nothing is held).
    private boolean release(MotionEvent e, boolean primary) {
        int action = e.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        boolean held = primary ? primaryHeld : secondaryHeld;
        primaryHeld = false;
        secondaryHeld = false;
        if (!held && action == MotionEvent.ACTION_UP && (primary ? primaryLongPress : secondaryLongPress)) {
            if ("INCREMENT".equals(primary ? primaryType : secondaryType)) {
                increment();
            } else {
                decrement(this);
            }
        }
        return false;
    }

    public void setConfiguration(int orientation, String type, String leftType, String rightType) {
        setOrientation(orientation);
        primaryType = leftType;
        secondaryType = rightType;
    }

    public void setupValues(float min, float max, float step, float start) {
        this.min = min;
        this.max = max;
        this.step = step;
        setFloatNumber(start);
    }

    public void setprecision(String precision) {
        this.precision = precision;
        setFloatNumber(value);
    }

    public void enableLongPress(boolean left, boolean right, long repeatMs) {
        primaryLongPress = left;
        secondaryLongPress = right;
        this.repeatMs = repeatMs;
    }

    // Sets the shown value within [min, max] without telling the listeners.
    public void setFloatNumber(float number) {
        String shown = String.format(Locale.US, precision, Math.max(min, Math.min(max, number)));
        value = Float.parseFloat(shown);
        text.setText(shown);
    }

    public String getValue() {
        return String.format(Locale.US, precision, value);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueListener = listener;
    }

    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void increment() {
        stepBy(step);
    }

    public static void decrement(IncDecImageButton button) {
        button.stepBy(-button.step);
    }

    private void stepBy(float delta) {
        float old = value;
        setFloatNumber(old + delta);
        if (valueListener != null) {
            valueListener.onValueChange(this, old, value);
        }
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    public static void startIncrementing(IncDecImageButton button) {
        button.incrementObserver = Observable.interval(button.repeatMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new IncDecIncrementSubscriber(button));
    }

    public static void startDecrementing(IncDecImageButton button) {
        button.decrementObserver = Observable.interval(button.repeatMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new IncDecDecrementSubscriber(button));
    }
}
