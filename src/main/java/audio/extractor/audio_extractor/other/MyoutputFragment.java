/*
 * Lists the media files that the MediaStore reports under one output subfolder, picked by the
 * "Type" fragment argument, and can register an audio file as the default ringtone, notification
 * or alarm sound. onCreateView inflates the layout once, binds views through ButterKnife and calls
 * queryMedia to fill items. setupRecyclerView then hands that same list to ItemAdapter, which
 * fills one ItemViewHolder per AudioItem and attaches the shared click listeners. queryMedia also
 * switches the found and not-found panels when it returns rows. setAsRingtone checks the
 * write-settings permission, maps the file extension to a MIME type and calls insertAudioFile,
 * which adds the file to the MediaStore and makes it the default sound for the requested
 * RingtoneManager type.
 */
package audio.extractor.audio_extractor.other;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.share.AudioItem;
import app.share.ItemClickListener;
import app.share.ItemMoreClickListener;

import audio.extractor.audio_extractor.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.CompositeDisposable;

import lib.progress.view.spinner.sprite.style.SpinKitDrawable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MyoutputFragment extends Fragment {
    @BindView(R.id.rv_home)
    public RecyclerView rv_home;
    @BindView(R.id.l_found)
    public LinearLayout l_found;
    @BindView(R.id.l_not_found)
    public LinearLayout l_not_found;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy; stays null if the view
     * was never created.
     */
    public Unbinder unbinder;
    /**
     * Index that the type dispatch in onCreateView gives to "VideoToAudio", the default folder.
     */
    public static final int NO_TYPE = 0;
    /**
     * Cached root view: onCreateView inflates and queries only while this is null, so a later call
     * returns the same hierarchy without reloading the list.
     */
    public View rootView;
    public List<AudioItem> items;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Name of the output subfolder to list; also copied onto each AudioItem so the adapter can
     * choose its icon.
     */
    public String type;
    public ProgressBar spinner;
    /**
     * Created with the view and disposed in onDestroy if it is not already disposed.
     */
    public CompositeDisposable subscriptions;
    public BottomSheetDialog loader;

    public MyoutputFragment() {
        this.unbinder = null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Any exception during setup is caught and the root view is returned in whatever state it
        // reached, so a failed query or a null type leaves the view without a list.
        try {
            if (this.rootView == null) {
                this.rootView = layoutInflater.inflate(R.layout.fragment_myoutput, viewGroup, false);
                this.unbinder = ButterKnife.bind(this, this.rootView);
                this.subscriptions = new CompositeDisposable();
                this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swiperefresh);
                this.spinner = (ProgressBar) this.rootView.findViewById(R.id.spin_kit);
                this.spinner.setIndeterminateDrawable(new SpinKitDrawable());
                // Starts in the not-found state; only queryMedia switches to the found panel, and
                // only when it returns at least one row.
                this.l_found.setVisibility(View.GONE);
                this.l_not_found.setVisibility(View.VISIBLE);
                String defaultType = "VideoToAudio";
                this.type = defaultType;
                Bundle arguments = getArguments();
                if (arguments != null) {
                    // getString returns null when the bundle lacks "Type", which replaces the
                    // default and makes the equals chain below throw.
                    this.type = arguments.getString("Type");
                }
                this.items = new ArrayList();
                // A missing "Type" argument throws here and the view is returned without items
                int typeIndex = this.type.equals("VideoCutter") ? 1 : this.type.equals("AudioCutter") ? 2 : this.type.equals("AudioMerge") ? 3 : this.type.equals("AudioConverter") ? 4 : this.type.equals("VideoToAudio") ? NO_TYPE : -1;
                // Each branch passes the same name that selected it, so the five known types list
                // their own folder and any other string, mapped to -1, falls back to
                // "VideoToAudio"; for example "AudioMerge" gives index 3 and queries the
                // AudioMerge folder.
                if (typeIndex == NO_TYPE) {
                    this.items.addAll(queryMedia(defaultType));
                } else if (typeIndex == 1) {
                    this.items.addAll(queryMedia("VideoCutter"));
                } else if (typeIndex == 2) {
                    this.items.addAll(queryMedia("AudioCutter"));
                } else if (typeIndex == 3) {
                    this.items.addAll(queryMedia("AudioMerge"));
                } else if (typeIndex == 4) {
                    this.items.addAll(queryMedia("AudioConverter"));
                } else {
                    this.items.addAll(queryMedia(defaultType));
                }
                // Must run after items is filled, because setupRecyclerView attaches no adapter
                // when the list is empty.
                setupRecyclerView();
                this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pulling to refresh only stops the indicator; the list is not queried
                        // again.
                        swipeRefresh.setRefreshing(false);
                    }
                });
            }
            return this.rootView;
        } catch (Exception e) {
            return this.rootView;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the three bound view fields on this fragment, so they must not be used
        // after onDestroy.
        Unbinder currentUnbinder = this.unbinder;
        if (currentUnbinder != null) {
            currentUnbinder.unbind();
        }
        CompositeDisposable currentSubscriptions = this.subscriptions;
        if (currentSubscriptions != null && !currentSubscriptions.isDisposed()) {
            this.subscriptions.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns the files whose stored path contains the R.string.folderName value, a slash and the
     * folder name, newest first by date_added. "VideoCutter" searches the video collection and
     * every other folder searches the audio collection.
     */
    public List<AudioItem> queryMedia(String folder) {
        Cursor cursor;
        ArrayList arrayList = new ArrayList();
        if (folder.equals("VideoCutter")) {
            // The LIKE pattern is "%" + folderName + "/" + folder + "%", so the folder may sit
            // anywhere in the path and any file below it also matches.
            cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data like?", new String[]{new StringBuilder("%").append(getResources().getString(R.string.folderName)).append("/").append(folder).append("%").toString()}, "date_added DESC");
        } else {
            cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_data like?", new String[]{new StringBuilder("%").append(getResources().getString(R.string.folderName)).append("/").append(folder).append("%").toString()}, "date_added DESC");
        }
        try {
            // An empty cursor throws on the first column read, which the catch swallows, so the
            // result is an empty list; the cursor is closed either way.
            cursor.moveToFirst();
            // If a row throws, for example on a non-numeric size, the loop ends there, but rows
            // already added stay in the returned list.
            do {
                AudioItem audioItem = new AudioItem();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                // The content URI is built from the same collection that was queried, so it points
                // at this row's entry.
                Uri uri = folder.equals("VideoCutter") ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id) : ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                // Stays empty when the _size column is null, which the adapter then shows as a
                // blank size.
                String size = "";
                String duration;
                // From Android Q the duration comes from the cursor's duration column, with an
                // empty string for null. Older versions open each file with
                // MediaMetadataRetriever, which can return null; the adapter blanks the subtitle
                // for null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    duration = cursor.getString(cursor.getColumnIndex("duration")) != null ? cursor.getString(cursor.getColumnIndex("duration")) : "";
                } else {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(getActivity(), uri);
                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    retriever.release();
                }
                if (cursor.getString(cursor.getColumnIndex("_size")) != null) {
                    // The byte count is stored already formatted by formatSize, for example "3.2
                    // MB".
                    size = formatSize(Long.parseLong(cursor.getString(cursor.getColumnIndex("_size"))));
                }
                audioItem.uri = uri;
                audioItem.displayName = displayName;
                audioItem.mimeType = mimeType;
                audioItem.title = title;
                audioItem.duration = duration;
                audioItem.size = size;
                audioItem.filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                // Recording the folder lets the adapter tell video rows (VideoCutter) from audio
                // rows when it picks an icon.
                audioItem.type = folder;
                audioItem.artist = cursor.getString(cursor.getColumnIndex("artist"));
                audioItem.album = cursor.getString(cursor.getColumnIndex("album"));
                arrayList.add(audioItem);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Only ever switches to the found panel; an empty result leaves whatever visibility is
        // already set.
        if (arrayList.size() > 0) {
            this.l_found.setVisibility(View.VISIBLE);
            this.l_not_found.setVisibility(View.GONE);
        }
        return arrayList;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Scales a byte count by 1024 at most twice and formats it with one decimal. For example 512
     * gives "512.0" with no unit, 1536 gives "1.5 KB" and 5242880 gives "5.0 MB"; sizes above that
     * stay in MB.
     */
    public String formatSize(float size) {
        String unit = null;
        if (size >= 1024.0f) {
            size /= 1024.0f;
            unit = " KB";
            if (size >= 1024.0f) {
                size /= 1024.0f;
                unit = " MB";
            }
        }
        StringBuilder sb = new StringBuilder(String.format("%.1f", Float.valueOf(size)));
        // Inserts a comma every three digits left of the ".x" tail: length - 5 is the position
        // before the last three integer digits. For example "2048.0" has length 6, so a comma goes
        // in at index 1 to give "2,048.0".
        for (int length = sb.length() - 5; length > 0; length -= 3) {
            sb.insert(length, ',');
        }
        if (unit != null) {
            sb.append(unit);
        }
        return sb.toString();
    }

    /**
     * Formats milliseconds as [h:]mm:ss, with the hours unpadded and left out when zero. For
     * example 3725000 gives hours 1, remainder 125000, minutes 2 and seconds 5, which yields
     * "1:02:05"; 65000 gives "01:05".
     */
    public String formatDuration(long millis) {
        long remainder = millis % 3600000;
        int hours = (int) (millis / 3600000);
        int minutes = (int) (remainder / 60000);
        int seconds = (int) ((remainder % 60000) / 1000);
        String hoursPart = hours > 0 ? String.valueOf(hours) + ":" : "";
        StringBuilder sb = new StringBuilder();
        sb.append(seconds < 10 ? "0" : "");
        sb.append(seconds);
        String secondsPart = sb.toString();
        StringBuilder result = new StringBuilder();
        result.append(hoursPart);
        result.append(minutes < 10 ? "0" + minutes : "" + minutes);
        result.append(":");
        result.append(secondsPart);
        return result.toString();
    }

    public final void setupRecyclerView() {
        // A one-column vertical grid, so rows are laid out like a plain list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The non-short-circuit & evaluates both operands; the adapter and layout manager are
        // attached only when there are items and the RecyclerView is bound.
        if (this.items.size() > 0 & (this.rv_home != null)) {
            this.rv_home.setAdapter(new ItemAdapter(this.items));
            this.rv_home.setLayoutManager(gridLayoutManager);
        }
    }

    /**
     * Adapter over the fragment's item list. The fragment field exposes the enclosing fragment to
     * code that receives the adapter, as the click listeners do at bind time.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        public final MyoutputFragment fragment = MyoutputFragment.this;
        /**
         * The same list instance as the fragment's items, so the item count follows any change
         * made to that list.
         */
        public List<AudioItem> items;

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public ItemAdapter(List<AudioItem> list) {
            this.items = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_audio_folder_out, viewGroup, false));
        }

        /**
         * Builds the subtitle as "size - duration - mime" or, when duration is empty, "size -
         * mime". For example size "3.2 MB", duration "65000" and mime "audio/mpeg" give "3.2 MB -
         * 01:05 - audio/mpeg".
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.titleView.setText(this.items.get(position).displayName);
            try {
                if (this.items.get(position).duration != null) {
                    StringBuilder sb = new StringBuilder();
                    if (this.items.get(position).duration.equals("")) {
                        sb.append(this.items.get(position).size);
                        sb.append(" - ");
                    } else {
                        sb.append(this.items.get(position).size);
                        sb.append(" - ");
                        sb.append(MyoutputFragment.this.formatDuration(Long.parseLong(this.items.get(position).duration)));
                        sb.append(" - ");
                    }
                    sb.append(this.items.get(position).mimeType);
                    itemViewHolder.durationView.setText(sb.toString());
                } else {
                    itemViewHolder.durationView.setText("");
                }
            } catch (Exception e) {
                // A duration that is not a number makes Long.parseLong throw, and the subtitle is
                // then left blank.
                itemViewHolder.durationView.setText("");
            }
            // Video rows get the camera icon and all other rows get the audio icon.
            if (this.items.get(position).type.equals("VideoCutter")) {
                itemViewHolder.iconView.setImageResource(R.drawable.outline_videocam_black_48dp);
            } else {
                itemViewHolder.iconView.setImageResource(R.drawable.baseline_audiotrack_black_48dp);
            }
            // Each listener captures the adapter and the position at bind time.
            itemViewHolder.moreButton.setOnClickListener(new ItemMoreClickListener(this, position));
            itemViewHolder.playButton.setOnClickListener(new ItemClickListener(this, position));
        }
    }

    /**
     * Holds the views of one layout_item_audio_folder_out row, found once when the holder is
     * created so that binding only sets their contents.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public ImageView iconView;
        public ImageView moreButton;
        public ImageView playButton;
        public TextView titleView;

        public ItemViewHolder(View view) {
            super(view);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.l_main);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.durationView = (TextView) view.findViewById(R.id.tv_duration);
            this.iconView = (ImageView) view.findViewById(R.id.image);
            this.moreButton = (ImageView) view.findViewById(R.id.iv_more);
            this.playButton = (ImageView) view.findViewById(R.id.iv_play);
        }
    }


    /**
     * Static helper that works through the given fragment. It shows a toast with the outcome, or
     * opens the system screen for write-settings permission and returns, in which case the caller
     * must call it again once permission is granted.
     */
    public static void setAsRingtone(MyoutputFragment myoutputFragment, String path, int type) {
        String message;
        String text;
        // Fails fast with NullPointerException when no fragment is passed.
        Objects.requireNonNull(myoutputFragment);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            // From Android M, changing the default sounds needs the write-settings permission;
            // without it the settings screen opens and nothing is changed.
            if (!Settings.System.canWrite(myoutputFragment.getActivity().getApplicationContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                myoutputFragment.startActivity(intent);
                return;
            }
            File file = null;
            try {
                file = new File(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String mimeType = "audio/ogg";
            // A File can only be null here if its constructor threw, which happens for a null
            // path.
            if (file == null) {
                message = "some thing wrong...";
                text = message;
                Toast.makeText(myoutputFragment.getActivity(), text, Toast.LENGTH_SHORT).show();
                return;
            }
            // The extension includes the dot and comes from the last "."; a name without a dot
            // makes substring(-1) throw, and that exception is not caught here.
            String extension = file.getName().substring(file.getName().lastIndexOf("."));
            // Only .mp3, .m4a, .wma and .ogg are accepted, matched case-sensitively; anything else
            // gets an empty MIME type and the "not supported" toast.
            if (extension.equals(".mp3")) {
                mimeType = "audio/mp3";
            } else if (extension.equals(".m4a")) {
                mimeType = "audio/mp4";
            } else if (extension.equals(".wma")) {
                mimeType = "audio/x-ms-wma";
            } else if (!extension.equals(".ogg")) {
                mimeType = "";
            }
            if (mimeType.equals("")) {
                message = "File type not supported";
                text = message;
            } else {
                // insertAudioFile returns a primitive, and autoboxing yields the cached
                // Boolean.TRUE, so this identity check matches a true result.
                if (myoutputFragment.insertAudioFile(file, type, extension, mimeType) == Boolean.TRUE) {
                    message = "Ringtone set success!";
                    // The toast names the sound type, and an unrecognized type falls back to the
                    // ringtone message.
                    if (type == RingtoneManager.TYPE_RINGTONE) {
                        text = message;
                    } else if (type == RingtoneManager.TYPE_NOTIFICATION) {
                        text = "Notification set success!";
                    } else if (type != RingtoneManager.TYPE_ALARM) {
                        text = message;
                    } else {
                        text = "Alarm set success!";
                    }
                } else {
                    message = "some thing wrong...";
                    text = message;
                }
            }
            Toast.makeText(myoutputFragment.getActivity(), text, Toast.LENGTH_SHORT).show();

        }
        else {
            // Before Android M no permission check is made; the same mapping reuses text first as
            // the MIME type and then as the toast message.
            File file = new File(path);
            String extension = file.getName().substring(file.getName().lastIndexOf("."));
            if (extension.equals(".mp3")) {
                text = "audio/mp3";
            } else if (extension.equals(".m4a")) {
                text = "audio/mp4";
            } else if (extension.equals(".wma")) {
                text = "audio/x-ms-wma";
            } else {
                text = extension.equals(".ogg") ? "audio/ogg" : "";
            }
            if (text.equals("")) {
                text = "File type not supported";
            } else {
                if (myoutputFragment.insertAudioFile(file, type, extension, text) == Boolean.TRUE) {
                    if (type == RingtoneManager.TYPE_RINGTONE) {
                        text = "Ringtone set success!";
                    } else if (type == RingtoneManager.TYPE_NOTIFICATION) {
                        text = "Notification set success!";
                    } else if (type == RingtoneManager.TYPE_ALARM) {
                        text = "Alarm set success!";
                    } else {
                        text = "Ringtone set success!";
                    }
                } else {
                    text = "some thing wrong...";
                }
            }
            Toast.makeText(myoutputFragment.getActivity(), text, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Registers the file as a new MediaStore audio entry flagged for the given sound type and
     * makes it the default for that type. The title is the name without its extension plus the
     * current epoch milliseconds: for example "song.mp3" at time T gives the title "song T" and
     * the display name "song T.mp3". A name with no dot, or only a leading dot, gives a title of
     * just " T".
     */
    public final boolean insertAudioFile(File file, int ringtoneType, String extension, String mimeType) {
        Boolean enabled = Boolean.TRUE;
        Long time = new Date().getTime();
        String title_ = "";
        if (file.getName().indexOf(".") > 0) {
            title_ = file.getName().substring(0, file.getName().lastIndexOf("."));
        }
        title_ = title_ + " " + time;
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title_);
        contentValues.put("_display_name", title_ + extension);
        contentValues.put("mime_type", mimeType);
        Boolean disabled = Boolean.FALSE;
        // All three flags start false, and then only the one matching the type is set true;
        // is_ringtone is written only for ringtones.
        contentValues.put("is_notification", disabled);
        contentValues.put("is_alarm", disabled);
        contentValues.put("is_music", disabled);
        if (ringtoneType == RingtoneManager.TYPE_RINGTONE) {
            contentValues.put("is_ringtone", enabled);
        } else if (ringtoneType == RingtoneManager.TYPE_NOTIFICATION) {
            contentValues.put("is_notification", enabled);
        } else if (ringtoneType == RingtoneManager.TYPE_ALARM) {
            contentValues.put("is_alarm", enabled);
        }
        // From Android Q the app cannot point an entry at an arbitrary path, so a new entry is
        // inserted and the file's bytes are copied into it through the resolver. Any I/O failure
        // returns false before the default sound is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Copies the file's bytes into a new MediaStore audio entry
            Uri insertedUri = getActivity().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);


            OutputStream outputStream;
            try {
                outputStream = getActivity().getContentResolver().openOutputStream(insertedUri);
                int length = (int) file.length();
                // The whole file is read into a single buffer sized from its length.
                byte[] bytes = new byte[length];
                try {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                    bufferedInputStream.read(bytes, 0, bytes.length);
                    bufferedInputStream.close();
                    outputStream.write(bytes);
                    outputStream.close();
                    outputStream.flush();
                } catch (IOException e) {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    return false;
                }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }

            // The default is set to the newly inserted copy, not to the original file.
            RingtoneManager.setActualDefaultRingtoneUri(getActivity(), ringtoneType, insertedUri);
            return true;
        }
        // Before Q the entry points at the existing file by its _data path. Any earlier entry with
        // that path is deleted first, so setting the same file again does not leave older rows
        // behind.
        contentValues.put("_data", file.getAbsolutePath());
        Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        getActivity().getContentResolver().delete(contentUriForPath, "_data=?", new String[]{file.getAbsolutePath()});
        Uri ringtoneUri = getActivity().getContentResolver().insert(contentUriForPath, contentValues);
        RingtoneManager.setActualDefaultRingtoneUri(getActivity(), ringtoneType, ringtoneUri);
        getActivity().getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), contentValues);
        return true;
    }
}
