/*
 * Gives each child of a SliderPager the same pager insets, rather than whatever the previous child
 * left unused, and then reports only the insets that every child left unconsumed. The pager's own
 * handling runs first, and one Rect kept by the listener collects the per-side minimum.
 */
package app.slider;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Applies the insets to the pager, dispatches them to every child and reports
 * the smallest inset found on each side.
 */
public class SliderInsetsListener implements OnApplyWindowInsetsListener {
    public final SliderPager parent;
    public final Rect insets;

    public SliderInsetsListener(SliderPager parent) {
        this.parent = parent;
        this.insets = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The pager's own handling runs first; if it consumes the insets, the children receive
        // nothing.
        WindowInsetsCompat defaultInsets = ViewCompat.onApplyWindowInsets(v, insets);
        if (defaultInsets.isConsumed()) {
            return defaultInsets;
        }
        // The Rect is reused across calls, so each call overwrites all four sides before reading
        // them.
        Rect tmpInsetsRect = this.insets;
        tmpInsetsRect.left = defaultInsets.getSystemWindowInsetLeft();
        tmpInsetsRect.top = defaultInsets.getSystemWindowInsetTop();
        tmpInsetsRect.right = defaultInsets.getSystemWindowInsetRight();
        tmpInsetsRect.bottom = defaultInsets.getSystemWindowInsetBottom();

        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child is given the pager's insets, not the previous child's result.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(parent.getChildAt(i), defaultInsets);
            // Each side keeps the smallest value any child returns; for example, with a pager top
            // of 48 and children returning 48 and 0, the reported top is 0.
            tmpInsetsRect.left = Math.min(childInsets.getSystemWindowInsetLeft(),
                    tmpInsetsRect.left);
            tmpInsetsRect.top = Math.min(childInsets.getSystemWindowInsetTop(),
                    tmpInsetsRect.top);
            tmpInsetsRect.right = Math.min(childInsets.getSystemWindowInsetRight(),
                    tmpInsetsRect.right);
            tmpInsetsRect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(),
                    tmpInsetsRect.bottom);
        }
        // With no children, the rect still holds the pager's own values, so the returned sides
        // equal them.
        return defaultInsets.replaceSystemWindowInsets(
                tmpInsetsRect.left,
                tmpInsetsRect.top,
                tmpInsetsRect.right,
                tmpInsetsRect.bottom);
    }
}
