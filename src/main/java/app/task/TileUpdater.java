/*
 * Runnable that swaps in a new tile array on a TileView and invalidates it so it redraws.
 * invalidate() must run on the UI thread.
 */
package app.task;

import android.util.LongSparseArray;

import audio.extractor.audio_extractor.customVideoViews.TileView;

public class TileUpdater implements Runnable {

	public final TileView tileView;
	public final LongSparseArray tiles;

	public TileUpdater(TileView tileView, LongSparseArray tiles) {
		this.tileView = tileView;
		this.tiles = tiles;
	}

	@Override
	public void run() {
		tileView.tiles = tiles;
		tileView.invalidate();
	}

}
