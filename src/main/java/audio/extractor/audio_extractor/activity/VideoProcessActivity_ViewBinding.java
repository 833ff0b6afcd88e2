/*
 * Wires a video-processing screen's views: it binds two message text views into the activity and
 * gives the back arrow and the cancel text the same click behaviour. That behaviour shows a toast,
 * asks mobile-ffmpeg to cancel, and finishes the activity. unbind undoes all of this and may run
 * only once.
 */
package audio.extractor.audio_extractor.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import audio.extractor.audio_extractor.R;

import app.util.DebouncedClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.arthenica.mobileffmpeg.Config;

public class VideoProcessActivity_ViewBinding implements Unbinder {
  public VideoProcessActivity target;

  public View viewIvBack;

  public View viewTvCancel;

  public VideoProcessActivity_ViewBinding(final VideoProcessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks either id, so both activity fields are set
    // before any click can reach them.
    target.tv_msg = Utils.castView(Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'"), R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_msg_bottom_2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_msg_bottom_2, "field 'tv_msg_bottom_2'"), R.id.tv_msg_bottom_2, "field 'tv_msg_bottom_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btn_iv_back_click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Cancel the running FFmpeg execution and leave the screen.
        Toast.makeText(target, "process cancelled", Toast.LENGTH_SHORT).show();
        Config.nativeFFmpegCancel(0L);
        target.finish();
      }
    });
    // The cancel text gets the same handler as the back arrow, so either control stops the work
    // and closes the screen.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'btn_tv_cancel_click'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Cancel the running FFmpeg execution and leave the screen.
        Toast.makeText(target, "process cancelled", Toast.LENGTH_SHORT).show();
        Config.nativeFFmpegCancel(0L);
        target.finish();
      }
    });
  }

  /**
   * Clearing target first makes a second call throw. Detaching the listeners stops the views from
   * holding handlers that reference the activity.
   */
  @Override
  public void unbind() {
    VideoProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
    target.tv_msg_bottom_2 = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
