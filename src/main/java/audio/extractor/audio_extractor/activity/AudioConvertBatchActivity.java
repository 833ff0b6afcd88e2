/*
 * Shows the audio clips passed in through the intent as a list the user can reorder by dragging,
 * for converting them as a batch. onCreate binds the format tab views, copies the clips from the
 * "selectedfiles" MediaList into files, and hands that same list to TrackAdapter. The drag
 * callback swaps entries in that shared list, so the adapter's rows follow the new order. Each row
 * shows title, artist, optional duration and size, and has a trim button with its own listener.
 * resetBottomTabs puts every output format tab back into its unselected look.
 */
package audio.extractor.audio_extractor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;

import app.audio.callbacks.ConvertBatchCutClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.share.AudioClip;
import app.share.MediaList;

import app.ui.TextBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioConvertBatchActivity extends AppCompatActivity {


    /**
     * Check icons, one per output format; resetBottomTabs hides every one of them.
     */
    @BindView(R.id.iv_bottom_mp3)
    public ImageView iv_bottom_mp3;

    @BindView(R.id.iv_bottom_aac)
    public ImageView iv_bottom_aac;

    @BindView(R.id.iv_bottom_wav)
    public ImageView iv_bottom_wav;

    @BindView(R.id.iv_bottom_m4a)
    public ImageView iv_bottom_m4a;

    @BindView(R.id.iv_bottom_mp4)
    public ImageView iv_bottom_mp4;

    @BindView(R.id.iv_bottom_wma)
    public ImageView iv_bottom_wma;

    @BindView(R.id.iv_bottom_asf)
    public ImageView iv_bottom_asf;

    /**
     * Each format has two labels, and resetBottomTabs turns both black.
     */
    @BindView(R.id.tv_bottom_mp3_1)
    public TextView tv_bottom_mp3_1;

    @BindView(R.id.tv_bottom_mp3_2)
    public TextView tv_bottom_mp3_2;

    @BindView(R.id.tv_bottom_aac_1)
    public TextView tv_bottom_aac_1;

    @BindView(R.id.tv_bottom_aac_2)
    public TextView tv_bottom_aac_2;

    @BindView(R.id.tv_bottom_wav_1)
    public TextView tv_bottom_wav_1;

    @BindView(R.id.tv_bottom_wav_2)
    public TextView tv_bottom_wav_2;

    @BindView(R.id.tv_bottom_m4a_1)
    public TextView tv_bottom_m4a_1;

    @BindView(R.id.tv_bottom_m4a_2)
    public TextView tv_bottom_m4a_2;

    @BindView(R.id.tv_bottom_mp4_1)
    public TextView tv_bottom_mp4_1;

    @BindView(R.id.tv_bottom_mp4_2)
    public TextView tv_bottom_mp4_2;

    @BindView(R.id.tv_bottom_wma_1)
    public TextView tv_bottom_wma_1;

    @BindView(R.id.tv_bottom_wma_2)
    public TextView tv_bottom_wma_2;

    @BindView(R.id.tv_bottom_asf_1)
    public TextView tv_bottom_asf_1;

    @BindView(R.id.tv_bottom_asf_2)
    public TextView tv_bottom_asf_2;

    /**
     * Background containers of the format tabs; resetBottomTabs gives each the
     * col_videi_edit_item_un_select_bg color.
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
    /**
     * Output format in use, set to mp3 with audio/mpeg in onCreate.
     */
    public String extension;
    public String mimeType;

    public RecyclerView recyclerView;
    public TrackAdapter adapter;
    /**
     * Clip list in display order, the same object the adapter holds, so reordering it here
     * reorders the rows.
     */
    public List<AudioClip> files;

    public BottomSheetDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audio_convert_batch);

        // The @BindView fields stay null until this runs, so resetBottomTabs can only work after
        // this line.
        ButterKnife.bind(this, getWindow().getDecorView());

        files = new ArrayList<>();

        // The list is filled only when the intent carries extras; otherwise it stays empty and the
        // adapter shows no rows.
        if (getIntent().getExtras() != null) {
            MediaList result = (MediaList) getIntent().getSerializableExtra("selectedfiles");
            files.addAll(result.items);
        }

        extension = "mp3";
        mimeType = "audio/mpeg";

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets the list itself, not a copy made here, which is what lets onMove's
        // swaps show up in the rows.
        adapter = new TrackAdapter(files);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Attaching the helper is what enables long press dragging; without it onMove is never
        // called.
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(recyclerView);
    }

    // drag in all four directions, no swipe
    public ItemTouchHelper.SimpleCallback itemTouchCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            // ItemTouchHelper calls onMove each time the dragged row passes another row, so one
            // long drag becomes a chain of swaps between neighbours, each moving the item one
            // step.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            Collections.swap(files, fromPosition, toPosition);

            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);

            // The list and the view have been reordered, so the move is reported as done.
            return true;
        }

        // Left empty because the swipe directions passed above are 0, so no swipe ever reaches
        // here.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };


    public class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<AudioClip> files;
        /**
         * Reference to the outer activity, for code that gets hold of the adapter.
         */
        public final AudioConvertBatchActivity activity = AudioConvertBatchActivity.this;

        public TrackAdapter(List<AudioClip> files) {
            this.files = files;
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            // Only one view type exists, so every holder is a TrackViewHolder made in
            // onCreateViewHolder.
            TrackViewHolder trackViewHolder = (TrackViewHolder) holder;

            // An empty duration string means no length is known, so the line shows artist and size
            // only. Otherwise the duration is parsed as milliseconds, for example "125000" gives
            // artist - 02:05 - size.
            if (files.get(position).duration.equals("")) {
                trackViewHolder.durationView.setText(files.get(position).artist + " - " + files.get(position).size);
            } else {
                trackViewHolder.durationView.setText(files.get(position).artist + " - " + millisecondsToTimer(Long.parseLong(files.get(position).duration)) + " - " + files.get(position).size);
            }
            trackViewHolder.titleView.setText(files.get(position).title);
            // The listener reads the row's position when tapped, since a drag reorder moves rows
            // without binding them again.
            trackViewHolder.trimButton.setOnClickListener(new ConvertBatchCutClickListener(this, trackViewHolder));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Every row uses the item_drag_drop layout, which supplies the title, duration and
            // trim views.
            return new TrackAdapter.TrackViewHolder(TextBuilder.inflateView(parent, R.layout.item_drag_drop, parent, false));
        }

        public class TrackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {

            public TextView titleView;
            public TextView durationView;
            public ImageView trimButton;

            public TrackViewHolder(View itemView)
            {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                durationView = itemView.findViewById(R.id.tv_duration);
                trimButton = itemView.findViewById(R.id.iv_trim);
                // A tap on the row only shows the drag hint. The trim button has its own listener,
                // set in onBindViewHolder.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "long press and drag item for change music order`", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Turns milliseconds into h:mm:ss, or mm:ss when under an hour. The hour part is not padded,
     * while minutes and seconds get a leading zero when under 10.
     */
    public String millisecondsToTimer(long milliseconds)
    {
        String finalTimerString = "";
        String secondsString = "";

        // Example: 3,725,000 ms gives hours = 3,725,000 / 3,600,000 = 1.
        int hours = (int)(milliseconds / (1000 * 60 * 60));
        // The remainder is under 3,600,000, so casting it to int before dividing is exact. With
        // 3,725,000 the remainder is 125,000, and 125,000 / 60,000 = 2 minutes.
        int minutes = (int)(milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        // 125,000 % 60,000 = 5,000, which is 5 seconds, so secondsString becomes "05".
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // The hour part and its colon appear only for an hour or more, so 125,000 ms starts with
        // the minutes.
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        // Minutes under 10 get a "0" prefix through TextBuilder.concatInt, and secondsString is
        // always two digits.
        if (minutes < 10) {
            finalTimerString = finalTimerString + TextBuilder.concatInt("0", minutes) + ":" + secondsString;
        } else {
            finalTimerString = finalTimerString + TextBuilder.concatInt("", minutes) + ":" + secondsString;
        }

        return finalTimerString;
    }

    /**
     * Sets every format tab to its unselected look: unselected background, hidden check icon and
     * black labels. It touches all seven formats and reads no state, so calling it twice does no
     * harm.
     */
    public final void resetBottomTabs(){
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
}
