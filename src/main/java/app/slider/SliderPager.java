package app.slider;

import android.content.Context;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * The slider's pager: a ViewPager that hands window insets to every page through SliderInsetsListener.
 */
public class SliderPager extends ViewPager {

    public SliderPager(Context context) {
        super(context);
        // Registered once, at construction; the insets listener is given this pager.
        ViewCompat.setOnApplyWindowInsetsListener(this, new SliderInsetsListener(this));
    }

    public void selectPage(int page, boolean smoothScroll) {
        // Page bounds and animation are left to ViewPager.setCurrentItem.
        setCurrentItem(page, smoothScroll);
    }
}
