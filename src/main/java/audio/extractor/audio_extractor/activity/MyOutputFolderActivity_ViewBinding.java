/*
 * Binds MyOutputFolderActivity's tab bar and pager fields from the layout, casting each view to
 * its expected type, and makes the close button behave like Back. unbind nulls those fields,
 * detaches the listener, and throws if it is called a second time.
 */
package audio.extractor.audio_extractor.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MyOutputFolderActivity_ViewBinding implements Unbinder {
    public MyOutputFolderActivity target;
    public View closeView;

    public MyOutputFolderActivity_ViewBinding(final MyOutputFolderActivity target, View source) {
        this.target = target;
        // castView fails with an exception naming the field when the found view is not a
        // TabLayout.
        target.tabs_output_folder = Utils.castView(Utils.findRequiredView(source, R.id.tabs_output_folder, "field 'tabs_output_folder'"), R.id.tabs_output_folder, "field 'tabs_output_folder'", TabLayout.class);
        target.viewPager2 = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager2'"), R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'btn_iv_close_click'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Routing through onBackPressed means the close button also disposes subscriptions
                // and restarts MainActivity.
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        MyOutputFolderActivity target = this.target;
        this.target = null;
        if (target != null) {
            target.tabs_output_folder = null;
            target.viewPager2 = null;
            View view = this.closeView;
            view.setOnClickListener(null);
            this.closeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
