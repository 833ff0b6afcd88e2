/*
 * Binder that ButterKnife.bind uses for MyoutputFragment. It looks up the three required views in
 * the fragment's root, casts them and stores them on the fragment. unbind clears those fields and
 * the target, and a second unbind throws IllegalStateException.
 */
package audio.extractor.audio_extractor.other;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyoutputFragment_ViewBinding implements Unbinder {
    public MyoutputFragment target;

    public MyoutputFragment_ViewBinding(MyoutputFragment myoutputFragment, View view) {
        this.target = myoutputFragment;
        // findRequiredView throws when the layout lacks the id, naming the field in its message,
        // and castView throws when the view has the wrong class.
        myoutputFragment.rv_home = Utils.castView(Utils.findRequiredView(view, R.id.rv_home, "field 'rv_home'"), R.id.rv_home, "field 'rv_home'", RecyclerView.class);
        myoutputFragment.l_found = Utils.castView(Utils.findRequiredView(view, R.id.l_found, "field 'l_found'"), R.id.l_found, "field 'l_found'", LinearLayout.class);
        myoutputFragment.l_not_found = Utils.castView(Utils.findRequiredView(view, R.id.l_not_found, "field 'l_not_found'"), R.id.l_not_found, "field 'l_not_found'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MyoutputFragment myoutputFragment = this.target;
        if (myoutputFragment != null) {
            // The target is nulled before the fields are cleared, so a repeated unbind reaches the
            // IllegalStateException below.
            this.target = null;
            myoutputFragment.rv_home = null;
            myoutputFragment.l_found = null;
            myoutputFragment.l_not_found = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
