/*
 * Opens a bottom sheet of actions for the clicked output item: the share, ringtone, notification,
 * alarm and cancel rows each get a listener holding the fragment and the item's file path. The new
 * dialog is stored in fragment.loader, which those listeners read when clicked so they can hide
 * it.
 */
package app.share;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.other.MyoutputFragment;

public class ItemMoreClickListener implements View.OnClickListener{



    public final MyoutputFragment.ItemAdapter adapter;
    public final int  position;
    public ItemMoreClickListener(MyoutputFragment.ItemAdapter adapter, int position) {

        this.adapter = adapter;
        this.position  =position;
    }

    @Override
    public void onClick(View v) {
        String filePath = adapter.items.get(position).filePath;
        MyoutputFragment fragment = adapter.fragment;
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_bottom_dialog_more, null);
        // bottom dialog with the actions for the output file
        fragment.loader = new BottomSheetDialog(fragment.getActivity());
        view.findViewById(R.id.l_share).setOnClickListener(new ShareClickListener(fragment, filePath));
        view.findViewById(R.id.l_ringtone).setOnClickListener(new RingtoneClickListener(fragment, filePath));
        view.findViewById(R.id.l_notification).setOnClickListener(new NotificationClickListener(fragment, filePath));
        view.findViewById(R.id.l_alarm).setOnClickListener(new AlarmClickListener(fragment, filePath));
        view.findViewById(R.id.tv_cancel_mpdel).setOnClickListener(new CancelClickListener(fragment));
        fragment.loader.setContentView(view);
        fragment.loader.show();
    }
}
