/*
 * Data holder for one tile: id, position, scale, size and bitmap.
 */
package app.task;

import android.graphics.Bitmap;

public class TileInfo {

	public int id;
	public float x = 0, y = 0, scale;
	public int width, height;
	public Bitmap bitmap;

}
