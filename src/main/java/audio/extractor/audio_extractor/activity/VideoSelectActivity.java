/*
 * Lets the user pick a video from the device's shared storage. onCreate binds views and asks for
 * storage permission. Once the permission is granted, loadVideos reads the newest videos from
 * MediaStore into videoList, and setupRecyclerView shows them in a three-column grid. Each cell
 * shows a Glide thumbnail, the display name and a duration built by formatDuration. The load-more
 * row appears when the first page is full; its handler, in the view binding, reloads every video
 * into a new videoList and calls setupRecyclerView again.
 */
package audio.extractor.audio_extractor.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;

import app.audio.callbacks.VideoItemClickListener;
import app.share.MediaItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import lib.progress.view.spinner.sprite.style.SpinKitDrawable;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoSelectActivity
    extends AppCompatActivity
{
  public static final int NONE = 0;
  @BindView(R.id.rv_home) public RecyclerView rv_home;
  @BindView(R.id.l_load_more) public LinearLayout l_load_more;
  public List<MediaItem> videoList;
  /**
   * Replaced by the launching intent's "Type" extra whenever extras exist; if the extras lack that
   * key, Bundle.getString makes this null.
   */
  public String type = "VideoToAudio";
  public ProgressBar progressBar;

  /**
   * Copies the stream into the file at path in 1 KB chunks, overwriting any existing file, and
   * returns path. On IOException it shows a toast and returns an empty string, so callers must
   * check the result before using it as a path.
   */
  public static String saveStreamToFile(VideoSelectActivity videoSelectActivity,
      InputStream inputStream, String path) {
    File file = new File(path);
    try (InputStream input = inputStream; OutputStream fileOutputStream = new FileOutputStream(file)) {
      byte[] buffer = new byte[1024];
      while (true) {
        int read = inputStream.read(buffer);
        // read() returns -1 at end of stream, which ends the copy; both streams are closed on
        // leaving the try, on this path and on an error.
        if (read <= 0) {
          return path;
        }
        fileOutputStream.write(buffer, 0, read);
      }
    } catch (IOException e) {
      Toast.makeText(videoSelectActivity, "try after some time", Toast.LENGTH_LONG).show();
      System.out.println("error in creating a file");
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Queries up to 55 videos, newest first, and keeps at most 50. The load-more row shows when the
   * query returned 50 or more rows. For example, 55 rows shows the row and yields 50 items, while
   * 30 rows hides it and yields 30. It changes view visibility, so it belongs on the main thread.
   */
  public List<MediaItem> loadVideos() {
    Cursor cursor;
    int sdk = Build.VERSION.SDK_INT;
    String duration;
    ArrayList videos = new ArrayList();
    // Android 11 and later pass the limit and sort through a query Bundle; older releases append
    // the limit to the sort-order string.
    if (sdk >= Build.VERSION_CODES.R) {
      Bundle bundle = new Bundle();
      bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, 55);
      bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.Media.DATE_ADDED});
      bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
      cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, bundle, null);
    } else {
      cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
              MediaStore.Video.Media.DATE_ADDED + " DESC" + " limit " + 55);
    }
    int count = cursor.getCount();
    if (count < 50) {
      l_load_more.setVisibility(View.GONE);
    } else {
      l_load_more.setVisibility(View.VISIBLE);
    }
    int i = 0;
    // On an empty cursor, the first getLong throws inside the try, the error is printed, and
    // moveToNext ends the loop, so an empty list is returned.
    cursor.moveToFirst();
    do {
      MediaItem media = new MediaItem();
      try {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID));
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
        // From Android 10 the duration column is read directly. Earlier versions open each video
        // with MediaMetadataRetriever to read its duration metadata.
        if (sdk >= Build.VERSION_CODES.Q) {
          if (cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)) != null) {
            duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
          } else {
            duration = "";
          }
        } else {
          MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
          mediaMetadataRetriever.setDataSource(this, uri);
          duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
          mediaMetadataRetriever.release();
        }
        // The MediaItem fields are reused: path holds the MIME type, artist holds the title, and
        // album holds the duration in milliseconds as text. The adapter parses album for the
        // duration label.
        media.uri = uri;
        media.title = displayName;
        media.path = mimeType;
        media.artist = title;
        media.album = duration;
        videos.add(media);
        i++;
        // Stop after the first page; the rest is loaded on demand.
        if (i >= 50) {
          // Jumping to the last row makes the loop's moveToNext return false, which ends the loop
          // right after the 50th item.
          cursor.moveToLast();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } while (cursor.moveToNext());
    cursor.close();
    return videos;
  }

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_video_select);

    // Binding must come before the permission check, because loadVideos and setupRecyclerView use
    // rv_home and l_load_more.
    ButterKnife.bind(this, getWindow().getDecorView());
    if (getIntent().getExtras() != null) {
      type = getIntent().getExtras().getString("Type");
    }

    progressBar = findViewById(R.id.spin_kit);
    Drawable spinKit = new SpinKitDrawable();
    progressBar.setIndeterminateDrawable(spinKit);

    videoList = new ArrayList();
    // Above Android 10 only read access is requested. Older versions request read and write
    // together and get the result on the calling thread.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
      Dexter.withContext(this).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
          .withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
              if (response.isPermanentlyDenied()) {
                Toast.makeText(VideoSelectActivity.this, "Please allow the Permission from Setting", Toast.LENGTH_SHORT)
                    .show();
              }
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
              // Videos load only after the permission is granted; on denial the list stays empty
              // and no adapter is set.
              videoList.addAll(loadVideos());
              setupRecyclerView();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
              // Continuing the request lets the system dialog appear without a custom rationale
              // first.
              token.continuePermissionRequest();
            }
          }).check();
    } else {
      Dexter.withContext(this)
          .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list,
                PermissionToken token) {
              token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
              if (multiplePermissionsReport.areAllPermissionsGranted()) {
                videoList.addAll(loadVideos());
                setupRecyclerView();
              }
              if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                Toast.makeText(VideoSelectActivity.this, "Please allow the Permission from Setting", Toast.LENGTH_SHORT)
                    .show();
              }
            }
          }).onSameThread().check();
    }
  }

  /**
   * Splits milliseconds into h:mm:ss, or mm:ss when hours are zero. Example: 3,725,000 gives 1
   * hour, remainder 125,000, 2 minutes and 5 seconds, so "1:02:05". And 65,000 gives "01:05".
   */
  public String formatDuration(long millis) {
    int hours = (int) (millis / 3600000);
    long remainder = millis % 3600000;
    int minutes = (int) (remainder / 60000);
    int seconds = (int) ((remainder % 60000) / 1000);
    // Hours appear only when non-zero; minutes and seconds are always padded to two digits.
    StringBuilder builder = new StringBuilder(hours > 0 ? hours + ":" : "");
    StringBuilder secondsBuilder = new StringBuilder();
    if (seconds < 10) {
      secondsBuilder.append("0");
    } else {
      secondsBuilder.append("");
    }
    secondsBuilder.append(seconds);
    String format;
    if (minutes >= 10) {
      format = "" + minutes;
    } else {
      format = "0" + minutes;
    }
    builder.append(format).append(":").append(secondsBuilder.toString());
    return builder.toString();
  }

  /**
   * Builds a fresh adapter on each call. With an empty list or an unbound RecyclerView nothing is
   * set, so any previous adapter stays on screen.
   */
  public final void setupRecyclerView() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

    if (videoList.size() > 0 && rv_home != null) {
      rv_home.setAdapter(new VideoListAdapter(videoList));
      rv_home.setLayoutManager(gridLayoutManager);
    }
  }


  /**
   * Shows the given list by reference, so the caller's later changes to it appear only after a
   * rebind or a new adapter.
   */
  public class VideoListAdapter
      extends RecyclerView.Adapter<VideoViewHolder>
  {
    public final VideoSelectActivity activity = VideoSelectActivity.this;
    public List<MediaItem> items;

    public VideoListAdapter(List<MediaItem> list) {
      this.items = list;
    }

    @Override public int getItemCount() {
      return items.size();
    }

    @Override public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.l_item_select_image, viewGroup, false));
    }

    /**
     * album is parsed as milliseconds. A null or empty value leaves the label blank, and a
     * non-numeric value throws inside the try and also blanks it.
     */
    @Override public void onBindViewHolder(VideoViewHolder videoViewHolder, int position) {
      String duration;
      try {
        if (items.get(position).album != null && !items.get(position).album.equals("")) {
          duration = formatDuration(Long.parseLong(items.get(position).album));
        } else {
          duration = "";
        }
        videoViewHolder.durationView.setText(duration);
      } catch (Exception e) {
        videoViewHolder.durationView.setText("");
      }
      // Glide shows the video icon until the frame loads, crops to fill the cell, and caches both
      // the source data and the decoded result on disk.
      RequestOptions placeholderOptions = new RequestOptions().placeholder(R.drawable.outline_videocam_black_48dp);
      RequestOptions requestOptions = placeholderOptions.centerCrop()
          .diskCacheStrategy(DiskCacheStrategy.ALL);
      RequestManager requestManager = Glide.with(videoViewHolder.thumbnailView.getContext());
      Uri uri = items.get(position).uri;
      // Thumbnail request with a 300 ms cross-fade.
      RequestBuilder<Drawable> request = requestManager.load(uri);
      request = request.transition(DrawableTransitionOptions.withCrossFade(300));
      request.apply(requestOptions).into(videoViewHolder.thumbnailView);
      videoViewHolder.nameView.setText(items.get(position).title);
      // The click listener receives the adapter and the bound position rather than the MediaItem
      // itself.
      videoViewHolder.thumbnailView.setOnClickListener(new VideoItemClickListener(this, position));
    }
  }

  /**
   * Looks up the three cell views once per inflated layout, so onBindViewHolder only sets their
   * contents.
   */
  public class VideoViewHolder
      extends RecyclerView.ViewHolder
  {
    public ImageView thumbnailView;
    public TextView nameView;
    public TextView durationView;

    public VideoViewHolder(View view) {
      super(view);
      thumbnailView = (ImageView) view.findViewById(R.id.video_preview);
      nameView = (TextView) view.findViewById(R.id.tv_name);
      durationView = (TextView) view.findViewById(R.id.tv_duration);
    }
  }

}
