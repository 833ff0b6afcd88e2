/*
 * Lists device audio from MediaStore in a single-column RecyclerView so the user can tick several
 * tracks. onCreate asks for storage permission through Dexter and, once it is granted, calls
 * queryAudioFiles. That method reads at most 50 rows, newest first, and decides whether the
 * load-more row is shown; the result becomes audioList and is wrapped in an AudioListAdapter. Each
 * row shows the name plus size, duration and MIME type, built by formatFileSize and
 * formatDuration, and the item's selected flag picks which icon is visible. The binding class
 * fills l_load_more and reads audioList, progressBar, recyclerView, adapter and formatFileSize, so
 * those members are shared with it.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;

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

import app.audio.callbacks.PlayMultipleAudioClickListener;
import app.audio.callbacks.ToggleSelectionClickListener;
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

public class AudioSelectMultipleActivity extends AppCompatActivity {

    /**
     * Replaced each time a list is loaded, either after the permission grant in onCreate or by the
     * load-more handler in the binding class.
     */
    public RecyclerView.Adapter adapter;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Defaults to AudioMerge and is overwritten in onCreate by the intent's Type extra when extras
     * exist.
     */
    public String type="AudioMerge";
    /**
     * audioList is the list the adapter currently shows and is scanned for selected items when
     * merge is tapped; selectedList is rebuilt from it on each merge tap.
     */
    public List<AudioItem> audioList, selectedList;
    /**
     * Created empty in onCreate and recreated empty on each merge tap that has at least two
     * selections.
     */
    public List<AudioClip> mergeList;

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before queryAudioFiles because that
     * method toggles this view's visibility.
     */
    @BindView(R.id.l_load_more)
    public LinearLayout l_load_more;

    /**
     * Copies the stream into outputFile in 1 KB chunks and returns the path. The
     * try-with-resources block closes both the input and the output stream, even when a read or
     * write fails. If opening or writing fails, a toast is shown and an empty string is returned
     * instead of the path, so the caller can compare the result to detect the failure.
     */
    public static String copyStreamToFile(AudioSelectMultipleActivity context, InputStream inputStream, String outputFile) {
        File outputF = new File(outputFile);
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(outputF)) {
            byte[] buf = new byte[1024];
            int len;
            // A read that returns 0 or -1 ends the copy; -1 marks the end of the stream.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            Toast.makeText(context,"try after some time",Toast.LENGTH_LONG).show();
            System.out.println("error in creating a file");
            e.printStackTrace();
            outputFile = "";
        }
        return outputFile;
    }

    /**
     * Binds AudioItem rows to the l_item_select_audio_merge layout. It keeps the list it was
     * given, so selected flags changed on those items show up on the next bind.
     */
    public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<AudioItem> items;
        /**
         * Holds the enclosing activity instance so it can be reached through the adapter.
         */
        public final AudioSelectMultipleActivity activity = AudioSelectMultipleActivity.this;

        public AudioListAdapter(List<AudioItem> items) {
            this.items = items;
        }

        /**
         * Looks up the row's child views once, when the holder is created, so each bind only
         * updates them.
         */
        public class AudioViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout mainLayout;
            public TextView titleView, durationView;
            public ImageView selectIcon, deselectIcon, playIcon;

            public AudioViewHolder(View itemView) {
                super(itemView);
                mainLayout = itemView.findViewById(R.id.l_main);
                titleView = itemView.findViewById(R.id.tv_title);
                durationView = itemView.findViewById(R.id.tv_duration);
                selectIcon = itemView.findViewById(R.id.iv_select);
                deselectIcon = itemView.findViewById(R.id.iv_select_de);
                playIcon = itemView.findViewById(R.id.img_play);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_item_select_audio_merge, parent, false);
            return new AudioViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates AudioViewHolder.
            AudioViewHolder viewHolder = (AudioViewHolder) holder;
            final AudioItem item = items.get(position);

            // Exactly one of the two icons is visible, chosen by the selected flag. Both branches
            // set both icons because a recycled holder keeps the previous row's visibility.
            if (item.selected) {
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
                viewHolder.deselectIcon.setVisibility(View.GONE);
            } else {
                viewHolder.selectIcon.setVisibility(View.GONE);
                viewHolder.deselectIcon.setVisibility(View.VISIBLE);
            }
            viewHolder.titleView.setText(item.displayName);
            try {
                // Null duration gives an empty line, and an empty string gives only size and MIME
                // type. Any other value is parsed as milliseconds, so "65000" shows as size -
                // 01:05 - mime. A value that isn't a number throws inside the try and also blanks
                // the line.
                if (item.duration != null) {
                    if (item.duration.equals("")) {
                        viewHolder.durationView.setText(item.size + " - " +  item.mimeType);
                    } else {
                        viewHolder.durationView.setText(item.size + " - " + formatDuration(Long.parseLong(item.duration)) + " - " +  item.mimeType);
                    }
                } else {
                    viewHolder.durationView.setText("");
                }

            } catch (Exception e) {
                viewHolder.durationView.setText("");
            }

            // New listeners are made on every bind so they refer to the item now at this position,
            // not to the one the recycled holder showed before.
            viewHolder.playIcon.setOnClickListener(new PlayMultipleAudioClickListener(this,item));

            viewHolder.mainLayout.setOnClickListener(new ToggleSelectionClickListener(this,item,viewHolder));
            }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Queries external audio newest first and turns up to 50 rows into AudioItems, while the query
     * itself asks for 55 rows. The number of rows returned decides the load-more row. On Android
     * 11 and later the limit and order are passed as query arguments; on older releases they are
     * appended to the sort string.
     */
    public List<AudioItem> queryAudioFiles() {

        Cursor cursor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Bundle query_args = new Bundle();
            query_args.putInt(ContentResolver.QUERY_ARG_LIMIT, 55);
            query_args.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[] { MediaStore.Audio.Media.DATE_ADDED });
            query_args.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, query_args, null);
        }
        else {
            // The LIMIT clause rides in the sort-order string. Video.Media.DATE_ADDED names the
            // same date_added column that the audio table has.
            String orderBy = MediaStore.Video.Media.DATE_ADDED + " DESC limit 55";
            cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, orderBy);
        }
        // For example, 30 rows hide the load-more row and 55 rows show it.
        int rows = cursor.getCount();
        if(rows<50){
            l_load_more.setVisibility(View.GONE);
        }
        else{
            l_load_more.setVisibility(View.VISIBLE);
        }

        List<AudioItem> audioList = new ArrayList<>();
        int i=0;
        // If the cursor is empty, moveToFirst fails but the do block still runs once. Its first
        // read throws and is caught, then moveToNext ends the loop, so an empty list is returned.
        cursor.moveToFirst();
        do {
            AudioItem audio = new AudioItem();
            // Any failure on a row, such as a missing column or a size that can't be parsed, is
            // printed and that row is skipped while the loop moves on.
            try {
                long audioId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                Uri audioUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId);
                String audioName, duration, size, mime, audioTitle;
                audioName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                mime = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));
                audioTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                // From Android 10 the DURATION column is read, with null turned into an empty
                // string. Before that the file itself is opened with MediaMetadataRetriever, which
                // can return null; the adapter then shows a blank line.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) != null ? cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) : "";
                } else {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(this, audioUri);
                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    retriever.release();
                }
                size = "";
                // SIZE is in bytes and goes through formatFileSize, so a 3,500,000-byte file shows
                // as 3.3 MB.
                if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)) != null) {
                    size = formatFileSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))));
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
                i++;
                // stop after the first 50 entries; the rest are loaded on demand
                if (i >= 50) {
                    // Moving to the last row makes the following moveToNext return false, which
                    // ends the loop right after the 50th item.
                    cursor.moveToLast();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } while(cursor.moveToNext());

        cursor.close();
        return audioList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_select_multiple);

        //initialize ButterKnife
        ButterKnife.bind(this, getWindow().getDecorView());

        if(getIntent().getExtras()!=null){
            type=getIntent().getExtras().getString("Type","AudioMerge");
        }

        progressBar=findViewById(R.id.spin_kit);
        SpinKitDrawable spinKit = new SpinKitDrawable();
        progressBar.setIndeterminateDrawable(spinKit);
        // Any exception while setting up the list or starting the permission request is shown as a
        // toast with its message.
        try {
        recyclerView = findViewById(R.id.audio_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

            audioList = new ArrayList<>();
            mergeList = new ArrayList<>();

            // Above Android 10 only read access is requested. On Android 10 and below write access
            // is requested as well, and both must be granted before the list loads.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Dexter.withContext(this).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        audioList = queryAudioFiles();
                        adapter = new AudioListAdapter(audioList);
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A plain denial does nothing; only a permanent denial tells the user to
                        // go to settings, because the system prompt will not appear again.
                        if (response.isPermanentlyDenied()) {
                            Toast.makeText(AudioSelectMultipleActivity.this, "Please allow the Permission from Setting", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the request without showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
            } else {
                // onSameThread delivers the report on the calling thread, here the main thread, so
                // the adapter can be set directly in the callback.
                Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {

                            if(report.areAllPermissionsGranted()){
                                audioList = queryAudioFiles();
                                adapter = new AudioListAdapter(audioList);
                                recyclerView.setAdapter(adapter);
                            }
                            if(report.isAnyPermissionPermanentlyDenied())  {
                                Toast.makeText(AudioSelectMultipleActivity.this, "Please allow the Permission from Setting", Toast.LENGTH_SHORT).show();
                            }
                    }
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
            }
        }catch (Exception ex){
            Toast.makeText(this,ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Scales bytes to KB or MB, formats the value with one decimal in the default locale and puts
     * commas into the integer part. Values under 1024 get no unit, so 500 gives 500.0. Two billion
     * bytes become 1907.3 after two divisions, and the comma loop turns that into 1,907.3 MB.
     */
    public String formatFileSize(float fileLength) {
        String displaySize = null;

        if (fileLength >= 1024) {
            fileLength = fileLength / 1024;

            if (fileLength >= 1024) {
                fileLength = fileLength / 1024;
                displaySize = " MB";
            } else {
                displaySize = " KB";
            }
        }

        StringBuilder sb = new StringBuilder(String.format("%.1f", fileLength));

        // Starts five characters before the end to skip the decimal point and one decimal, then
        // steps back three digits for each comma. For 1907.3 the length is 6, so one comma goes in
        // at index 1.
        for (int i = sb.length() - 5; i > 0; i -= 3) {
            sb.insert(i, ',');
        }

        if (displaySize != null) {
            sb.append(displaySize);
        }

        return sb.toString();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Hours appear only when non-zero and are
     * not padded; minutes and seconds always have two digits. For 3,725,000 ms: seconds are 3725 %
     * 60 = 5, minutes are 62 % 60 = 2 and hours are 1, giving 1:02:05. 65,000 ms gives 01:05.
     */
    public String formatDuration(long ms) {

        int seconds = (int) ((ms / 1000) % 60);
        int minutes = (int) ((ms / (1000 * 60)) % 60);
        int hours = (int) (ms / (1000 * 60 * 60));

        String txt = "";
        if (hours > 0) {
            txt += hours + ":";
        }
        txt += minutes < 10 ? "0" + minutes : "" + minutes;
        txt += ":";
        StringBuilder sb = new StringBuilder();
        if (seconds < 10)
            sb.append("0");
        else {
            sb.append("");
        }
        sb.append(seconds);
        txt += sb.toString();
        return txt;

    }
}
