/*
 * Draws a two-thumb range selector and turns drags into thumb values on a 0-100 scale of the free
 * track. Every step is reported to each RangeSeekListener in listeners. positions hold each
 * thumb's left edge in pixels and values hold the matching percent; setThumbValue and
 * onSizeChanged convert values to pixels, and drags convert the other way through moveThumb.
 * updateRange fixes the current pixel span as the widest allowed, and until it is called the span
 * is unbounded.
 */
package audio.extractor.audio_extractor.customVideoViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import audio.extractor.audio_extractor.R;

import app.task.RangeSeekListener;

import java.util.List;

/**
 * Two thumbs over the frame strip; index 0 is the start, 1 the end, each valued 0-100 across the
 * width. A thumb stays inside the bar, never passes the other, and the span stays within the one
 * set by the last updateRange().
 */
public class CustomRangeSeekBar extends View {
    /**
     * When null, events are dropped; otherwise the list is iterated directly at each event.
     */
    public List<RangeSeekListener> listeners;
    private final float[] values = {0, 100};
    private final float[] positions = new float[2];
    /**
     * Widest allowed distance between the thumbs' left edges, in pixels.
     */
    private float maxSpan = Float.MAX_VALUE;
    /**
     * Finger x minus the grabbed thumb's left edge at press time, so the thumb keeps its place
     * under the finger instead of jumping to it.
     */
    private float grabOffset;
    private int currentThumb = -1;
    /**
     * Makes the placed event fire once, on the first non-zero width.
     */
    private boolean placed;
    private final int thumbWidth;
    private final int barHeight;
    private final Paint thumbPaint = new Paint();
    private final Paint shadowPaint = new Paint();

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = getResources().getDimensionPixelSize(R.dimen.range_thumb_width);
        barHeight = getResources().getDimensionPixelSize(R.dimen.frames_video_height);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.col_range_thumb));
        shadowPaint.setColor(ContextCompat.getColor(context, R.color.col_range_shadow));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSizeAndState(getSuggestedMinimumWidth(), widthMeasureSpec, 1),
                resolveSizeAndState(barHeight, heightMeasureSpec, 1));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        positions[0] = toPosition(values[0]);
        positions[1] = toPosition(values[1]);
        if (!placed && w > 0) {
            placed = true;
            // Sent as onTouchEnd for thumb 0 to say the bar now has a size and pixel positions are
            // valid.
            notifyListeners(3, 0);
        }
    }

    /**
     * Pixels a thumb's left edge can travel. Subtracting the thumb width lets a thumb at 100 still
     * fit, and the floor of 1 keeps moveThumb from dividing by 0; 1000 px with 40 px thumbs gives
     * 960, so value 50 sits at 480.
     */
    private float track() {
        return Math.max(1, getWidth() - thumbWidth);
    }

    private float toPosition(float value) {
        return value * track() / 100f;
    }

    /** Moves a thumb without telling the listeners. */
    public void setThumbValue(int index, float value) {
        // Neither clamped nor ordered against the other thumb, unlike a drag.
        values[index] = value;
        positions[index] = toPosition(value);
        invalidate();
    }

    /** Takes the current span as the widest one allowed and reports both thumbs. */
    public void updateRange() {
        // The limit is in pixels, so it holds for the width at the time of this call.
        maxSpan = positions[1] - positions[0];
        notifyListeners(2, 0);
        notifyListeners(2, 1);
    }

    // 0 pressed, 1 moved, 2 released, 3 placed.
    private void notifyListeners(int event, int index) {
        if (listeners == null) {
            return;
        }
        for (RangeSeekListener listener : listeners) {
            if (event == 0) listener.onStartTracking(this, index, values[index]);
            else if (event == 1) listener.onValueChange(this, index, values[index]);
            else if (event == 2) listener.onStopTracking(this, index, values[index]);
            else listener.onTouchEnd(this, index, values[index]);
        }
    }

    private void moveThumb(int index, float position) {
        positions[index] = position;
        values[index] = position * 100f / track();
        notifyListeners(1, index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                currentThumb = -1;
                // Only a press within one thumb width of a thumb's centre counts; because of <=,
                // the end thumb wins a tie, so stacked thumbs start as the end thumb.
                float nearest = thumbWidth;
                for (int i = 0; i < 2; i++) {
                    float distance = Math.abs(x - (positions[i] + thumbWidth / 2f));
                    if (distance <= nearest) {
                        nearest = distance;
                        currentThumb = i;
                    }
                }
                if (currentThumb == -1) {
                    // Declining the press means the rest of a gesture away from both thumbs does
                    // not arrive here.
                    return false;
                }
                grabOffset = x - positions[currentThumb];
                notifyListeners(0, currentThumb);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (currentThumb == -1) {
                    return false;
                }
                if (positions[0] == positions[1]) {
                    // stacked thumbs: the one that can go the way of the drag moves
                    currentThumb = x - grabOffset < positions[0] ? 0 : 1;
                }
                int other = 1 - currentThumb;
                // Kept inside the track and not past the other thumb, so start <= end holds after
                // every drag.
                float position = Math.max(0, Math.min(track(), x - grabOffset));
                position = currentThumb == 0 ? Math.min(position, positions[1]) : Math.max(position, positions[0]);
                moveThumb(currentThumb, position);
                float span = positions[1] - positions[0];
                // A span over the limit drags the other thumb along, and both moves send
                // onValueChange. For example, with maxSpan 300 and the end at 500, pulling the
                // start to 100 moves the end to 400.
                if (span > maxSpan) {
                    moveThumb(other, currentThumb == 0 ? positions[0] + maxSpan : positions[1] - maxSpan);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (currentThumb == -1) {
                    return false;
                }
                // Only the dragged thumb gets onStopTracking, even when the other was pulled
                // along.
                notifyListeners(2, currentThumb);
                currentThumb = -1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        canvas.drawRect(0, 0, positions[0], height, shadowPaint);
        // The right-hand shade starts after the end thumb's width, since positions are left edges.
        canvas.drawRect(positions[1] + thumbWidth, 0, getWidth(), height, shadowPaint);
        canvas.drawRect(positions[0], 0, positions[0] + thumbWidth, height, thumbPaint);
        canvas.drawRect(positions[1], 0, positions[1] + thumbWidth, height, thumbPaint);
    }
}
