/*
 * Fills a strip with frames of a video. setVideo, or a width change once a video is set, queues a
 * TaskRunner task that samples frames evenly over the video's duration and scales each to a square
 * of the view's height. The result is posted back as a TileUpdater carrying the view and the
 * frames. onDraw lays out whatever is in tiles side by side from the left.
 */
package audio.extractor.audio_extractor.customVideoViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import audio.extractor.audio_extractor.R;

import app.task.TaskRunner;
import app.task.TileUpdater;

/**
 * Strip of square frames taken evenly over the video, drawn left to right under the range bar.
 */
public class TileView extends View {
    /**
     * Drawn in index order; nothing is drawn while null.
     */
    public LongSparseArray<Bitmap> tiles;
    private Uri videoUri;
    private int tileSide;

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tileSide = getResources().getDimensionPixelSize(R.dimen.frames_video_height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSizeAndState(getSuggestedMinimumWidth(), widthMeasureSpec, 1),
                resolveSizeAndState(tileSide, heightMeasureSpec, 1));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Only a width change refetches, because the tile count depends on width; the first layout
        // with a video set counts as one since the old width is 0.
        if (w != oldW && videoUri != null) {
            loadTiles(w, h);
        }
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        // Before layout the width is 0, so loading waits for onSizeChanged.
        if (getWidth() > 0) {
            loadTiles(getWidth(), getHeight());
        }
    }

    // Frames are taken off the main thread and handed back with TileUpdater.
    private void loadTiles(final int viewWidth, final int viewHeight) {
        final Context context = getContext();
        // Captured before queueing so the task keeps the video it was started for even if setVideo
        // runs again.
        final Uri uri = videoUri;
        TaskRunner.enqueue(new TaskRunner.Task("", 0L, "") {
            @Override
            public void doWork() {
                LongSparseArray<Bitmap> frames = new LongSparseArray<>();
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(context, uri);
                    // Metadata duration is in ms and getFrameAtTime takes us, hence the factor
                    // 1000; a missing duration throws and lands in the catch.
                    long durationUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                    int side = viewHeight > 0 ? viewHeight : tileSide;
                    // Enough squares to cover the width: 1000 px at a 120 px side gives 9, so a
                    // frame is taken every ninth of the video starting at 0.
                    int count = (int) Math.ceil((double) viewWidth / side);
                    long interval = durationUs / count;
                    for (int i = 0; i < count; i++) {
                        Bitmap frame = retriever.getFrameAtTime(i * interval, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame != null) {
                            // A missing frame leaves a gap in the keys, but onDraw places bitmaps
                            // by order, so later frames shift left.
                            frames.put(i, Bitmap.createScaledBitmap(frame, side, side, false));
                        }
                    }
                    retriever.release();
                } catch (Throwable t) {
                    // No duration or no decoder: the strip stays empty.
                    t.printStackTrace();
                }
                // Posted even after a failure, handing back an empty or partial set.
                post(new TileUpdater(TileView.this, frames));
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tiles == null) {
            return;
        }
        int x = 0;
        for (int i = 0; i < tiles.size(); i++) {
            Bitmap bitmap = tiles.valueAt(i);
            canvas.drawBitmap(bitmap, x, 0, null);
            x += bitmap.getWidth();
        }
    }
}
