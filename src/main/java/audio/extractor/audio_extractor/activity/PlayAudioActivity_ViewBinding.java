/*
 * Wires the audio player screen's views and click handlers into a PlayAudioActivity, and detaches
 * them in unbind. The constructor looks up each required view under the given root view. It stores
 * the play button and four text views on the activity and attaches debounced click listeners for
 * play/pause, back and done. The three clickable views are kept in fields so unbind can clear
 * their listeners. unbind may run only once, since a second call throws.
 */
package audio.extractor.audio_extractor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayAudioActivity_ViewBinding implements Unbinder {
  public PlayAudioActivity target;

  public View imgPlayView;

  public View ivBackView;

  public View ivDoneView;

  public PlayAudioActivity_ViewBinding(final PlayAudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is absent, so
    // the layout must contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'btn_imgPlay_click'");
    target.imgPlay = Utils.castView(view, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The play button toggles playback. When the video is playing, it pauses and shows the
        // play icon. Otherwise it restarts playback, shows the pause icon and resumes progress
        // updates.
        if (target.videoView.isPlaying()) {
          if (target.videoView != null) {
            target.videoView.pause();
            target.imgPlay.setBackgroundResource(R.drawable.play_round);
          }
        } else if (target.videoView != null) {
          // Any pending progressUpdater is removed before a new one is posted, so repeated taps
          // keep a single update loop running. The first update comes 100 ms after start.
          target.handler.removeCallbacks(target.progressUpdater);
          target.videoView.start();
          target.imgPlay.setBackgroundResource(R.drawable.paush_round);
          target.handler.postDelayed(target.progressUpdater, 100L);
        }
      }
    });
    target.tv_start_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'"), R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.castView(Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'"), R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_title_audio = Utils.castView(Utils.findRequiredView(source, R.id.tv_title_audio, "field 'tv_title_audio'"), R.id.tv_title_audio, "field 'tv_title_audio'", TextView.class);
    target.tv_title_audio_sub = Utils.castView(Utils.findRequiredView(source, R.id.tv_title_audio_sub, "field 'tv_title_audio_sub'"), R.id.tv_title_audio_sub, "field 'tv_title_audio_sub'", TextView.class);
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
        // An empty type opens the output folder screen with CLEAR_TOP, which finishes the
        // activities above an existing instance of it in the task. Any other type just closes this
        // screen. type must be non-null here.
        if (target.type.equals("")) {
          Intent intent = new Intent(target.getApplicationContext(), MyOutputFolderActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          target.startActivity(intent);
        } else {
          target.finish();
        }
      }
    });
  }

  @Override
  public void unbind() {
    PlayAudioActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPlay = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_title_audio = null;
    target.tv_title_audio_sub = null;

    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDoneView.setOnClickListener(null);
    ivDoneView = null;
  }
}
