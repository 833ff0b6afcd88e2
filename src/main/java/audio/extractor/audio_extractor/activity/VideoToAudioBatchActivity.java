/*
 * Lists the device's newest videos in a three-column grid, each tile showing a thumbnail, display
 * name and formatted duration. onCreate binds the views, sets mp3 output defaults and requests
 * storage permission through Dexter. Once permission is granted it calls loadVideos, which queries
 * the MediaStore and builds one AudioItem per row, and hands that list to VideoAdapter for
 * rendering. The adapter holds the same list object as videoList, and taps on a thumbnail go to
 * ToggleVideoSelectionClickListener. resetBottomSelection returns all seven output-format rows to
 * their unselected look, and copyStreamToFile writes an InputStream to a path.
 */
package audio.extractor.audio_extractor.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import app.audio.callbacks.ToggleVideoSelectionClickListener;
import app.share.AudioClip;
import app.share.AudioItem;

import lib.progress.view.spinner.sprite.style.SpinKitDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoToAudioBatchActivity extends AppCompatActivity {

    /**
     * Returned by VideoAdapter.getItemCount when its list is null, so an adapter without items
     * shows an empty grid.
     */
    public static final int ZERO_CONST = 0;

    /**
     * Each of the seven output formats (mp3, aac, wav, m4a, mp4, wma, asf) has a row layout, a
     * marker icon and two text lines, and resetBottomSelection restyles all three groups for every
     * format.
     */
    @BindView(R.id.l_bottom_mp3_child)
    public LinearLayout l_bottom_mp3_child;
    @BindView(R.id.l_bottom_aac_child)
    public LinearLayout l_bottom_aac_child;
    @BindView(R.id.l_bottom_wav_child)
    public LinearLayout l_bottom_wav_child;
    @BindView(R.id.l_bottom_m4a_child)
    public LinearLayout l_bottom_m4a_child;
    @BindView(R.id.l_bottom_mp4_child)
    public LinearLayout l_bottom_mp4_child;
    @BindView(R.id.l_bottom_wma_child)
    public LinearLayout l_bottom_wma_child;
    @BindView(R.id.l_bottom_asf_child)
    public LinearLayout l_bottom_asf_child;

    @BindView(R.id.iv_bottom_mp3)
    public ImageView iv_bottom_mp3;
    @BindView(R.id.iv_bottom_aac)
    public ImageView iv_bottom_aac;
    @BindView(R.id.iv_bottom_m4a)
    public ImageView iv_bottom_m4a;
    @BindView(R.id.iv_bottom_wav)
    public ImageView iv_bottom_wav;
    @BindView(R.id.iv_bottom_mp4)
    public ImageView iv_bottom_mp4;
    @BindView(R.id.iv_bottom_wma)
    public ImageView iv_bottom_wma;
    @BindView(R.id.iv_bottom_asf)
    public ImageView iv_bottom_asf;

    @BindView(R.id.tv_bottom_mp3_1)
    public TextView tv_bottom_mp3_1;
    @BindView(R.id.tv_bottom_aac_1)
    public TextView tv_bottom_aac_1;
    @BindView(R.id.tv_bottom_wav_1)
    public TextView tv_bottom_wav_1;
    @BindView(R.id.tv_bottom_m4a_1)
    public TextView tv_bottom_m4a_1;
    @BindView(R.id.tv_bottom_mp4_1)
    public TextView tv_bottom_mp4_1;
    @BindView(R.id.tv_bottom_wma_1)
    public TextView tv_bottom_wma_1;
    @BindView(R.id.tv_bottom_asf_1)
    public TextView tv_bottom_asf_1;
    @BindView(R.id.tv_bottom_mp3_2)
    public TextView tv_bottom_mp3_2;
    @BindView(R.id.tv_bottom_aac_2)
    public TextView tv_bottom_aac_2;
    @BindView(R.id.tv_bottom_wav_2)
    public TextView tv_bottom_wav_2;
    @BindView(R.id.tv_bottom_m4a_2)
    public TextView tv_bottom_m4a_2;
    @BindView(R.id.tv_bottom_mp4_2)
    public TextView tv_bottom_mp4_2;
    @BindView(R.id.tv_bottom_wma_2)
    public TextView tv_bottom_wma_2;
    @BindView(R.id.tv_bottom_asf_2)
    public TextView tv_bottom_asf_2;
    /**
     * Set to mp3 and audio/mpeg in onCreate; no other code in this class assigns them.
     */
    public String outputMimeType, outputFormat;

    public ProgressBar spinner;
    /**
     * Replaced by the result of loadVideos after permission is granted and passed to VideoAdapter
     * as the same object, so a change to an item's fields shows on its next bind.
     */
    public List<AudioItem> videoList;
    public List<AudioItem> pendingVideoList;
    public RecyclerView.Adapter adapter;
    /**
     * Shown or hidden by loadVideos based on the row count the query returns.
     */
    @BindView(R.id.l_load_more)
    public LinearLayout l_load_more;
    public RecyclerView recyclerView;
    public List<AudioClip> selectedItems;

    // Loads the newest videos; the load-more row is shown when at least 50 are found
    public List<AudioItem> loadVideos() {
        List<AudioItem> videos = new ArrayList<>();
        Cursor cursor = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // On R and later, the limit and the newest-first sort go to the content resolver as
            // query arguments instead of SQL text.
            Bundle queryArgs = new Bundle();
            // Asks for up to 55 rows, although the loop below keeps at most 50.
            int limit = 50 + 5;
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
            queryArgs.putStringArray(
                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    new String[]{MediaStore.Video.Media.DATE_ADDED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);

            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);

        } else {

            // Before R, the newest-first order and the 55-row limit are passed together inside the
            // sort-order string.
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC limit " + (50 + 5));
        }

        int count = 0;
        // The count is the number of rows the query returned, capped by the 55 limit. For example,
        // 30 rows hide the load-more row, while 55 rows show it.
        int totalcount = cursor.getCount();
        if (totalcount < 50) {
            l_load_more.setVisibility(View.GONE);
        } else {
            l_load_more.setVisibility(View.VISIBLE);
        }
        // With an empty cursor, the first getLong throws, the catch skips the row, moveToNext
        // returns false and an empty list is returned.
        cursor.moveToFirst();
        do {
            try {
                AudioItem newAudioModel = new AudioItem();

                // Only the ID column uses getColumnIndexOrThrow; a missing name, MIME or title
                // column makes getColumnIndex return -1 and the resulting exception drops the row.
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                Uri uriTemp = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id);
                String nameOfFile = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                String duration = "";
                // From Q on, the duration in milliseconds is read from the MediaStore column. A
                // null value leaves it as an empty string, which the adapter shows as a blank
                // duration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)) != null) {
                        duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    }
                } else {
                    // Before Q, the duration is read from the file itself through its content Uri,
                    // and the retriever is released for each row.
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(this, uriTemp);
                    duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    mediaMetadataRetriever.release();
                }
                newAudioModel.uri = uriTemp;
                newAudioModel.displayName = nameOfFile;
                newAudioModel.mimeType = mime;
                newAudioModel.title = title;
                newAudioModel.duration = duration;

                videos.add(newAudioModel);

                // Only rows that get this far are counted. When the 50th row is added, moveToLast
                // makes the next moveToNext return false. A 55-row cursor therefore yields 50
                // items.
                count++;
                if (count >= 50) {
                    cursor.moveToLast();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (cursor.moveToNext());
        cursor.close();

        return videos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_to_audio_batch);
        // Binding must follow setContentView so the @BindView fields resolve. It must also run
        // before loadVideos, which uses l_load_more.
        ButterKnife.bind(this, getWindow().getDecorView());

        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString("Type", "AudioMerge");
        }
        outputFormat = "mp3";
        outputMimeType = "audio/mpeg";


        // The progress spinner gets a SpinKitDrawable as its indeterminate animation.
        spinner = (ProgressBar) findViewById(R.id.spin_kit);
        SpinKitDrawable doubleBounce = new SpinKitDrawable();

        spinner.setIndeterminateDrawable(doubleBounce);
        try {
            recyclerView = (RecyclerView) findViewById(R.id.audio_recycler);
            // Three columns, with up to 20 off-screen item views kept in the cache before they are
            // recycled.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(manager);
            videoList = new ArrayList<>();
            selectedItems = new ArrayList<>();

            // Used only on the R-and-later path, where just read permission is requested. A grant
            // loads the videos and sets a fresh adapter.
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    videoList = loadVideos();
                    adapter = new VideoAdapter(videoList);
                    recyclerView.setAdapter(adapter);

                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {

                    // A denial that can still be asked again shows nothing; only a permanent
                    // denial shows the settings hint.
                    if (response.isPermanentlyDenied()) {
                        Toast.makeText(VideoToAudioBatchActivity.this, "Please allow the Permission from Setting", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    // Continues straight to the system dialog without showing a rationale first.
                    token.continuePermissionRequest();
                }
            };

            // Above Q only read permission is requested. Q and below request read and write
            // together, and the videos load only if both are granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Dexter.withContext(this)
                        .withPermission(
                                Manifest.permission.READ_EXTERNAL_STORAGE

                        ).withListener(permissionlistener).check();
            } else {
                // onSameThread makes Dexter deliver these callbacks on the calling thread.
                Dexter.withContext(this)
                        .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE

                        ).withListener(new MultiplePermissionsListener() {


                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The grant check and the permanent-denial check are separate, so a
                        // partial result with one permanently denied permission shows the toast
                        // and loads nothing.
                        if (report.areAllPermissionsGranted()) {
                            videoList = loadVideos();
                            adapter = new VideoAdapter(videoList);
                            recyclerView.setAdapter(adapter);
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(VideoToAudioBatchActivity.this, "Please allow the Permission from Setting", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
            }

        } catch (Exception e) {
            // Any exception during setup, including one thrown by a synchronous permission
            // callback that loads videos, ends setup and shows its message in a long toast.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Puts every format row back in the unselected state: the unselected background, a hidden
     * marker icon and black text on both labels.
     */
    public final void resetBottomSelection() {
        l_bottom_mp3_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_aac_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_wav_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_m4a_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_mp4_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_wma_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_asf_child.setBackgroundColor(ContextCompat.getColor(this, R.color.col_videi_edit_item_un_select_bg));

        iv_bottom_mp3.setVisibility(View.GONE);
        iv_bottom_aac.setVisibility(View.GONE);
        iv_bottom_wav.setVisibility(View.GONE);
        iv_bottom_m4a.setVisibility(View.GONE);
        iv_bottom_mp4.setVisibility(View.GONE);
        iv_bottom_wma.setVisibility(View.GONE);
        iv_bottom_asf.setVisibility(View.GONE);

        tv_bottom_mp3_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_mp3_2.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_aac_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_aac_2.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_wav_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_wav_2.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_m4a_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_m4a_2.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_mp4_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_mp4_2.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_wma_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_wma_2.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_asf_1.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv_bottom_asf_2.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Copies the stream to outputPath in 1 KB chunks. Both streams are closed either way. It
     * returns outputPath on success, or an empty string after a toast if any IOException is
     * thrown. Callers must check for the empty result. Any existing file at outputPath is
     * overwritten.
     */
    public static String copyStreamToFile(VideoToAudioBatchActivity activity, InputStream inputStream, String outputPath) {
        // The activity is used only as the context for the failure toast.
        File outFile = new File(outputPath);
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(outFile)) {
            byte[] buffer = new byte[1024];
            int read;
            // The loop reads until read returns -1 at end of stream. For example, a 2500-byte
            // stream is written as 1024, 1024 and 452 bytes.
            while ((read = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }

            return outputPath;
        } catch (IOException e) {
            // The error toast and the empty return cover failures while opening, reading, writing
            // or closing.
            Toast.makeText(activity, "try after some time", Toast.LENGTH_LONG).show();
            System.out.println("error in creating a file");
            e.printStackTrace();
            return "";
        }
    }

    // Formats milliseconds as [h:]mm:ss
    public String formatDuration(long ms) {
        // For ms = 3,725,000 the result is 1 hour, a remainder of 125,000 giving 2 minutes, and 5
        // seconds, so "1:02:05" is returned. For 65,000 the hour part is dropped and "01:05" is
        // returned.
        int hours = (int) (ms / (1000 * 60 * 60));
        int minutes = (int) (ms % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((ms % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        String duration = "";
        if (hours > 0) duration = hours + ":";

        // Minutes and seconds are each padded to two digits, but the hour count is not padded.
        String secondsText = (seconds < 10) ? "0" : "";
        secondsText += seconds;

        duration += (minutes < 10) ? "0" + minutes : "" + minutes;
        duration += ":" + secondsText;
        return duration;
    }

    /**
     * Renders AudioItem entries as grid tiles, and its list can be null.
     */
    public class VideoAdapter extends RecyclerView.Adapter {
        public List<AudioItem> items;

        public VideoAdapter(List<AudioItem> videos) {
            // Stores the caller's list reference, so the activity's videoList and this adapter see
            // the same items.
            items = videos;

        }

        // Holds the views of one video item
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView durationView;
            public ImageView selectedIcon;
            public ImageView unselectedIcon;
            public ImageView previewImage;

            /**
             * Looks up each child view once per holder, so later binds only set their contents.
             */
            public VideoViewHolder(View v) {
                super(v);
                LinearLayout mainLayout = (LinearLayout) v.findViewById(R.id.l_main);
                titleView = (TextView) v.findViewById(R.id.tv_title);
                durationView = (TextView) v.findViewById(R.id.tv_duration);
                selectedIcon = (ImageView) v.findViewById(R.id.iv_select);
                unselectedIcon = (ImageView) v.findViewById(R.id.iv_select_de);
                previewImage = (ImageView) v.findViewById(R.id.video_preview);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? ZERO_CONST : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The item view is not attached here because the RecyclerView attaches it itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.l_item_select_multiple_video, parent, false);

            return new VideoViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            // The position comes from the layout manager and is always below getItemCount, so the
            // list is non-null here.
            final AudioItem audioItem = items.get(position);

            // Both icons are set in each branch because a recycled holder can still show the
            // previous item's state.
            if (audioItem.selected) {
                videoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                videoViewHolder.unselectedIcon.setVisibility(View.GONE);
            } else {
                videoViewHolder.selectedIcon.setVisibility(View.GONE);
                videoViewHolder.unselectedIcon.setVisibility(View.VISIBLE);
            }
            try {
                // The duration string is expected in milliseconds. An empty, null or non-numeric
                // value leaves the label blank rather than failing the bind.
                if (audioItem.duration == null || audioItem.duration.equals("")) {
                    videoViewHolder.durationView.setText("");
                } else {
                    videoViewHolder.durationView.setText(formatDuration(Long.parseLong(audioItem.duration)));
                }
            } catch (Exception e) {

                videoViewHolder.durationView.setText("");
            }

            // Glide loads a frame from the video's content Uri, shows a camera placeholder until
            // it is ready, crops it to fill the tile, caches it on disk and fades it in over 300
            // ms.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.outline_videocam_black_48dp)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(videoViewHolder.previewImage.getContext())
                    .load(audioItem.uri)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .apply(options)
                    .into(videoViewHolder.previewImage);

            videoViewHolder.titleView.setText(audioItem.displayName);

            // Setting a new listener on each bind replaces the one from the holder's previous
            // item, so a tap on a recycled view always acts on the item now shown.
            videoViewHolder.previewImage.setOnClickListener(new ToggleVideoSelectionClickListener(this, audioItem, videoViewHolder));
        }
    }
}
