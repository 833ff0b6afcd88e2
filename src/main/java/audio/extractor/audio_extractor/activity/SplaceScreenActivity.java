/*
 * Startup screen that forces light mode, offers a bottom sheet of terms and privacy links, and
 * then exits, warns about connectivity, or moves on to MainActivity. onCreate first checks an
 * "EXIT" extra and finishes at once when it is true. Otherwise it checks the active network. When
 * a network is found, callAction seeds two preference defaults and starts MainActivity after 600
 * ms. Without a network, a dialog appears whose only button finishes the screen. privacyDialog
 * lives on the activity so the listener classes, which are given the activity, can reach the
 * sheet.
 */
package audio.extractor.audio_extractor.activity;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import audio.extractor.audio_extractor.R;

import app.audio.callbacks.PrivacyClickListener;
import app.audio.callbacks.PrivacyDialogCloseListener;
import app.audio.callbacks.TermsClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SplaceScreenActivity extends AppCompatActivity {
    public BottomSheetDialog privacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace_screen);
        // MODE_NIGHT_NO is an app-wide default, so it forces the light theme for the app's
        // AppCompat activities, not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView textView = (TextView) findViewById(R.id.tv_conditon);
        textView.setText("By continuing, you agree to App's Conditions of Use and Privacy Policy");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inflates a fresh sheet and replaces privacyDialog. The close, terms and
                // privacy row listeners all receive this activity.
                View bottomSheetView = getLayoutInflater().inflate(R.layout.l_bottom_privacy_tearm, null);
                privacyDialog = new BottomSheetDialog(SplaceScreenActivity.this);
                LinearLayout closeButton = bottomSheetView.findViewById(R.id.l_close);
                closeButton.setOnClickListener(new PrivacyDialogCloseListener(SplaceScreenActivity.this));
                LinearLayout termsButton = bottomSheetView.findViewById(R.id.l_tearms);
                termsButton.setOnClickListener(new TermsClickListener(SplaceScreenActivity.this));
                LinearLayout privacyButton = bottomSheetView.findViewById(R.id.l_privcy);
                privacyButton.setOnClickListener(new PrivacyClickListener(SplaceScreenActivity.this));
                privacyDialog.setContentView(bottomSheetView);
                privacyDialog.show();
            }
        });

        // Starting this screen with "EXIT" set to true makes it finish immediately, skipping the
        // connectivity check and the move to MainActivity.
        Boolean isBack = getIntent().getBooleanExtra("EXIT", false);
        if (isBack) {
            finish();
        } else {
            Application application = getApplication();
            boolean isConnected;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
                // On API 23 and above, the active network's capabilities are read. Older versions
                // fall back to NetworkInfo.isConnected on the active network.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork == null) {
                        isConnected = false;
                    } else {
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        // A network counts as connected when it uses Wi-Fi, cellular, Ethernet or
                        // Bluetooth transport; internet access is not checked. For example, a
                        // Wi-Fi network gives true, and a null active network or null capabilities
                        // gives false.
                        isConnected = capabilities != null
                                && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
                    }
                } else {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                }
            } catch (Exception e) {
                // A failed check is treated as connected
                isConnected = true;
            }
            // When offline, callAction is never reached, and the dialog's button finishes the
            // screen.
            if (!isConnected) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SplaceScreenActivity.this);
                builder.setTitle("No Internet Connection");
                builder.setIcon(R.drawable.round_signal_cellular_connected_no_internet_4_bar_black_24dp);
                builder.setMessage("Please check your connection and try again.");
                builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else
                callAction();
        }
    }

    /**
     * Writes preference defaults only where missing, then starts MainActivity after a 600 ms
     * delay. Both edits are sent in a single apply call, which writes to disk asynchronously.
     */
    void callAction() {
        // The preference file is named from the folderName string resource, so other screens must
        // use the same name to read these keys.
        SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.folderName), MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String reviewDone = prefs.getString("IsReviewDone", "");
        // An absent or empty "IsReviewDone" becomes "0". Any other stored value is kept.
        if (reviewDone.equals(""))
            editor.putString("IsReviewDone", "0");

        // 100 is the fallback for a missing key, so a missing "AddTotal" and a stored 100 both
        // become 0. For example, a stored 100 is reset to 0, while a stored 5 stays unchanged.
        int addTotal = prefs.getInt("AddTotal", 100);
        if (addTotal == 100)
            editor.putInt("AddTotal", 0);
        editor.apply();

        // The handler posts to the main looper. After 600 ms it starts MainActivity and finishes
        // this screen, so Back does not return to the splash.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(SplaceScreenActivity.this, MainActivity.class);
                startActivity(mainIntent);
                finish();
            }
        }, 600);
    }

}
