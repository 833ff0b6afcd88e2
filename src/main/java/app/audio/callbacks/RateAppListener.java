/*
 * Opens the app's store listing. The view intent carries a market details URI built from the
 * package name of the activity held by the given VersionCheckObserver.
 */
package app.audio.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class RateAppListener implements DialogInterface.OnClickListener 
 {
     private final VersionCheckObserver observer;
     public RateAppListener(VersionCheckObserver observer) 
     {
         this.observer=observer;
     }

     @Override
     public void onClick(DialogInterface dialogInterface, int i) {
         String url = "market://details?id=" + this.observer.activity.getPackageName();
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
         this.observer.activity.startActivity(intent);
     }
 }
