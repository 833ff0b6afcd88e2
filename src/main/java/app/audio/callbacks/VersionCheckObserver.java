/*
 * Observes a version check for the output folder screen, and each of its result callbacks hides
 * the progress bar. An error, or a null or empty list, shows a maintenance toast. A newer version
 * shows an update dialog that cannot be cancelled, and its Update button is handled by
 * RateAppListener. Subscriptions are added to the activity's disposable container.
 */
package app.audio.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import audio.extractor.audio_extractor.R;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;
import audio.extractor.audio_extractor.other.ModelVersion;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class VersionCheckObserver implements Observer<List<ModelVersion>> {
    public final MyOutputFolderActivity activity;

    public VersionCheckObserver(MyOutputFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable th) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "App is currently down for maintenance", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(List<ModelVersion> versions) {
        activity.progressBar.setVisibility(View.GONE);
        if (versions == null || versions.size() == 0) {
            Toast.makeText(activity, "App is currently down for maintenance", Toast.LENGTH_SHORT).show();
        } else {
            // The app's own version is a string resource parsed as an int. Only the list's first
            // entry is compared: app 12 against 13 shows the dialog, while 13 against 13 does not.
            int version = Integer.parseInt(activity.getString(R.string.version));
            if (version < versions.get(0).getVersion()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle("New version available");
                alert.setMessage("There is a new version available for download! Please update it to the latest version.");
                alert.setPositiveButton("Update", new RateAppListener(this));
                alert.setCancelable(false);
                alert.create().show();
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.disposable.add(d);

    }
}
