/*
 * Binds a batch video-to-audio screen's views to its activity. The constructor finds each view by
 * id, stores the ones the activity reads into its fields, and installs click listeners that change
 * the activity's state directly. A load-more click queries the device's video collection on a
 * worker thread and hands the rows to the main thread, which fills videoList and installs the
 * adapter. Format clicks set outputFormat and outputMimeType and restyle one bottom option. The
 * merge click copies the selected items into pendingVideoList and starts a conversion task on its
 * own handler thread. unbind may run at most once and clears every listener and field reference
 * set here.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import audio.extractor.audio_extractor.R;

import app.audio.callbacks.BatchConvertTask;
import app.audio.callbacks.BatchDoneHandler;
import app.share.AudioItem;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.ArrayList;

/**
 * Implements Unbinder so the owner can release the bindings later. The views that carry listeners
 * are held here because the activity has a field for only one of them, l_load_more.
 */
public class VideoToAudioBatchActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null and treats a null value as its
     * already-cleared marker.
     */
    public VideoToAudioBatchActivity target;
    /**
     * This field and the nine after it each hold a view that got a listener in the constructor.
     * They are kept only so unbind can detach those listeners.
     */
    public View loadMoreView;
    public View backView;
    public View mergeView;
    public View mp3View;
    public View aacView;
    public View wavView;
    public View m4aView;
    public View mp4View;
    public View wmaView;
    public View asfView;

    /**
     * view must be the root that contains every id used below. findRequiredView throws an
     * IllegalStateException that names the quoted field or method when an id is absent, and
     * castView fails the same way when the view is not of the given class. A layout change that
     * drops or retypes one of these views therefore fails here, at binding time.
     */
    public VideoToAudioBatchActivity_ViewBinding(final VideoToAudioBatchActivity videoToAudioBatchActivity, View view) {
        this.target = videoToAudioBatchActivity;
        // l_load_more is both an activity field and a click target, so one lookup serves both: it
        // is cast into the field and also kept in loadMoreView for unbinding.
        View view2 = Utils.findRequiredView(view, R.id.l_load_more, "field 'l_load_more' and method 'btn_l_load_more_click'");
        videoToAudioBatchActivity.l_load_more = Utils.castView(view2, R.id.l_load_more, "field 'l_load_more'", LinearLayout.class);
        this.loadMoreView = view2;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled. This limits how many load threads a quick double tap can start.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                VideoToAudioBatchActivity activity = videoToAudioBatchActivity;
                // The spinner is shown before any work starts and is hidden again only in the
                // main-thread callback at the end of the load.
                activity.spinner.setVisibility(View.VISIBLE);
                // videoList is replaced at once by an empty list and filled only when the worker
                // finishes, so a merge click during loading finds nothing selected. The same list
                // object is captured by the callback below.
                ArrayList<AudioItem> list = new ArrayList<>();
                activity.videoList = list;
                // Querying MediaStore and, on older APIs, opening each video for metadata is slow
                // I/O, so it runs on a plain background thread instead of the UI thread.
                new Thread(() -> {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Rows gather in a list that only this worker touches. The list shared with
                    // the activity is changed only later, on the main thread.
                    ArrayList<AudioItem> loadedItems = new ArrayList<>();
                    Cursor cursor;
                    // Query all videos, newest first
                    if (sdkInt >= Build.VERSION_CODES.R) {
                        Bundle bundle = new Bundle();
                        // On API 30 and above the sort goes through Bundle query arguments instead of
                        // a SQL sort string, newest first like "date_added DESC" below.
                        bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{"date_added"});
                        bundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                        cursor = activity.getContentResolver()
                                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, bundle, null);
                    } else {
                        cursor = activity.getContentResolver()
                                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC");
                    }
                    // Because the loop is a do-while, its body runs once even when the query
                    // returned no rows. Reading from that empty position throws, the catch below
                    // swallows it, and no item is added, so the list stays empty.
                    cursor.moveToFirst();
                    do {
                        AudioItem item = new AudioItem();
                        // Any exception while reading a row drops only that row, and the loop goes
                        // on to the next one. For example, a missing column makes getColumnIndex
                        // return -1 and the read then throws.
                        try {
                            long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                            // Builds a per-item content URI by appending the row's _id to the
                            // video collection URI; an id of 42 gives that URI followed by /42.
                            // The URI is used for metadata below and stored on the item.
                            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                            String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
                            String title = cursor.getString(cursor.getColumnIndex("title"));
                            // Starts as an empty string, so on API 29 and above a row with no
                            // duration keeps "" rather than null.
                            String duration = "";
                            // From API 29 the duration column is read straight from the row. Below
                            // that, each file is opened with MediaMetadataRetriever, which costs
                            // one file open per video.
                            if (sdkInt >= Build.VERSION_CODES.Q) {
                                // The column is overwritten only when it is non-null, which keeps
                                // the "" default for videos whose duration is not indexed.
                                if (cursor.getString(cursor.getColumnIndex("duration")) != null) {
                                    duration = cursor.getString(cursor.getColumnIndex("duration"));
                                }
                            } else {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(activity, uri);
                                // The result is a millisecond count as a string, or null when the
                                // file lacks that key. Unlike the branch above, duration can
                                // therefore end up null here.
                                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                retriever.release();
                            }
                            // Items are filled only after every read succeeds, so a row that
                            // throws part way never reaches loadedItems.
                            item.uri = uri;
                            item.displayName = displayName;
                            item.mimeType = mimeType;
                            item.title = title;
                            item.duration = duration;
                            loadedItems.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                    // Closed only after the last row has been read; nothing is read from the
                    // cursor after this point.
                    cursor.close();
                    // Views may only be changed on the main thread, so the results and all UI
                    // updates are posted to a Handler on the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Items go into the captured list, while the adapter receives
                        // activity.videoList. These are the same object as long as nothing
                        // reassigned videoList during the load.
                        list.addAll(loadedItems);
                        // VideoAdapter is an inner class of the activity, so it is created through
                        // the activity instance. A new adapter replaces any earlier one on the
                        // RecyclerView.
                        VideoToAudioBatchActivity.VideoAdapter videoAdapter = activity.new VideoAdapter(activity.videoList);
                        activity.adapter = videoAdapter;
                        activity.recyclerView.setAdapter(videoAdapter);
                        activity.spinner.setVisibility(View.GONE);
                        // The load-more control is hidden after the results arrive, so this query
                        // is not started again from this button while it stays hidden.
                        activity.l_load_more.setVisibility(View.GONE);
                    });
                }).start();
            }
        });
        // Each of the seven format options binds four views: a container, an icon and two labels.
        // The format listeners below restyle these four when their option is picked.
        videoToAudioBatchActivity.l_bottom_mp3_child = Utils.castView(Utils.findRequiredView(view, R.id.l_bottom_mp3_child, "field 'l_bottom_mp3_child'"), R.id.l_bottom_mp3_child, "field 'l_bottom_mp3_child'", LinearLayout.class);
        videoToAudioBatchActivity.iv_bottom_mp3 = Utils.castView(Utils.findRequiredView(view, R.id.iv_bottom_mp3, "field 'iv_bottom_mp3'"), R.id.iv_bottom_mp3, "field 'iv_bottom_mp3'", ImageView.class);
        videoToAudioBatchActivity.tv_bottom_mp3_1 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_mp3_1, "field 'tv_bottom_mp3_1'"), R.id.tv_bottom_mp3_1, "field 'tv_bottom_mp3_1'", TextView.class);
        videoToAudioBatchActivity.tv_bottom_mp3_2 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_mp3_2, "field 'tv_bottom_mp3_2'"), R.id.tv_bottom_mp3_2, "field 'tv_bottom_mp3_2'", TextView.class);
        videoToAudioBatchActivity.l_bottom_aac_child = Utils.castView(Utils.findRequiredView(view, R.id.l_bottom_aac_child, "field 'l_bottom_aac_child'"), R.id.l_bottom_aac_child, "field 'l_bottom_aac_child'", LinearLayout.class);
        videoToAudioBatchActivity.iv_bottom_aac = Utils.castView(Utils.findRequiredView(view, R.id.iv_bottom_aac, "field 'iv_bottom_aac'"), R.id.iv_bottom_aac, "field 'iv_bottom_aac'", ImageView.class);
        videoToAudioBatchActivity.tv_bottom_aac_1 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_aac_1, "field 'tv_bottom_aac_1'"), R.id.tv_bottom_aac_1, "field 'tv_bottom_aac_1'", TextView.class);
        videoToAudioBatchActivity.tv_bottom_aac_2 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_aac_2, "field 'tv_bottom_aac_2'"), R.id.tv_bottom_aac_2, "field 'tv_bottom_aac_2'", TextView.class);
        videoToAudioBatchActivity.l_bottom_wav_child = Utils.castView(Utils.findRequiredView(view, R.id.l_bottom_wav_child, "field 'l_bottom_wav_child'"), R.id.l_bottom_wav_child, "field 'l_bottom_wav_child'", LinearLayout.class);
        videoToAudioBatchActivity.iv_bottom_wav = Utils.castView(Utils.findRequiredView(view, R.id.iv_bottom_wav, "field 'iv_bottom_wav'"), R.id.iv_bottom_wav, "field 'iv_bottom_wav'", ImageView.class);
        videoToAudioBatchActivity.tv_bottom_wav_1 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_wav_1, "field 'tv_bottom_wav_1'"), R.id.tv_bottom_wav_1, "field 'tv_bottom_wav_1'", TextView.class);
        videoToAudioBatchActivity.tv_bottom_wav_2 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_wav_2, "field 'tv_bottom_wav_2'"), R.id.tv_bottom_wav_2, "field 'tv_bottom_wav_2'", TextView.class);
        videoToAudioBatchActivity.l_bottom_m4a_child = Utils.castView(Utils.findRequiredView(view, R.id.l_bottom_m4a_child, "field 'l_bottom_m4a_child'"), R.id.l_bottom_m4a_child, "field 'l_bottom_m4a_child'", LinearLayout.class);
        videoToAudioBatchActivity.iv_bottom_m4a = Utils.castView(Utils.findRequiredView(view, R.id.iv_bottom_m4a, "field 'iv_bottom_m4a'"), R.id.iv_bottom_m4a, "field 'iv_bottom_m4a'", ImageView.class);
        videoToAudioBatchActivity.tv_bottom_m4a_1 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_m4a_1, "field 'tv_bottom_m4a_1'"), R.id.tv_bottom_m4a_1, "field 'tv_bottom_m4a_1'", TextView.class);
        videoToAudioBatchActivity.tv_bottom_m4a_2 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_m4a_2, "field 'tv_bottom_m4a_2'"), R.id.tv_bottom_m4a_2, "field 'tv_bottom_m4a_2'", TextView.class);
        videoToAudioBatchActivity.l_bottom_mp4_child = Utils.castView(Utils.findRequiredView(view, R.id.l_bottom_mp4_child, "field 'l_bottom_mp4_child'"), R.id.l_bottom_mp4_child, "field 'l_bottom_mp4_child'", LinearLayout.class);
        videoToAudioBatchActivity.iv_bottom_mp4 = Utils.castView(Utils.findRequiredView(view, R.id.iv_bottom_mp4, "field 'iv_bottom_mp4'"), R.id.iv_bottom_mp4, "field 'iv_bottom_mp4'", ImageView.class);
        videoToAudioBatchActivity.tv_bottom_mp4_1 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_mp4_1, "field 'tv_bottom_mp4_1'"), R.id.tv_bottom_mp4_1, "field 'tv_bottom_mp4_1'", TextView.class);
        videoToAudioBatchActivity.tv_bottom_mp4_2 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_mp4_2, "field 'tv_bottom_mp4_2'"), R.id.tv_bottom_mp4_2, "field 'tv_bottom_mp4_2'", TextView.class);
        videoToAudioBatchActivity.l_bottom_wma_child = Utils.castView(Utils.findRequiredView(view, R.id.l_bottom_wma_child, "field 'l_bottom_wma_child'"), R.id.l_bottom_wma_child, "field 'l_bottom_wma_child'", LinearLayout.class);
        videoToAudioBatchActivity.iv_bottom_wma = Utils.castView(Utils.findRequiredView(view, R.id.iv_bottom_wma, "field 'iv_bottom_wma'"), R.id.iv_bottom_wma, "field 'iv_bottom_wma'", ImageView.class);
        videoToAudioBatchActivity.tv_bottom_wma_1 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_wma_1, "field 'tv_bottom_wma_1'"), R.id.tv_bottom_wma_1, "field 'tv_bottom_wma_1'", TextView.class);
        videoToAudioBatchActivity.tv_bottom_wma_2 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_wma_2, "field 'tv_bottom_wma_2'"), R.id.tv_bottom_wma_2, "field 'tv_bottom_wma_2'", TextView.class);
        videoToAudioBatchActivity.l_bottom_asf_child = Utils.castView(Utils.findRequiredView(view, R.id.l_bottom_asf_child, "field 'l_bottom_asf_child'"), R.id.l_bottom_asf_child, "field 'l_bottom_asf_child'", LinearLayout.class);
        videoToAudioBatchActivity.iv_bottom_asf = Utils.castView(Utils.findRequiredView(view, R.id.iv_bottom_asf, "field 'iv_bottom_asf'"), R.id.iv_bottom_asf, "field 'iv_bottom_asf'", ImageView.class);
        videoToAudioBatchActivity.tv_bottom_asf_1 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_asf_1, "field 'tv_bottom_asf_1'"), R.id.tv_bottom_asf_1, "field 'tv_bottom_asf_1'", TextView.class);
        videoToAudioBatchActivity.tv_bottom_asf_2 = Utils.castView(Utils.findRequiredView(view, R.id.tv_bottom_asf_2, "field 'tv_bottom_asf_2'"), R.id.tv_bottom_asf_2, "field 'tv_bottom_asf_2'", TextView.class);
        // The back control has no activity field; only its listener is bound, and the view is kept
        // in backView for unbinding.
        View button = Utils.findRequiredView(view, R.id.iv_back, "method 'btn_iv_close_click'");
        this.backView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                // Finishing the activity is the whole action; no state is saved here.
                videoToAudioBatchActivity.finish();
            }
        });
        button = Utils.findRequiredView(view, R.id.tv_merge, "method 'btn_tv_merge_click'");
        this.mergeView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                VideoToAudioBatchActivity activity = videoToAudioBatchActivity;
                // pendingVideoList is rebuilt from scratch on every click, so items from an
                // earlier click that are now deselected do not linger. Its order follows
                // videoList, which the load fills newest first.
                activity.pendingVideoList = new ArrayList<>();
                for (int i = 0; i < activity.videoList.size(); i++) {
                    AudioItem item = activity.videoList.get(i);
                    if (item.selected) {
                        activity.pendingVideoList.add(item);
                    }
                }
                // A batch needs at least two selected items. With fewer, only a toast is shown and
                // no state changes except pendingVideoList.
                if (activity.pendingVideoList.size() >= 2) {
                    // selectedItems is reset before a new batch starts, so results from an earlier
                    // run are not mixed in.
                    activity.selectedItems = new ArrayList<>();
                    activity.spinner.setVisibility(View.VISIBLE);
                    // Each batch gets its own HandlerThread so the conversion runs off the UI
                    // thread. start must come before getLooper, which waits until the thread's
                    // looper exists.
                    HandlerThread thread = new HandlerThread("MyHandlerThread");
                    thread.start();
                    // The handler is bound to the new thread's looper, so any message sent through
                    // it is handled on that thread, not on the UI thread.
                    Handler handler = new BatchDoneHandler(activity, thread.getLooper());
                    // The task is posted to the same handler it receives, so it runs on the
                    // handler thread and can send messages through that handler to
                    // BatchDoneHandler.
                    handler.post(new BatchConvertTask(activity, handler));
                } else {
                    // With fewer than two selected items only this toast appears; the spinner and
                    // any thread stay untouched.
                    Toast.makeText(activity, "Please select two or more audio.", Toast.LENGTH_LONG).show();
                }
            }
        });
        button = Utils.findRequiredView(view, R.id.l_bottom_mp3, "method 'btn_l_bottom_mp3_click'");
        this.mp3View = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                VideoToAudioBatchActivity activity = videoToAudioBatchActivity;
                // resetBottomSelection runs before the new styling, so the colors and visibility
                // set below are the last values written for this option's views.
                activity.resetBottomSelection();
                // outputFormat and outputMimeType are always set together as a pair; here "mp3"
                // goes with "audio/mpeg".
                activity.outputFormat = "mp3";
                activity.outputMimeType = "audio/mpeg";
                // The selected option gets the highlight background, a visible icon and white
                // labels.
                activity.l_bottom_mp3_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
                activity.iv_bottom_mp3.setVisibility(View.VISIBLE);
                activity.tv_bottom_mp3_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                activity.tv_bottom_mp3_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
        });
        button = Utils.findRequiredView(view, R.id.l_bottom_aac, "method 'btn_l_bottom_aac_click'");
        this.aacView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                VideoToAudioBatchActivity activity = videoToAudioBatchActivity;
                activity.resetBottomSelection();
                // Picks "aac" with "audio/aac"; the styling steps match the mp3 option, using the
                // aac views.
                activity.outputFormat = "aac";
                activity.outputMimeType = "audio/aac";
                activity.l_bottom_aac_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
                activity.iv_bottom_aac.setVisibility(View.VISIBLE);
                activity.tv_bottom_aac_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                activity.tv_bottom_aac_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
        });
        button = Utils.findRequiredView(view, R.id.l_bottom_wav, "method 'btn_l_bottom_wav_click'");
        this.wavView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                VideoToAudioBatchActivity activity = videoToAudioBatchActivity;
                activity.resetBottomSelection();
                // Picks "wav" with "audio/x-wav"; reset first, then the wav views are highlighted.
                activity.outputFormat = "wav";
                activity.outputMimeType = "audio/x-wav";
                activity.l_bottom_wav_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
                activity.iv_bottom_wav.setVisibility(View.VISIBLE);
                activity.tv_bottom_wav_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                activity.tv_bottom_wav_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
        });
        button = Utils.findRequiredView(view, R.id.l_bottom_m4a, "method 'btn_l_bottom_m4a_click'");
        this.m4aView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                VideoToAudioBatchActivity activity = videoToAudioBatchActivity;
                activity.resetBottomSelection();
                // m4a and mp4 both use "audio/mp4", so any code that must tell them apart has to
                // read outputFormat, not the MIME type.
                activity.outputFormat = "m4a";
                activity.outputMimeType = "audio/mp4";
                activity.l_bottom_m4a_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
                activity.iv_bottom_m4a.setVisibility(View.VISIBLE);
                activity.tv_bottom_m4a_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                activity.tv_bottom_m4a_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
        });
        button = Utils.findRequiredView(view, R.id.l_bottom_mp4, "method 'btn_l_bottom_mp4_click'");
        this.mp4View = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                VideoToAudioBatchActivity activity = videoToAudioBatchActivity;
                activity.resetBottomSelection();
                // Same MIME type as m4a; only the format string "mp4" and the highlighted views
                // differ.
                activity.outputFormat = "mp4";
                activity.outputMimeType = "audio/mp4";
                activity.l_bottom_mp4_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
                activity.iv_bottom_mp4.setVisibility(View.VISIBLE);
                activity.tv_bottom_mp4_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                activity.tv_bottom_mp4_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
        });
        button = Utils.findRequiredView(view, R.id.l_bottom_wma, "method 'btn_l_bottom_wma_click'");
        this.wmaView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                VideoToAudioBatchActivity activity = videoToAudioBatchActivity;
                activity.resetBottomSelection();
                // Picks "wma" with "audio/x-ms-wma" and highlights the wma views after the reset.
                activity.outputFormat = "wma";
                activity.outputMimeType = "audio/x-ms-wma";
                activity.l_bottom_wma_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
                activity.iv_bottom_wma.setVisibility(View.VISIBLE);
                activity.tv_bottom_wma_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                activity.tv_bottom_wma_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
        });
        button = Utils.findRequiredView(view, R.id.l_bottom_asf, "method 'btn_l_bottom_asf_click'");
        this.asfView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                VideoToAudioBatchActivity activity = videoToAudioBatchActivity;
                activity.resetBottomSelection();
                // Picks "asf" with "audio/x-ms-asf", the last of the seven format options bound
                // here.
                activity.outputFormat = "asf";
                activity.outputMimeType = "audio/x-ms-asf";
                activity.l_bottom_asf_child.setBackgroundColor(ContextCompat.getColor(activity, R.color.col_videi_edit_item_select_bg));
                activity.iv_bottom_asf.setVisibility(View.VISIBLE);
                activity.tv_bottom_asf_1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                activity.tv_bottom_asf_2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
        });
    }

    @Override
    public void unbind() {
        VideoToAudioBatchActivity videoToAudioBatchActivity = this.target;
        // A second call finds target null and throws, so unbind can succeed only once per binding.
        if (videoToAudioBatchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the field cleanup, which marks the binding as released from
        // this point.
        this.target = null;
        // Nulling the activity's view fields drops its references to the layout; reading any of
        // them after unbind gives null.
        videoToAudioBatchActivity.l_load_more = null;
        videoToAudioBatchActivity.l_bottom_mp3_child = null;
        videoToAudioBatchActivity.iv_bottom_mp3 = null;
        videoToAudioBatchActivity.tv_bottom_mp3_1 = null;
        videoToAudioBatchActivity.tv_bottom_mp3_2 = null;
        videoToAudioBatchActivity.l_bottom_aac_child = null;
        videoToAudioBatchActivity.iv_bottom_aac = null;
        videoToAudioBatchActivity.tv_bottom_aac_1 = null;
        videoToAudioBatchActivity.tv_bottom_aac_2 = null;
        videoToAudioBatchActivity.l_bottom_wav_child = null;
        videoToAudioBatchActivity.iv_bottom_wav = null;
        videoToAudioBatchActivity.tv_bottom_wav_1 = null;
        videoToAudioBatchActivity.tv_bottom_wav_2 = null;
        videoToAudioBatchActivity.l_bottom_m4a_child = null;
        videoToAudioBatchActivity.iv_bottom_m4a = null;
        videoToAudioBatchActivity.tv_bottom_m4a_1 = null;
        videoToAudioBatchActivity.tv_bottom_m4a_2 = null;
        videoToAudioBatchActivity.l_bottom_mp4_child = null;
        videoToAudioBatchActivity.iv_bottom_mp4 = null;
        videoToAudioBatchActivity.tv_bottom_mp4_1 = null;
        videoToAudioBatchActivity.tv_bottom_mp4_2 = null;
        videoToAudioBatchActivity.l_bottom_wma_child = null;
        videoToAudioBatchActivity.iv_bottom_wma = null;
        videoToAudioBatchActivity.tv_bottom_wma_1 = null;
        videoToAudioBatchActivity.tv_bottom_wma_2 = null;
        videoToAudioBatchActivity.l_bottom_asf_child = null;
        videoToAudioBatchActivity.iv_bottom_asf = null;
        videoToAudioBatchActivity.tv_bottom_asf_1 = null;
        videoToAudioBatchActivity.tv_bottom_asf_2 = null;
        // Each anonymous listener captures the activity, so detaching them stops the views from
        // keeping the activity reachable. Each view reference is then dropped as well.
        this.loadMoreView.setOnClickListener(null);
        this.loadMoreView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.mergeView.setOnClickListener(null);
        this.mergeView = null;
        this.mp3View.setOnClickListener(null);
        this.mp3View = null;
        this.aacView.setOnClickListener(null);
        this.aacView = null;
        this.wavView.setOnClickListener(null);
        this.wavView = null;
        this.m4aView.setOnClickListener(null);
        this.m4aView = null;
        this.mp4View.setOnClickListener(null);
        this.mp4View = null;
        this.wmaView.setOnClickListener(null);
        this.wmaView = null;
        // The asf option is the last listener detached; after this the binding holds no views and
        // no activity.
        this.asfView.setOnClickListener(null);
        this.asfView = null;
    }
}
