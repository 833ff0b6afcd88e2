package app.util;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
 /**
  * Static, so one accepted click blocks every debounced listener, not just this one.
  */
 public static boolean enabled = true;

 // Further clicks are ignored until the posted reset task has run.
 @Override
 public final void onClick(final View view) {
  if (enabled) {
   // Cleared before the handler runs, so repeated taps are dropped until the reset.
   enabled = false;
   view.post(ClickResetTask.instance);
   onSingleClick(view);
  }
 }

 public abstract void onSingleClick(View view);
}
