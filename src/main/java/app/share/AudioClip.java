package app.share;

import java.io.Serializable;

/**
 * One clip of a merge or batch list. startTime/endTime are the trim range in seconds; 99999 in
 * both means the whole file.
 */
public class AudioClip implements Serializable {
	/**
	 * The class is Serializable, so any added field must be serializable or transient.
	 */
	public String path;
	public String name;
	public String nameWithoutExtension;
	public String title;
	public String artist;
	public String duration;
	public String size;
	public String mimeType;
	public int startTime;
	public int endTime;
}
