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

import d.b.c.j_2;
import d.h.c.a;
import d.p.c.l_2;
import d.p.c.o;

import app.share.AudioClip;
import app.share.MediaList;

import common.util.text.helpers.TextBuilder;
import common.view.dialog.progress.download.DownloadDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioConvertBatchActivity extends j_2 {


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
    public String extension;
    public String mimeType;

    public RecyclerView recyclerView;
    public TrackAdapter adapter;
    public List<AudioClip> files;

    public DownloadDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audio_convert_batch);

        // Views must be bound before any tab field is used, so this runs right after the layout is
        // inflated.
        ButterKnife.a(this, getWindow().getDecorView());

        files = new ArrayList<>();

        // The list stays empty when the intent has no extras; with extras present, the
        // "selectedfiles" entry must hold a MediaList, or the cast or the addAll call fails.
        if (getIntent().getExtras() != null) {
            MediaList result = (MediaList) getIntent().getSerializableExtra("selectedfiles");
            files.addAll(result.items);
        }

        // MP3 is the initial output format until another tab is chosen.
        extension = "mp3";
        mimeType = "audio/mpeg";

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is given the same list object that the drag callback swaps, so both always
        // agree on the order.
        adapter = new TrackAdapter(files);
        recyclerView.setAdapter(adapter);

        l_2 dividerItemDecoration = new l_2(this, 1);
        recyclerView.g(dividerItemDecoration);

        new o(itemTouchCallback).i(recyclerView);
    }

    // drag in all four directions, no swipe
    public o.g_2 itemTouchCallback = new o.g_2(51, 0) {
        @Override
        public boolean g(RecyclerView recyclerView, RecyclerView.b0 viewHolder, RecyclerView.b0 target) {

            // Both positions are read before the swap, so the list and the adapter notification
            // use the same pair of indices.
            int fromPosition = viewHolder.e();
            int toPosition = target.e();

            // The adapter holds this same list instance, so swapping here reorders what the
            // adapter shows without copying.
            Collections.swap(files, fromPosition, toPosition);

            recyclerView.getAdapter().a_4.c(fromPosition, toPosition);

            // Returning false reports the move as not handled, even though the list and the view
            // have already been reordered.
            return false;
        }

        @Override
        public void h(RecyclerView.b0 viewHolder, int direction) {
        }
    };


    /**
     * Adapter over the activity's clip list; rows show a title, a duration line and a trim button
     * bound to the row position.
     */
    public class TrackAdapter extends RecyclerView.e_2 {

        public List<AudioClip> files;

        public TrackAdapter(List<AudioClip> files) {
            this.files = files;
        }

        @Override
        public int c() {
            return files.size();
        }

        @Override
        public void f(RecyclerView.b0 holder, final int position)
        {
            TrackViewHolder trackViewHolder = (TrackViewHolder) holder;

            // An empty duration string means no length is known, so the row shows only the leading
            // and trailing info; any other value must parse as a long or Long.parseLong throws.
            if (files.get(position).duration.equals("")) {
                trackViewHolder.durationView.setText(files.get(position).artist + " - " + String.valueOf(files.get(position).album));
            } else {
                trackViewHolder.durationView.setText(files.get(position).artist + " - " + millisecondsToTimer(Long.parseLong(files.get(position).duration)) + " - " + String.valueOf(files.get(position).album));
            }
            trackViewHolder.titleView.setText(files.get(position).title);
            // The listener keeps the position from bind time, so after a drag reorder it points at
            // the clip now in that slot only once the row is rebound.
            trackViewHolder.trimButton.setOnClickListener(new ConvertBatchCutClickListener(this, position));
        }

        @Override
        public RecyclerView.b0 g(ViewGroup parent, int viewType)
        {
            return new TrackAdapter.TrackViewHolder(TextBuilder.inflate(parent, R.layout.item_drag_drop, parent, false));
        }

        public class TrackViewHolder extends RecyclerView.b0 implements View.OnClickListener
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
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "long press and drag item for change music order`", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public String millisecondsToTimer(long milliseconds)
    {
        String finalTimerString = "";
        String secondsString = "";

        // Hours are not capped at 24, so 90,000,000 ms gives 25 hours and the result reads
        // "25:00:00".
        int hours = (int)(milliseconds / (1000 * 60 * 60));
        // The cast applies to the remainder before the division, which is still exact because the
        // remainder is below one hour and fits in an int.
        int minutes = (int)(milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        // Example: 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, formatted as "1:02:05".
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // The hour field and its colon appear only when there is at least one full hour, so 65,000
        // ms formats as "01:05".
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        // Minutes and seconds are always padded to two digits; hours are never padded.
        if (minutes < 10) {
            finalTimerString = finalTimerString + TextBuilder.join("0", minutes) + ":" + secondsString;
        } else {
            finalTimerString = finalTimerString + TextBuilder.join("", minutes) + ":" + secondsString;
        }

        return finalTimerString;
    }

    /**
     * Puts every format tab back in the unselected state: unselected background, check icon hidden
     * and black labels. A caller then highlights only the chosen tab.
     */
    public final void resetBottomTabs(){
        l_bottom_mp3_child.setBackgroundColor(a.b(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_aac_child.setBackgroundColor(a.b(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_wav_child.setBackgroundColor(a.b(this, R.color.col_videi_edit_item_un_select_bg));

        l_bottom_m4a_child.setBackgroundColor(a.b(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_mp4_child.setBackgroundColor(a.b(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_wma_child.setBackgroundColor(a.b(this, R.color.col_videi_edit_item_un_select_bg));
        l_bottom_asf_child.setBackgroundColor(a.b(this, R.color.col_videi_edit_item_un_select_bg));

        iv_bottom_mp3.setVisibility(View.GONE);
        iv_bottom_aac.setVisibility(View.GONE);
        iv_bottom_wav.setVisibility(View.GONE);

        iv_bottom_m4a.setVisibility(View.GONE);
        iv_bottom_mp4.setVisibility(View.GONE);
        iv_bottom_wma.setVisibility(View.GONE);
        iv_bottom_asf.setVisibility(View.GONE);
        tv_bottom_mp3_1.setTextColor(a.b(this, R.color.black));
        tv_bottom_mp3_2.setTextColor(a.b(this, R.color.black));
        tv_bottom_aac_1.setTextColor(a.b(this, R.color.black));
        tv_bottom_aac_2.setTextColor(a.b(this, R.color.black));
        tv_bottom_wav_1.setTextColor(a.b(this, R.color.black));
        tv_bottom_wav_2.setTextColor(a.b(this, R.color.black));
        tv_bottom_m4a_1.setTextColor(a.b(this, R.color.black));
        tv_bottom_m4a_2.setTextColor(a.b(this, R.color.black));
        tv_bottom_mp4_1.setTextColor(a.b(this, R.color.black));
        tv_bottom_mp4_2.setTextColor(a.b(this, R.color.black));
        tv_bottom_wma_1.setTextColor(a.b(this, R.color.black));
        tv_bottom_wma_2.setTextColor(a.b(this, R.color.black));
        tv_bottom_asf_1.setTextColor(a.b(this, R.color.black));
        tv_bottom_asf_2.setTextColor(a.b(this, R.color.black));
    }
}
