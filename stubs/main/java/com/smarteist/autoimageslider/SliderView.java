// Stand-in for the auto image slider library (served by no registry): the home screen's slider view.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import app.slider.SliderAdapter;
import app.slider.SliderPager;

/**
 * Stand-in for the auto image slider library (served by no registry): a pager showing the adapter's
 * pages, cycling them on a timer, with one dot per page drawn in the indicator colours.
 */
public class SliderView extends FrameLayout implements SliderAdapter.SliderHost, Runnable {
    private static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    private static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    private static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    /** Pages are not wrapped round: the pager shows the adapter's own positions. */
    public boolean circularEnabled;
    public CircularAdapter circularAdapter;
    public final SliderPager pager;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int direction = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean forward = true;
    private boolean autoCycle;
    private long scrollTimeMs = 2000;
    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = 0xFF888888;

    /** The circular wrapper of the library; never enabled by this app. */
    public static class CircularAdapter {
        public void refresh() {
        }
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new SliderPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setSliderAdapter(SliderAdapter<?> adapter) {
        adapter.sliderHost = this;
        pager.setAdapter(adapter);
    }

    /**
     * Empty in this stub. The library applies the indicator animation, but here the dots only
     * change colour.
     */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /**
     * Empty in this stub. The library sets a page transformer, but here pages change without one.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeMs = seconds * 1000L;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, scrollTimeMs);
    }

    /** Moves to the next page in the cycling direction, then waits for the next turn. */
    @Override
    public void run() {
        if (!autoCycle) {
            return;
        }
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count > 1) {
            int current = pager.getCurrentItem();
            int next;
            if (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                if (forward && current == count - 1 || !forward && current == 0) {
                    forward = !forward;
                }
                next = forward ? current + 1 : current - 1;
            } else if (direction == AUTO_CYCLE_DIRECTION_LEFT) {
                next = current == 0 ? count - 1 : current - 1;
            } else {
                next = (current + 1) % count;
            }
            pager.selectPage(next, true);
            invalidate();
        }
        handler.postDelayed(this, scrollTimeMs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        float radius = 4 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - radius * 4;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == pager.getCurrentItem() ? selectedColor : unselectedColor);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
