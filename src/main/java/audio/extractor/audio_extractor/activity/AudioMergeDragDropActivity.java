/*
 * Shows the audio clips handed over in the launching intent as a vertical list that the user
 * reorders by long-press dragging. The activity and its adapter share one list object, so each
 * drag swaps entries in the same data the rows are bound from. Each row shows the clip name, a
 * line built from artist, formatted duration and size, and a trim icon wired to a
 * MergeCutClickListener. ButterKnife.bind attaches the companion binding that handles the back and
 * merge buttons.
 */
package audio.extractor.audio_extractor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.callbacks.MergeCutClickListener;

import app.share.AudioClip;
import app.share.MediaList;

import audio.extractor.audio_extractor.R;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioMergeDragDropActivity extends AppCompatActivity
{

    public RecyclerView recyclerView;


    /**
     * Same list object the adapter holds as items, so the swaps made in onMove are what the
     * adapter binds; it starts empty and is filled once in onCreate.
     */
    public List<AudioClip> files;
    /**
     * Created by the binding's merge click handler each time the merge bottom sheet opens; null
     * until then.
     */
    public BottomSheetDialog dialog;



    public MergeAdapter adapter;


    // drag in all four directions (up, down, start, end), swiping disabled
    public ItemTouchHelper.SimpleCallback touchCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Positions are read when the move happens: dragging the first row down over the
            // second gives 0 and 1, and the two clips trade places in files.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            Collections.swap(AudioMergeDragDropActivity.this.files, fromPosition, toPosition);
            // The data swap has to come first, because any row bound after the notification reads
            // its clip from files.
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            // The move has already been applied and reported above, so it is reported as done.
            return true;
        }

        // The swipe flags passed to the constructor are 0, so this is never called.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_merge_drag_drop);
        ButterKnife.bind(this,getWindow().getDecorView());

        files = new ArrayList<>();

        // Without extras, files stays empty and the list shows no rows; with extras, a MediaList
        // is expected under "selectedfiles".
        if(getIntent().getExtras() != null)
        {
            MediaList mediaList = (MediaList)getIntent().getSerializableExtra("selectedfiles");
            files.addAll(mediaList.items);
        }


        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        adapter = new MergeAdapter(files);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // ItemTouchHelper's default callback starts a drag on long press, which is what the toast
        // in MergeViewHolder tells the user.
        new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);
    }



    public class MergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        public List<AudioClip> items;
        public final AudioMergeDragDropActivity activity = AudioMergeDragDropActivity.this;

        public MergeAdapter(List<AudioClip> items)
        {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_drop, parent, false);
            return new MergeViewHolder(v);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            MergeViewHolder mh = (MergeViewHolder)holder;

            // An empty duration string drops the time part; otherwise artist "X", duration
            // "185000" and size "3.2 MB" give "X - 03:05 - 3.2 MB".
            if(items.get(position).duration.equals(""))
            {
                mh.durationView.setText(items.get(position).artist + " - " + items.get(position).size);
            }
            else
            {
                mh.durationView.setText(items.get(position).artist + " - " + formatDuration(Long.parseLong(items.get(position).duration)) + " - " + items.get(position).size);
            }
            mh.titleView.setText(items.get(position).name);

            // The listener reads the row's position when tapped, since a drag moves rows without
            // binding them again.
            mh.trimButton.setOnClickListener(new MergeCutClickListener(this,mh));
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MergeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {

            public TextView titleView;
            public TextView durationView;
            public ImageView trimButton;

            public MergeViewHolder(View v)
            {
                super(v);
                titleView = v.findViewById(R.id.tv_title);
                durationView = v.findViewById(R.id.tv_duration);
                trimButton = v.findViewById(R.id.iv_trim);
                // Tapping the row body only shows a hint; reordering needs a long press.
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v)
            {
                Toast.makeText(v.getContext() , "long press and drag item for change music order`",Toast.LENGTH_SHORT).show();
            }


        }

    }


    /**
     * Turns milliseconds into [h:]mm:ss, with hours unpadded and shown only when above 0: 3725000
     * gives hours 1, rest 125000, minutes 2 and seconds 5, so "1:02:05". The int cast on rest
     * comes before the division, which holds because rest is below 3600000.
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

}
