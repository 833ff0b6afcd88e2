/*
 * Binds the select screen's list and load-more views into AudioSelectActivity and handles two
 * clicks. Close finishes the activity. Load more shows the spinner, hides the bar, and on a new
 * thread queries every audio row newest first with no row limit, building each AudioItem the same
 * way loadAudioFiles does. The result is posted to the main thread, where it fills a fresh
 * audioList and setupRecyclerView installs a new adapter. unbind clears the bound fields and
 * listeners and may run only once.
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

import app.share.AudioItem;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.ArrayList;
import java.util.List;

public class AudioSelectActivity_ViewBinding implements Unbinder
{
    public AudioSelectActivity target;

    public View loadMoreView;
    public View closeView;

    public AudioSelectActivity_ViewBinding(final AudioSelectActivity target, View source)
    {
        this.target = target;
        // castView checks the found view's type and throws if it is not a RecyclerView.
        target.rv_home = Utils.castView(
                Utils.findRequiredView(source, R.id.rv_home, "field 'rv_home'"), R.id.rv_home, "field 'rv_home'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.l_load_more, "field 'l_load_more' and method 'btn_l_load_more_click'");
        target.l_load_more = Utils.castView(view, R.id.l_load_more, "field 'l_load_more'", LinearLayout.class);
        loadMoreView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The query and the per-file reads below run on a background thread, so the
                // spinner is drawn while they run; the list is handed back to the main thread.
                target.spinner.setVisibility(View.VISIBLE);

                // A new empty list replaces audioList; the adapter on screen keeps the old list
                // until setupRecyclerView runs on the main thread. The reload starts from the
                // newest row, so the first 50 items are read again.
                target.audioList = new ArrayList<>();

                // The bar is hidden at once so the load cannot be started twice, and it is hidden
                // again after the results arrive.
                target.l_load_more.setVisibility(View.GONE);
                new Thread(() -> {
                    ContentResolver contentResolver = target.getContentResolver();
                    List<AudioItem> soundList = new ArrayList<>();
                    Cursor cursor = null;

                    // Unlike loadAudioFiles, neither branch sets a limit, so the query returns
                    // every audio row.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    {
                        Bundle queryArgs = new Bundle();
                        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{ MediaStore.Images.Media.DATE_ADDED});
                        queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                        cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);

                    }
                    else
                    {
                        String limit = "date_added DESC";
                        cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, limit);
                    }


                    // As in loadAudioFiles, an empty cursor throws inside the try and the loop
                    // stops at the first moveToNext.
                    cursor.moveToFirst();
                    do {
                        AudioItem audio = new AudioItem();
                        try {

                            long songId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                            Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId);

                            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                            String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));

                            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                            String duration = "";

                            // Duration comes from the column from Q on, and before that from
                            // MediaMetadataRetriever, which opens each file in turn.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                duration = (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) != null? cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) : "");

                            } else {

                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(target, contentUri);
                                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                retriever.release();


                            }

                            String size = "";
                            if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)) != null) {
                                // formatFileSize touches no views, so it can be called from this
                                // thread.
                                size = target.formatFileSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))));
                            } else {
                                size = "";
                            }


                            audio.uri = contentUri;
                            audio.displayName = name;
                            audio.mimeType = mime;
                            audio.title = title;
                            audio.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                            audio.album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                            audio.duration = duration;
                            audio.size = size;

                            // There is no 50-item cap here: every row that parses is kept.
                            soundList.add(audio);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                    cursor.close();

                    // View updates must run on the main thread, so the list, spinner and bar are
                    // changed from a posted task after the cursor is closed.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        target.audioList.addAll(soundList);
                        // If soundList is empty, setupRecyclerView attaches nothing and the
                        // earlier adapter stays.
                        target.setupRecyclerView();
                        target.spinner.setVisibility(View.GONE);
                        target.l_load_more.setVisibility(View.GONE);
                    });
                }).start();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'btn_iv_close_click'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        AudioSelectActivity target = this.target;
        if (target != null) {
            // Clearing target first marks the binding as released; a second unbind finds null and
            // throws.
            this.target = null;
            target.rv_home = null;
            target.l_load_more = null;

            loadMoreView.setOnClickListener(null);
            loadMoreView = null;
            closeView.setOnClickListener(null);
            closeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
