/*
 * Shares the output file through the system chooser. It hides the actions sheet, builds an
 * ACTION_SEND intent of any type whose stream is a FileProvider content URI, and grants the
 * receiving app read access to that URI.
 */
package app.share;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import audio.extractor.audio_extractor.other.MyoutputFragment;

import java.io.File;

public class ShareClickListener implements  View.OnClickListener{

      public final MyoutputFragment fragment;
      public final String filePath;

    public ShareClickListener(MyoutputFragment fragment, String filePath) {

        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        fragment.loader.hide();
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            File file = new File(filePath);
            // The authority is the package name plus ".provider", so it must match the app's
            // declared FileProvider; a file outside its configured paths makes this throw.
            Uri shareFile = FileProvider.getUriForFile(fragment.getActivity(), fragment.getActivity().getApplicationContext().getPackageName() + ".provider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareFile);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(Intent.createChooser(shareIntent, "Share File"));
            fragment.loader.hide();
        } catch (Exception e) {
            fragment.loader.hide();
            e.getMessage();
        }
    }
}
