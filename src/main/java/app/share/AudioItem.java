package app.share;

import android.net.Uri;

/**
 * One audio or video entry of a list: its media-store uri, names, tags and formatted details.
 */
public class AudioItem {
    public Uri uri;
    public String displayName;
    public String title;
    public String mimeType;
    public String duration;
    public String size;
    public String filePath;
    public String type;
    public String artist;
    public String album;
    public String details;
    public String nameWithoutExtension;
    /**
     * Starts false; ToggleVideoSelectionClickListener flips it on each tap.
     */
    public boolean selected;
}
