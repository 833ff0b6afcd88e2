/*
 * Connects the select-audio screen's views to the activity: it stores the load-more row into the
 * activity and gives the load-more, back and merge views their click handlers. Load-more runs the
 * audio query again with no row limit on a new thread, then posts the finished list back to the
 * main thread, where a fresh adapter replaces the old one. Merge gathers the selected items from
 * the activity's audioList and, when there are two or more, posts a CopyFilesRunnable to a
 * MultipleSelectHandler running on a new HandlerThread. unbind detaches all three listeners and
 * may run only once.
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
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.audio.callbacks.MultipleSelectHandler;
import app.audio.callbacks.CopyFilesRunnable;

import app.share.AudioItem;

import java.util.ArrayList;
import java.util.List;

public class AudioSelectMultipleActivity_ViewBinding implements Unbinder {
  public AudioSelectMultipleActivity target;

  public View loadMoreView;
  public View backView;
  public View mergeView;

  /**
   * findRequiredView throws if any of the three views is missing from source, so the layout must
   * contain all of them.
   */
  public AudioSelectMultipleActivity_ViewBinding(final AudioSelectMultipleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.l_load_more, "field 'l_load_more' and method 'btn_l_load_more_click'");
    target.l_load_more = Utils.castView(view, R.id.l_load_more, "field 'l_load_more'", LinearLayout.class);
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The spinner is shown and audioList emptied on the main thread before the background
        // query starts. Until the post below runs, a merge tap scans this empty list and finds no
        // selection.
        target.progressBar.setVisibility(View.VISIBLE);
        target.audioList = new ArrayList<>();
        new Thread(() -> {
          Cursor cursor;
          // The same query as queryAudioFiles but with no row limit, so every audio file is read.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle query_args = new Bundle();
            query_args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[] { MediaStore.Audio.Media.DATE_ADDED });
            query_args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            cursor = target.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, query_args, null);
          }
          else {
            String orderBy = MediaStore.Video.Media.DATE_ADDED + " DESC";
            cursor = target.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, orderBy);
          }

          List<AudioItem> audioList = new ArrayList<>();

          cursor.moveToFirst();
          // Reads each row the same way queryAudioFiles does, but with no 50-row cut-off; a row
          // that throws is printed and skipped.
          do {
            AudioItem audio = new AudioItem();
            try {
              long audioId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
              Uri audioUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId);
              String audioName, duration, size, mime, audioTitle;
              audioName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
              mime = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));
              audioTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) != null ? cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) : "";
              } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(target, audioUri);
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
              }
              size = "";
              if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)) != null) {
                size = target.formatFileSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))));
              }
              audio.uri = audioUri;
              audio.displayName = audioName;
              audio.mimeType = mime;
              audio.duration = duration;
              audio.size = size;
              audio.title = audioTitle;
              audio.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
              audio.album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
              audioList.add(audio);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          } while(cursor.moveToNext());

          cursor.close();

          // Views may only be touched on the main thread, so the new list and adapter, the hidden
          // spinner and the hidden load-more row are applied through a Handler on the main looper.
          new Handler(Looper.getMainLooper()).post(() -> {
            target.audioList= audioList;
            // The target.new form is needed because AudioListAdapter is an inner class tied to an
            // activity instance.
            target.adapter = target.new AudioListAdapter(target.audioList);
            target.recyclerView.setAdapter(target.adapter);
            target.progressBar.setVisibility(View.GONE);
            target.l_load_more.setVisibility(View.GONE);
          });
        }).start();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btn_iv_close_click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merge, "method 'btn_tv_merge_click'");
    mergeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedList = new ArrayList<>();
        // Selection lives in each AudioItem's selected flag, so the merge set is rebuilt by
        // scanning audioList in display order.
        for (int i=0;i<target.audioList.size();i++){
          AudioItem audio=target.audioList.get(i);
          if(audio.selected){
            target.selectedList.add(audio);
          }
        }
        // Fewer than two selected items only shows a toast. With two or more, a new HandlerThread
        // is started, and its looper backs the MultipleSelectHandler onto which the
        // CopyFilesRunnable is posted.
        if(target.selectedList.size()>=2){
          target.mergeList = new ArrayList<>();
          target.progressBar.setVisibility(View.VISIBLE);
          HandlerThread backgroundThread = new HandlerThread("MyHandlerThread");
          backgroundThread.start();
          Handler handler = new MultipleSelectHandler(target,backgroundThread.getLooper());
          handler.post(new CopyFilesRunnable(target,handler));
        }
        else{
          Toast.makeText(target,"Please select two or more audio.",Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  @Override
  public void unbind() {
    AudioSelectMultipleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_load_more = null;

    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    backView.setOnClickListener(null);
    backView = null;
    mergeView.setOnClickListener(null);
    mergeView = null;
  }
}
