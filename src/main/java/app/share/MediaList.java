/*
 * Serializable holder of an AudioClip list; the list must serialize too.
 */
package app.share;

import java.io.Serializable;
import java.util.List;

public class MediaList  implements Serializable {

	public List<AudioClip> items;
}
