/*
 * Adapter for the home screen slider that keeps SliderItem entries in a public list. The add
 * method appends one entry and calls notifyDataSetChanged so the slider picks up the new count.
 * Each ImageHolder looks up the slider image view once, when its item view is wrapped.
 */
package app.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import audio.extractor.audio_extractor.R;

import app.slider.SliderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen slider's adapter; the item count is the size of items.
 */
public class HomeSliderAdapter extends SliderAdapter<HomeSliderAdapter.ImageHolder> {

    public List<SliderItem> items = new ArrayList<>();

    public HomeSliderAdapter(Context context) {
    }

    public class ImageHolder  extends SliderAdapter.SliderViewHolder{
        public View itemView;
        public ImageView image;
        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Direct edits to items skip this notification, so the slider's count can lag until the next
     * notify.
     */
    public void add(SliderItem item) {
        items.add(item);
        notifyDataSetChanged();
    }
}
