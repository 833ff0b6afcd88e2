/*
 * Turns an audio file into a row of amplitude peaks and draws them as a waveform with a playhead
 * line. In TRIM mode it also draws a shaded start/end range with anchors and time labels.
 * setAudioPath runs the extractor-to-decoder loop, folds decoded samples into one peak per 10 ms,
 * reports through AudioListener, and then sets duration, the range and the playhead. The setters
 * keep those values clamped inside 0..duration. Touches map x to milliseconds across the full
 * width: a press near an anchor drags it, and any other press moves the playhead through the
 * listener. Fields that setAudioPath writes are volatile because onDraw reads them on the main
 * thread.
 */
package audio.extractor.audio_extractor.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

/**
 * The song's waveform with a playhead and two trim anchors. All positions are milliseconds.
 * setAudioPath decodes the file with the platform's MediaExtractor and MediaCodec and keeps one
 * amplitude peak per 10 ms; in TRIM mode the anchors can be dragged and report the range.
 */
public class AudioWaveView extends View {

    public static boolean DEBUG = false;

    public enum EditMode { NONE, TRIM }

    public enum AnchorSide { LEFT, RIGHT, BOTTOM }

    public enum ThumbProgressMode { FLEXIBLE }

    /** Which anchor a drag moves. */
    public enum AdjustMode { START, END }

    public static class FlingInfo {
    }

    /**
     * Load events of setAudioPath, each delivered by tell through post: onLoadStarted first, then
     * rising percents with done false (never above 99), then (100, true) on success or onLoadError
     * on failure.
     */
    public interface AudioListener {
        void onProgressUpdate(int progress, boolean done);

        void onLoadStarted();

        void onLoadError(Exception e);
    }

    /**
     * Touch callbacks fed by onTouchEvent; in this class only onTouchDown, onTouchProgress,
     * onRangeChanging, onTouchUp and onInteractionEnd are called, with positions in milliseconds.
     */
    public interface InteractedListener {
        void onFling(float value, FlingInfo info);

        void onStartFling();

        void onInteractionEnd();

        void onStopFling(boolean byForce);

        void onTouchDown(float progress, boolean isInBar);

        void onTouchProgress(float progress, boolean isInBar);

        void onTouchUp(float progress, boolean isInBar);

        void onRangeChanging(float start, float end, AdjustMode adjustMode);
    }

    /**
     * 100 peaks per second makes each peak cover 10 ms; at 44100 Hz that is 441 frames per peak.
     */
    private static final int PEAKS_PER_SECOND = 100;
    /**
     * Narrowest trim range an anchor drag leaves, unless the file or the other anchor leaves less
     * room.
     */
    private static final float MIN_RANGE_MS = 1000f;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Replaced as a whole by setAudioPath rather than filled in place, so a draw that copies the
     * reference sees either the old or the new peaks.
     */
    private volatile float[] peaks = new float[0];
    /**
     * Decoded length in ms; 0 until a load succeeds, which makes toX return 0 and onTouchEvent
     * hand touches to View.
     */
    private volatile float duration;
    /**
     * Trim start, trim end and playhead in ms; the setters keep 0 <= minProgress <= maxProgress <=
     * duration and 0 <= progress <= duration.
     */
    private volatile float minProgress, maxProgress, progress;

    private AudioListener audioListener;
    private InteractedListener interactedListener;
    private EditMode modeEdit = EditMode.NONE;
    private Drawable startAnchor, endAnchor;
    /**
     * The defaults put the start drawable right of its line and the end drawable left of its line,
     * both at the bottom, so each sits inside the kept range.
     */
    private AnchorSide startSide = AnchorSide.RIGHT, startVertical = AnchorSide.BOTTOM;
    private AnchorSide endSide = AnchorSide.LEFT, endVertical = AnchorSide.BOTTOM;
    private boolean textValuePullTogether;
    /**
     * Anchor grabbed by the current gesture, or null when the gesture moves the playhead instead.
     */
    private AdjustMode dragging;

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.rgb(33, 150, 243));
        wavePaint.setStrokeWidth(1f);
        shadePaint.setColor(Color.argb(140, 0, 0, 0));
        linePaint.setColor(Color.rgb(255, 87, 34));
        linePaint.setStrokeWidth(3f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(28f);
    }

    public void setAudioListener(AudioListener listener) {
        audioListener = listener;
    }

    public void setInteractedListener(InteractedListener listener) {
        interactedListener = listener;
    }

    public void setModeEdit(EditMode mode) {
        modeEdit = mode;
        invalidate();
    }

    public EditMode getModeEdit() {
        return modeEdit;
    }

    public ThumbProgressMode getThumbProgressMode() {
        return ThumbProgressMode.FLEXIBLE;
    }

    public void setStartAnchor(Drawable drawable, AnchorSide horizontal, AnchorSide vertical) {
        startAnchor = drawable;
        startSide = horizontal;
        startVertical = vertical;
        invalidate();
    }

    public void setEndAnchor(Drawable drawable, AnchorSide horizontal, AnchorSide vertical) {
        endAnchor = drawable;
        endSide = horizontal;
        endVertical = vertical;
        invalidate();
    }

    /** When set, the two anchor times are shown as one label once they would overlap. */
    public void setTextValuePullTogether(boolean pullTogether) {
        textValuePullTogether = pullTogether;
        invalidate();
    }

    /**
     * Decodes the file on the calling thread. Afterwards the range is the whole file and the
     * playhead is at 0. Progress is reported in percent, then (100, true); a failure goes to
     * onLoadError. The listener hears on the main thread.
     */
    public void setAudioPath(String path) {
        tell(listener -> listener.onLoadStarted());
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(path);
            MediaFormat format = null;
            // Selects the first track whose mime type starts with audio/; the format == null test
            // stops the loop so no later audio track is selected too.
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    format = trackFormat;
                    extractor.selectTrack(i);
                }
            }
            if (format == null) {
                throw new IOException("no audio track in " + path);
            }
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // The container duration is only used for percent reports; without it no percent is
            // sent before the final (100, true).
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;

            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();

            // Grows by doubling from 16; count is how many slots hold peaks.
            float[] found = new float[16];
            int count = 0;
            long frames = 0;
            float peak = 0f;
            int framesInPeak = 0;
            int lastPercent = -1;
            boolean inputDone = false;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                if (!inputDone) {
                    // Feeds one compressed sample per pass when an input buffer frees up within 10
                    // ms; once the extractor runs dry, one empty buffer flagged end of stream is
                    // queued and feeding stops.
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(in);
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                // Other negative codes, such as a timeout, fall through and the loop tries again;
                // it leaves only when an output buffer carries the end-of-stream flag.
                int out = codec.dequeueOutputBuffer(info, 10000);
                // The decoder's output rate or channel count can differ from the container's, and
                // frames are counted with these values, so they are updated before the next buffer
                // is read.
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    if (outFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                        sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    }
                    if (outFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                        channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    }
                } else if (out >= 0) {
                    // Only bytes from info.offset to info.offset + info.size hold data. Each frame
                    // is read as one signed 16-bit little-endian sample per channel and scaled by
                    // 1/32768, and the loudest value across channels and frames feeds the current
                    // peak.
                    ByteBuffer pcm = codec.getOutputBuffer(out).order(ByteOrder.LITTLE_ENDIAN);
                    pcm.position(info.offset);
                    pcm.limit(info.offset + info.size);
                    // Worked out per buffer because the rate can change; max(1, ...) keeps rates
                    // under 100 Hz from giving 0, which ++framesInPeak would never equal.
                    int framesPerPeak = Math.max(1, sampleRate / PEAKS_PER_SECOND);
                    // Bytes short of a full frame at the buffer's end are left unread when the
                    // buffer is released.
                    while (pcm.remaining() >= 2 * channels) {
                        for (int c = 0; c < channels; c++) {
                            peak = Math.max(peak, Math.abs(pcm.getShort() / 32768f));
                        }
                        frames++;
                        // peak and framesInPeak live outside the buffer loop, so one peak can span
                        // two output buffers.
                        if (++framesInPeak == framesPerPeak) {
                            if (count == found.length) {
                                found = java.util.Arrays.copyOf(found, count * 2);
                            }
                            found[count++] = peak;
                            peak = 0f;
                            framesInPeak = 0;
                        }
                    }
                    codec.releaseOutputBuffer(out, false);
                    if (durationUs > 0) {
                        // frames * 1e8 / sampleRate / durationUs is elapsed over total in percent:
                        // 220500 frames at 44100 Hz of a 10,000,000 us file give 5e8 / 1e7 = 50.
                        // The cap of 99 leaves 100 to the done report, and only changes are sent.
                        int percent = (int) Math.min(99, frames * 100000000L / sampleRate / durationUs);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            tell(listener -> listener.onProgressUpdate(percent, false));
                        }
                    }
                    // Checked after the samples are counted, because the flagged buffer can still
                    // carry data.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            // Frames after the last full group still make a shorter final peak, so a 25 ms file at
            // 10 ms per peak gives 3 peaks, not 2.
            if (framesInPeak > 0) {
                found = java.util.Arrays.copyOf(found, count + 1);
                found[count++] = peak;
            }
            peaks = java.util.Arrays.copyOf(found, count);
            // Taken from decoded frames rather than the container: 441000 frames at 44100 Hz give
            // 10000 ms.
            duration = frames * 1000f / sampleRate;
            // A new file resets the range to the whole file and the playhead to the start;
            // postInvalidate allows the redraw request from any thread.
            minProgress = 0f;
            maxProgress = duration;
            progress = 0f;
            postInvalidate();
            tell(listener -> listener.onProgressUpdate(100, true));
        } catch (Exception e) {
            // Any failure lands here, including a file with no audio track; peaks, duration and
            // range keep their previous values because they are only assigned after the loop.
            tell(listener -> listener.onLoadError(e));
        } finally {
            // Released on both paths; codec is still null if the failure came before the decoder
            // was created.
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }

    /** Listener calls reach the main thread, since loading runs on a background one. */
    private void tell(java.util.function.Consumer<AudioListener> call) {
        // The listener is read once when the event is queued, so one set later does not receive
        // it; nothing is queued when none is set.
        AudioListener listener = audioListener;
        if (listener != null) {
            post(() -> call.accept(listener));
        }
    }

    public void updateProgress(float ms, boolean scrollToShow) {
        // The whole file is always in view, so there is nothing to scroll to.
        setProgress(ms);
    }

    public void setProgress(float ms) {
        // Before any load duration is 0, so every value clamps to 0.
        progress = clamp(ms, 0f, duration);
        postInvalidate();
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMinProgress(float ms) {
        // Kept between 0 and the current end.
        minProgress = clamp(ms, 0f, maxProgress);
        postInvalidate();
    }

    public void setMaxProgress(float ms) {
        // Cannot go below the start or past the decoded length.
        maxProgress = clamp(ms, minProgress, duration);
        postInvalidate();
    }

    public void setRange(float startMs, float endMs) {
        // The start is clamped first so the end is clamped against the new start: setRange(8000,
        // 3000) on a 10 s file gives 8000..8000.
        minProgress = clamp(startMs, 0f, duration);
        maxProgress = clamp(endMs, minProgress, duration);
        postInvalidate();
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }

    private float toX(float ms) {
        // Linear map over the full width: on a 1000 px view of a 10000 ms file, 2500 ms is x 250.
        return duration > 0 ? ms / duration * getWidth() : 0f;
    }

    private float toMs(float x) {
        // Inverse of toX, clamped so a finger past either edge reads 0 or duration.
        return getWidth() > 0 ? clamp(x / getWidth() * duration, 0f, duration) : 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (interactedListener == null || duration <= 0) {
            return super.onTouchEvent(event);
        }
        float ms = toMs(event.getX());
        // False when the finger has left the view's height during the gesture.
        boolean inBar = event.getY() >= 0 && event.getY() <= getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = null;
                if (modeEdit == EditMode.TRIM) {
                    // The grab distance is a twentieth of the width, for example 54 px on 1080 px.
                    // The nearer anchor wins, and a tie goes to the end anchor.
                    float slop = getWidth() / 20f;
                    float toStart = Math.abs(event.getX() - toX(minProgress));
                    float toEnd = Math.abs(event.getX() - toX(maxProgress));
                    if (Math.min(toStart, toEnd) <= slop) {
                        dragging = toStart < toEnd ? AdjustMode.START : AdjustMode.END;
                    }
                }
                interactedListener.onTouchDown(ms, inBar);
                // Returning true keeps the move and up events of this gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == AdjustMode.START) {
                    // The start stops 1000 ms before the end, or at 0 when the end is under 1000
                    // ms; with an end of 5000 it reaches at most 4000.
                    setMinProgress(Math.min(ms, maxProgress - Math.min(MIN_RANGE_MS, maxProgress)));
                    interactedListener.onRangeChanging(minProgress, maxProgress, dragging);
                } else if (dragging == AdjustMode.END) {
                    // The end stays 1000 ms after the start, or at duration when less is left; a
                    // start of 9500 in a 10000 ms file forces the end to 10000.
                    setMaxProgress(Math.max(ms, minProgress + Math.min(MIN_RANGE_MS, duration - minProgress)));
                    interactedListener.onRangeChanging(minProgress, maxProgress, dragging);
                } else {
                    interactedListener.onTouchProgress(ms, inBar);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end any anchor drag and report the touch-up followed by the
                // end of interaction.
                dragging = null;
                interactedListener.onTouchUp(ms, inBar);
                interactedListener.onInteractionEnd();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Read once so a load finishing mid-draw cannot swap the array under the loop.
        float[] shown = peaks;
        if (width == 0 || shown.length == 0) {
            return;
        }
        float middle = height / 2f;
        for (int x = 0; x < width; x++) {
            // Each pixel column takes the loudest peak in its slice. 3000 peaks on 1000 px give 3
            // per column, while with 500 peaks, to = from + 1 makes each peak fill two columns.
            int from = (int) ((long) x * shown.length / width);
            int to = Math.max(from + 1, (int) ((long) (x + 1) * shown.length / width));
            float peak = 0f;
            for (int i = from; i < to && i < shown.length; i++) {
                peak = Math.max(peak, shown[i]);
            }
            // Scaled to half the view height, with at least 1 px each side so silence still shows
            // a line.
            float half = Math.max(1f, peak * middle);
            canvas.drawLine(x, middle - half, x, middle + half, wavePaint);
        }
        float startX = toX(minProgress);
        float endX = toX(maxProgress);
        if (modeEdit == EditMode.TRIM) {
            canvas.drawRect(0, 0, startX, height, shadePaint);
            canvas.drawRect(endX, 0, width, height, shadePaint);
            drawAnchor(canvas, startAnchor, startX, startSide, startVertical);
            drawAnchor(canvas, endAnchor, endX, endSide, endVertical);
            String startText = formatMs(minProgress);
            String endText = formatMs(maxProgress);
            float endWidth = textPaint.measureText(endText);
            // With pulling together on, one centred start - end label replaces the two once the
            // start label plus 8 px would reach the end label's left edge.
            if (textValuePullTogether && startX + textPaint.measureText(startText) + 8 > endX - endWidth) {
                String both = startText + " - " + endText;
                canvas.drawText(both, (startX + endX - textPaint.measureText(both)) / 2f, textPaint.getTextSize(), textPaint);
            } else {
                canvas.drawText(startText, startX + 4, textPaint.getTextSize(), textPaint);
                canvas.drawText(endText, endX - endWidth - 4, textPaint.getTextSize(), textPaint);
            }
        }
        // Drawn last so the playhead sits above the shade and anchors.
        float playX = toX(progress);
        canvas.drawLine(playX, 0, playX, height, linePaint);
    }

    private void drawAnchor(Canvas canvas, Drawable anchor, float x, AnchorSide horizontal, AnchorSide vertical) {
        canvas.drawLine(x, 0, x, getHeight(), linePaint);
        if (anchor == null) {
            return;
        }
        // A drawable with no intrinsic size is drawn a quarter of the view height on each side.
        int w = anchor.getIntrinsicWidth() > 0 ? anchor.getIntrinsicWidth() : getHeight() / 4;
        int h = anchor.getIntrinsicHeight() > 0 ? anchor.getIntrinsicHeight() : getHeight() / 4;
        // LEFT puts the drawable's right edge on the line and any other side puts its left edge
        // there; BOTTOM aligns it to the view's bottom and any other value to the top.
        int left = horizontal == AnchorSide.LEFT ? (int) x - w : (int) x;
        int top = vertical == AnchorSide.BOTTOM ? getHeight() - h : 0;
        anchor.setBounds(left, top, left + w, top + h);
        anchor.draw(canvas);
    }

    private static String formatMs(float ms) {
        // Truncates to whole seconds, so 125700 ms shows 02:05; minutes above 99 take more digits.
        int seconds = (int) (ms / 1000);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
