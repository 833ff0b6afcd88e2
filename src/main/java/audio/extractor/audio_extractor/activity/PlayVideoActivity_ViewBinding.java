/*
 * Attaches debounced click handlers to the back and done buttons of the video player screen, and
 * removes them on unbind. Back closes the screen, and done opens the output folder screen. No
 * activity fields are assigned, so unbind only clears the two listeners, and it may be called
 * once.
 */
package audio.extractor.audio_extractor.activity;

import android.content.Intent;
import android.view.View;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  public PlayVideoActivity target;

  public View ivBackView;

  public View ivDoneView;

  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btn_iv_back_click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_done, "method 'btn_iv_done_click'");
    ivDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // With CLEAR_TOP, if the output folder screen is already in the task, the activities above
        // it, including this one, are finished rather than a second copy being stacked.
        Intent intent = new Intent(target.getApplicationContext(), MyOutputFolderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        target.startActivity(intent);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target makes any later unbind call throw.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDoneView.setOnClickListener(null);
    ivDoneView = null;
  }
}
