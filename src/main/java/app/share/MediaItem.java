/*
 * Plain holder for a media file's path, title, album, artist and Uri.
 */
package app.share;

import android.net.Uri;

public class MediaItem {
	public String path;
	public String title;
	public String album;
	public String artist;
	public Uri uri;
}
