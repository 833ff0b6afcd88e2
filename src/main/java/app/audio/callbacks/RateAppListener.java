package app.audio.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page for this app's own package name through the market: scheme.
 */
public class RateAppListener implements DialogInterface.OnClickListener 
 {
     private final VersionCheckObserver holder;
     public RateAppListener(VersionCheckObserver holder) 
     {
         this.holder=holder;
     }

     @Override
     public void onClick(DialogInterface dialogInterface, int i) {
         // Without an app that can handle market: links, startActivity throws
         // ActivityNotFoundException.
         String stringBuilder = "market://details?id=" + this.holder.activity.getPackageName();
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder));
         this.holder.activity.startActivity(intent);
     }
 }
