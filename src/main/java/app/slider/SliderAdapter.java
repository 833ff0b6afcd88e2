/*
 * Base pager adapter for the image slider that recycles page holders: destroyed pages go into a
 * queue, and new pages reuse them before any layout is inflated. Page creation assumes the
 * concrete adapter is HomeSliderAdapter, reads the item at the position and loads one of two
 * background drawables into the holder's image with Glide, scaled to fit. A data change also
 * resets a circular SliderView host, and because every item reports POSITION_NONE, each
 * notifyDataSetChanged makes the pager destroy and recreate all pages.
 */
package app.slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import audio.extractor.audio_extractor.R;

import com.smarteist.autoimageslider.SliderView;

import app.share.SliderItem;
import app.share.HomeSliderAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.LinkedList;
import java.util.Queue;

public abstract class SliderAdapter<VH extends SliderAdapter.SliderViewHolder> extends PagerAdapter {

    /**
     * Wraps a page's root view; a page is matched to its view by the identity of this field.
     */
    public abstract static class SliderViewHolder {
        public final View itemView;

        public SliderViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Holders returned by destroyItem wait here, and instantiateItem takes the oldest first.
     */
    public Queue<VH> recycledHolders = new LinkedList<>();
    public interface SliderHost {
    }

    /**
     * When set, it must be a SliderView, because notifyDataSetChanged casts it to one.
     */
    public SliderHost sliderHost;

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        // reuse a recycled holder or inflate a new home slider page
        SliderViewHolder holder = recycledHolders.poll();
        if (holder == null) {
            // Only works when this adapter is a HomeSliderAdapter; any other subclass fails this
            // cast.
            HomeSliderAdapter adapter = (HomeSliderAdapter) this;
            // Inflated with no parent, so the layout root's own layout params are ignored; the
            // view is attached to the container just below.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_home_slider, null);
            // ImageHolder is an inner class, so it is created through the adapter instance.
            holder = adapter.new ImageHolder(view);
        }
        // A reused holder's view was removed in destroyItem, so it has no parent and can be added
        // again.
        parent.addView(holder.itemView);
        HomeSliderAdapter adapter = (HomeSliderAdapter) this;
        HomeSliderAdapter.ImageHolder slideHolder = (HomeSliderAdapter.ImageHolder) holder;
        SliderItem item = adapter.items.get(position);
        // the first page gets the first background, every other page the second
        RequestBuilder<?> request;
        DownsampleStrategy strategy;
        FitCenter transformation;
        if (position == 0) {
            request = Glide.with(slideHolder.itemView).load(R.drawable.home_bg_1);
            strategy = DownsampleStrategy.FIT_CENTER;
            transformation = new FitCenter();
        } else {
            request = Glide.with(slideHolder.itemView).load(R.drawable.home_bg_2);
            strategy = DownsampleStrategy.FIT_CENTER;
            transformation = new FitCenter();
        }
        // FIT_CENTER downsampling plus the FitCenter transform keep the whole drawable visible,
        // scaled to fit the image view.
        request.downsample(strategy).optionalTransform(transformation).into(slideHolder.image);
        // The holder itself is the page key that the pager passes back to isViewFromObject and
        // destroyItem.
        return holder;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((VH) object).itemView == view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (sliderHost != null) {
            SliderView sliderView = (SliderView) sliderHost;
            // Only a circular slider refreshes its wrapping adapter and goes back to the first
            // page.
            if (sliderView.circularEnabled) {
                sliderView.circularAdapter.refresh();
                sliderView.pager.selectPage(0, false);
            }
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        VH holder = (VH) object;
        container.removeView(holder.itemView);
        // The holder is queued rather than dropped, so the next instantiateItem can reuse its
        // view.
        recycledHolders.add(holder);
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as changed forces the pager to rebuild all pages on each data
        // change.
        return POSITION_NONE;
    }
}
