/*
 * Binds five settings rows to actions: close, rate, share, terms and privacy. The rate handler
 * builds a new AlertDialog on each tap. It stores the dialog's view, text, rating bar and the
 * dialog itself on the activity, so the listener classes, which receive only the activity, can
 * reach them. Share sends a plain-text ACTION_SEND through a chooser. Terms and privacy open URLs
 * read from string resources with ACTION_VIEW. Each clickable view is kept in a field so unbind
 * can clear its listener once.
 */
package audio.extractor.audio_extractor.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import audio.extractor.audio_extractor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.audio.callbacks.EmptyDialogClickListener;
import app.audio.callbacks.SettingsFeedbackClickListener;
import app.audio.callbacks.RatingChangeListener;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View ivCloseView;

  public View lRateView;

  public View lShareView;

  public View lTermsView;

  public View lPrivacyView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'btn_iv_close_click'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_rate, "method 'btn_l_rate_click'");
    lRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(target);
        // The parent is null because the dialog becomes the view's parent through setView below.
        target.dialogView = LayoutInflater.from(target).inflate(R.layout.l_rateus, null);
        target.dialogText = (TextView) target.dialogView.findViewById(R.id.tv_dialog_rateus);
        target.dialogText.setText("How was your experience with us?");
        // setPadding takes raw pixels, so this spacing is 18 px on each side and varies with
        // screen density.
        target.dialogText.setPadding(18, 0, 18, 0);
        target.ratingBar = (RatingBar) target.dialogView.findViewById(R.id.r_bar_rateus);
        // These listeners get the activity rather than the dialog, so they rely on dialogView,
        // dialogText and ratingBar being assigned above before any of them fires.
        target.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(target));
        builder.setNegativeButton("NOT NOW", new EmptyDialogClickListener(target));
        builder.setPositiveButton("OK", new SettingsFeedbackClickListener(target));
        builder.setView(target.dialogView);
        // Each tap replaces rateDialog with a newly built dialog, overwriting the previous
        // reference.
        target.rateDialog = builder.create();
        target.rateDialog.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_shareApplicaton, "method 'btn_l_shareApplicaton_click'");
    lShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The store link ends with the running package name from getPackageName, so it follows
        // whatever application id the app is built with.
        String shareBody = "Hey, I found an awesome app to extract audio from video - Audio Extractor. check it now" + "\n\n" + "https://play.google.com/store/apps/details?id=" + target.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio Extractor - extract audio from video");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser shows the app picker on every share. The chooser is given an empty title
        // here.
        target.startActivity(Intent.createChooser(sendIntent, ""));
      }
    });
    view = Utils.findRequiredView(source, R.id.l_tc, "method 'btn_l_tc_click'");
    lTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        String url = target.getString(R.string.term);
        // ACTION_VIEW lets the system choose a handler for the URL. If no installed app can handle
        // it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        target.startActivity(intent);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_privacy, "method 'btn_l_privacy_click'");
    lPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        String url = target.getString(R.string.privacy);
        // Same as the terms row, but using the privacy URL resource.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        target.startActivity(intent);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target makes any later unbind call throw.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    lRateView.setOnClickListener(null);
    lRateView = null;
    lShareView.setOnClickListener(null);
    lShareView = null;
    lTermsView.setOnClickListener(null);
    lTermsView = null;
    lPrivacyView.setOnClickListener(null);
    lPrivacyView = null;
  }
}
