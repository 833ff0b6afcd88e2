package app.audio.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.other.ModelVersion;

import d.b.c.g_2;
import h.a.h_2;
import h.a.l.b_2;

import java.util.List;

/**
 * Observer for the version list. Every terminal path hides the progress bar, so a new terminal
 * path must also hide it or the bar keeps spinning.
 */
public class VersionCheckObserver implements h_2 {
    private final MyOutputFolderActivity activity;

    public VersionCheckObserver(MyOutputFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b(Throwable th) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "App is currently down for maintenance", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void d(Object value) {
        // Unchecked cast. A non-list payload throws ClassCastException here, before the progress
        // bar is hidden.
        List<ModelVersion> music = (List<ModelVersion>) value;
        activity.progressBar.setVisibility(View.GONE);
        // A null or empty list is treated the same as an error and shows the maintenance toast.
        if (music == null || music.size() == 0) {
            Toast.makeText(activity, "App is currently down for maintenance", Toast.LENGTH_SHORT).show();
        } else {
            // Throws NumberFormatException if the version string resource is not a plain integer.
            // Only the first list entry is compared.
            int version = Integer.parseInt(activity.getString(R.string.version));
            if (version < music.get(0).getVersion()) {
                g_2.a alert = new g_2.a(activity);
                AlertController.b_2 params = alert.a;
                params.e = "New version available";
                params.g = "There is a new version available for download! Please update it to the latest version.";
                params.h = "Update";
                params.i = new RateAppListener(this);
                // The update dialog cannot be dismissed by back or an outside tap. It is only
                // shown when the remote version is higher.
                params.l = false;
                alert.a().show();
            }
        }
    }

    @Override
    public void e(b_2 d) {
        // The subscription is handed to the activity so that it can be disposed with it.
        activity.disposable.d(d);

    }
}
