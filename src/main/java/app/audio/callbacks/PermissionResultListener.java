/*
 * Dexter listener for one permission requested from the main screen. When the permission is
 * granted, it opens the output folder screen. When it is permanently denied, it shows a toast
 * pointing the user to settings. When a rationale is due, it continues the request without showing
 * any explanation first.
 */
package app.audio.callbacks;

import android.content.Intent;
import android.widget.Toast;

import audio.extractor.audio_extractor.activity.MainActivity;
import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class PermissionResultListener implements PermissionListener {
    public final MainActivity activity;
    public PermissionResultListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        Intent intent = new Intent(activity, MyOutputFolderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // A denial that is not permanent does nothing, so the user can trigger the request again.
        if(permissionDeniedResponse.isPermanentlyDenied()){
            Toast.makeText(activity,"Please allow the Permission from Setting",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continuing the token lets the system permission dialog appear again instead of stopping
        // the request at the rationale step.
        permissionToken.continuePermissionRequest();
    }
}
