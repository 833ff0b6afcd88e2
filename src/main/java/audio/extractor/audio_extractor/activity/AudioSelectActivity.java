/*
 * Lists the device's audio files from MediaStore, newest first, once storage read permission is
 * granted, and lets the user pick one or play one. Above Android Q only read permission is
 * requested; on Q and below, read and write are requested together and the list loads only if both
 * are granted. The first load asks for at most 55 rows and keeps 50, showing the load-more bar
 * when 50 or more come back; the binding's load-more handler then reloads without a limit. Rows
 * pass their adapter and position to the tap and play listeners, and postToMainThread hands a
 * result to AudioSelectResultRunnable on the main thread.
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
import android.os.Handler;
import android.os.Looper;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.callbacks.AudioItemClickListener;
import app.audio.callbacks.AudioSelectResultRunnable;
import app.audio.callbacks.PlayAudioClickListener;

import app.share.AudioItem;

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

import lib.progress.view.spinner.sprite.style.SpinKitDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AudioSelectActivity extends AppCompatActivity {

    /**
     * Lower bound for showing the list: setupRecyclerView attaches an adapter only when audioList
     * has more than this many items.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.rv_home)
    public RecyclerView rv_home;

    @BindView(R.id.l_load_more)
    public LinearLayout l_load_more;

    public ProgressBar spinner;
    /**
     * Replaced by the "Type" extra whenever the intent has extras; Bundle.getString returns null
     * when that key is absent.
     */
    public String type = "AudioCutter";

    public List<AudioItem> audioList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_audio_select);
        ButterKnife.bind(this, getWindow().getDecorView());


        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("Type");
        }

        spinner = (ProgressBar) findViewById(R.id.spin_kit);
        // The spinner stays hidden on first load and is shown during the load-more fetch.
        spinner.setIndeterminateDrawable(new SpinKitDrawable());

        audioList = new ArrayList<>();

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {

            Dexter.withContext(AudioSelectActivity.this)
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {

                            // Both permission paths fill audioList and build the list inside the
                            // grant callback, so nothing shows until permission arrives.
                            audioList.addAll(loadAudioFiles());
                            setupRecyclerView();

                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // A plain denial shows nothing; only a permanent denial, where the
                            // system prompt will not appear again, points the user to Settings.
                            if (response.isPermanentlyDenied()) {
                                Toast.makeText(AudioSelectActivity.this, "Please allow the Permission from Setting", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                            // Continuing the request right away shows the system prompt again,
                            // with no custom rationale screen.
                            token.continuePermissionRequest();
                        }
                    }).check();

        } else {

            // Dexter Listener
            Dexter.withContext(AudioSelectActivity.this)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {

                            if (report.areAllPermissionsGranted()) {
                                audioList.addAll(loadAudioFiles());
                                setupRecyclerView();
                            }

                            if (report.isAnyPermissionPermanentlyDenied()) {
                                Toast.makeText(AudioSelectActivity.this, "Please allow the Permission from Setting", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permission, PermissionToken token) {

                            token.continuePermissionRequest();
                        }
                    }).onSameThread().check();
        }


    }


    /**
     * Runs on the calling thread and returns at most 50 items. It also sets the load-more bar's
     * visibility, so it needs l_load_more bound and the main thread.
     */
    public List<AudioItem> loadAudioFiles() {
        ContentResolver contentResolver = getContentResolver();
        List<AudioItem> soundList = new ArrayList<>();

        Cursor cursor = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            Bundle queryArgs = new Bundle();
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT,55);
            // The Images constant names the same date_added column that the Audio table has, so
            // rows sort newest first.
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{ MediaStore.Images.Media.DATE_ADDED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);

            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, queryArgs, null);

        }
        else
        {
            // Before R, the row limit rides in the sort-order string, after the ORDER BY terms.
            String limit = "date_added DESC limit 55";
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, limit);
        }

        // The query asks for up to 55 rows but only 50 are kept, so 30 rows hide the bar while any
        // count from 50 to 55 shows it.
        if (cursor.getCount() < 50) {
            l_load_more.setVisibility(View.GONE);
        } else {
            l_load_more.setVisibility(View.VISIBLE);
        }

        // The do-while reads before testing, so an empty cursor makes getLong throw inside the
        // try; the catch logs it, moveToNext returns false, and an empty list comes back.
        cursor.moveToFirst();
        int i = 0;
        do {
            AudioItem audio = new AudioItem();
            try {

                long songId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId);

                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String duration = "";
                // From Q on, the DURATION column is used, with null mapped to ""; earlier versions
                // open each file with MediaMetadataRetriever, whose result may be null, which the
                // adapter shows as an empty line.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    duration = (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) != null? cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) : "");

                } else {

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(AudioSelectActivity.this, contentUri);
                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    retriever.release();
                }

                String size = "";
                if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)) != null) {
                    // SIZE is a byte count read as text, parsed, and passed to formatFileSize; a
                    // null column leaves size as "".
                    size = formatFileSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))));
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

                soundList.add(audio);
                i += 1;
                // only the first 50 items are shown; the rest come with "load more"
                if (i >= 50) {
                    // i counts only rows that reached soundList, so rows that threw are not
                    // counted; after the 50th item, jumping to the last row makes moveToNext
                    // return false and ends the loop.
                    cursor.moveToLast();
                }


            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } while (cursor.moveToNext());
        cursor.close();

        return soundList;
    }

    /**
     * Bytes below 1024 are printed bare with no unit, below 1024 KB as KB, and otherwise as MB,
     * with one decimal place: 500000 gives 488.28, so "488.3 KB", and 3500000 gives 3417.97 then
     * 3.34, so "3.3 MB".
     */
    public String formatFileSize(float fileSize) {
        float value;
        String prefix = null;
        if (fileSize < 1024.0f) {
            value = fileSize;
        } else {
            fileSize /= 1024.0f;
            if (fileSize >= 1024.0f) {
                value = fileSize / 1024.0f;
                prefix = " MB";
            } else {
                prefix = " KB";
                value = fileSize;
            }
        }
        StringBuilder sb = new StringBuilder(String.format("%.1f", value));
        // Adds thousands separators to the whole part: the last five characters are the ".d" tail
        // plus three digits, so for "1000.0" i starts at 1, giving "1,000.0".
        for (int i = sb.length() - 5; i > 0; i -= 3) {
            sb.insert(i, ',');
        }
        if (prefix != null) {
            sb.append(prefix);
        }
        return sb.toString();
    }


    /**
     * Copies the stream to the dest path and returns dest. On an IOException it shows a toast and
     * returns "". The streams are closed either way.
     */
    public static String copyStream(AudioSelectActivity activity, InputStream source, String dest) {

        File f = new File(dest);
        try (InputStream input = source; OutputStream output = new FileOutputStream(f)) {
            byte[] buffer = new byte[1024];
            int size = 0;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // size bytes just read.
            while ((size = source.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
            return dest;
        } catch (IOException e) {
            Toast.makeText(activity, "try after some time", Toast.LENGTH_LONG).show();
            System.out.println("error in creating a file");
            e.printStackTrace();
        }
        return "";
    }

    public final void postToMainThread(Object object, String extension, String name, String mimeType) {
        // A Handler on the main looper lets this be called from any thread; the runnable runs
        // later on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The runnable takes the name before the extension.
        handler.post(new AudioSelectResultRunnable(AudioSelectActivity.this, object, name, extension, mimeType));
    }

    public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<AudioItem> items;
        public final AudioSelectActivity activity = AudioSelectActivity.this;

        public AudioListAdapter(List<AudioItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_item_select_audio, parent, false);
            return new AudioViewHolder(v);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AudioViewHolder ph = (AudioViewHolder) holder;

            ph.titleView.setText(items.get(position).displayName);

            try
            {
                // A null duration yields an empty line, and "" gives size and MIME type only;
                // otherwise the line reads like "2.1 MB - 03:05 - audio/mpeg". A duration that
                // fails to parse lands in the catch and also blanks the line.
                if (items.get(position).duration != null)
                {
                    if(items.get(position).duration.equals(""))
                    {
                        ph.durationView.setText(items.get(position).size + " - " + items.get(position).mimeType);
                    }
                    else
                    {
                        ph.durationView.setText(items.get(position).size + " - " + formatDuration(Long.parseLong(items.get(position).duration)) + " - " + items.get(position).mimeType);
                    }
                }
                else
                {
                    ph.durationView.setText("");
                }
            }
            catch (Exception e)
            {
                ph.durationView.setText("");
            }

            // Both listeners get this adapter and the position at bind time.
            ph.mainLayout.setOnClickListener(new AudioItemClickListener(this,position));
            ph.playButton.setOnClickListener(new PlayAudioClickListener(this,position));


        }


        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLayout;
        public TextView titleView;
        public TextView durationView;
        public ImageView playButton;


        public AudioViewHolder(View v) {
            super(v);
            mainLayout = v.findViewById(R.id.l_main);
            titleView = v.findViewById(R.id.tv_title);
            durationView = v.findViewById(R.id.tv_duration);
            playButton = v.findViewById(R.id.img_play);

        }

    }





    /**
     * Milliseconds to [h:]mm:ss, with hours shown only above 0 and unpadded: 59000 gives minutes 0
     * and seconds 59, so "00:59".
     */
    public String formatDuration(long duration) {
        int hours = (int) (duration / 3600000L);
        long rest = duration % 3600000L;
        int minutes = (int) rest / 60000;
        int seconds = (int) (rest % 60000L / 1000L);
        String text = "";
        if (hours > 0) {
            text = hours + ":";
        }
        StringBuilder sb = new StringBuilder();
        if (seconds < 10) {
            sb.append("0");
        } else {
            sb.append("");
        }
        sb.append(seconds);
        String secondsText = sb.toString();
        if (minutes < 10) {
            text = text + ("0" + minutes);
        } else {
            text = text + ("" + minutes);
        }
        return text + ":" + secondsText;

    }


    /**
     * Builds a new adapter over audioList on each call; GridLayoutManager with one span lays rows
     * out as a single vertical column. Nothing is attached when audioList is empty or rv_home is
     * unbound.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(AudioSelectActivity.this, 1);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        boolean showList = (audioList.size() > DEFAULT_INDEX) & (rv_home != null);
        if (showList) {

            rv_home.setAdapter(new AudioListAdapter(audioList));
            rv_home.setLayoutManager(linearLayoutManager);
        }
    }
}
