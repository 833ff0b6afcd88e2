/*
 * Wires the video picker's views: it binds the grid and the load-more row into the activity, and
 * gives load-more and close their click handlers. Load-more runs an unlimited MediaStore query on
 * a worker thread. It then posts the results back to the main thread, where they fill a new
 * videoList, rebuild the adapter and hide the spinner and the row. unbind clears the bound fields
 * and listeners and may run only once.
 */
package audio.extractor.audio_extractor.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;

import app.share.MediaItem;
import app.util.DebouncedClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import java.util.ArrayList;

public class VideoSelectActivity_ViewBinding implements Unbinder {
  public VideoSelectActivity target;

  public View viewLoadMore;

  public View viewClose;

  public VideoSelectActivity_ViewBinding(final VideoSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rv_home = Utils.castView(Utils.findRequiredView(source, R.id.rv_home, "field 'rv_home'"), R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    // l_load_more is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.l_load_more, "field 'l_load_more' and method 'btn_l_load_more_click'");
    target.l_load_more = Utils.castView(view, R.id.l_load_more, "field 'l_load_more'", LinearLayout.class);
    viewLoadMore = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Reload the whole video list without the first-page limit.
        target.progressBar.setVisibility(View.VISIBLE);
        // The new empty list is installed on the activity at once and captured by the worker. The
        // posted callback therefore fills the very list that setupRecyclerView hands to the
        // adapter.
        ArrayList<MediaItem> videoList = new ArrayList<>();
        target.videoList = videoList;
        // The query and any per-video MediaMetadataRetriever reads run off the main thread; only
        // the view updates are posted back.
        new Thread(() -> {
          int sdk = Build.VERSION.SDK_INT;
          ArrayList<MediaItem> videos = new ArrayList<>();
          Cursor cursor;
          if (sdk >= Build.VERSION_CODES.R) {
            Bundle bundle = new Bundle();
            // No limit is set, so every video is returned.
            bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{"date_added"});
            bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            cursor = target.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, bundle, null);
          } else {
            cursor = target.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC");
          }
          // Row handling matches loadVideos but has no 50-item cutoff and no counter; a row that
          // throws is skipped.
          cursor.moveToFirst();
          do {
            MediaItem media = new MediaItem();
            try {
              long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
              Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
              String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
              String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
              String title = cursor.getString(cursor.getColumnIndex("title"));
              String duration = "";
              if (sdk >= Build.VERSION_CODES.Q) {
                if (cursor.getString(cursor.getColumnIndex("duration")) != null) {
                  duration = cursor.getString(cursor.getColumnIndex("duration"));
                }
              } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(target, uri);
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
              }
              media.uri = uri;
              media.title = displayName;
              media.path = mimeType;
              media.artist = title;
              media.album = duration;
              videos.add(media);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } while (cursor.moveToNext());
          cursor.close();
          // View changes must run on the main thread, hence the Handler on the main looper. The
          // spinner and load-more row are hidden only after the list is filled and the adapter
          // rebuilt.
          new Handler(Looper.getMainLooper()).post(() -> {
            videoList.addAll(videos);
            target.setupRecyclerView();
            target.progressBar.setVisibility(View.GONE);
            target.l_load_more.setVisibility(View.GONE);
          });
        }).start();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'btn_iv_close_click'");
    viewClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        target.finish();
      }
    });
  }

  /**
   * Clearing target first makes a second call throw; both listeners are then detached from their
   * views.
   */
  @Override
  public void unbind() {
    VideoSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_home = null;
    target.l_load_more = null;

    viewLoadMore.setOnClickListener(null);
    viewLoadMore = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
