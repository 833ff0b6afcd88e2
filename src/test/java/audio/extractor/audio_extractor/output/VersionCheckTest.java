/*
 * Tests the version check that MyOutputFolderActivity runs when it opens. It points ApiClient's
 * shared Retrofit client at a local MockWebServer and queues one reply. It then builds the
 * activity and waits until the progress bar hides. After checking the request, it asserts the
 * outcome for that reply: an update dialog for version 2, nothing for version 1, and a maintenance
 * toast for a 500.
 */
package audio.extractor.audio_extractor.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.network.ApiClient;

import audio.extractor.audio_extractor.activity.MyOutputFolderActivity;

import com.google.gson.Gson;

import host.Device;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Device.install();
        server.start();
        // Replaces the static client the app calls through, so the check reaches this server; both
        // Gson and scalars converters are added, and Rx call adapters match the app's RxJava 2
        // calls.
        ApiClient.client = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the shared static so no later test keeps a client whose base URL is this
        // shut-down server.
        ApiClient.client = null;
        server.shutdown();
    }

    /** Opens My output against a server that answers with the given versions, until the check ends. */
    private MyOutputFolderActivity open(MockResponse answer) throws Exception {
        // The reply must be queued before the activity is built, since the check starts during
        // setup.
        server.enqueue(answer);
        MyOutputFolderActivity activity = Robolectric.buildActivity(MyOutputFolderActivity.class).setup().get();
        // The answer arrives off the main thread, so the loop sleeps and runs the main looper
        // until the progress bar leaves VISIBLE, giving up after 200 × 25 ms = 5 s.
        for (int i = 0; i < 200 && activity.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // takeRequest blocks until the app has sent its request; exactly one request is expected
        // per test.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/TeleApi/GetVersionAudioExtrect", request.getPath());
        return activity;
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // Version 2 in the reply is newer than the app's version, so the update dialog must
        // appear.
        MyOutputFolderActivity activity = open(new MockResponse().setBody("[{\"Id\":1,\"Version\":2}]"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The AlertDialog's title view carries appcompat's alertTitle id.
        assertEquals("New version available", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The positive button opens the store page for the app's own package through a market:
        // URI.
        assertEquals("market://details?id=audio.extractor.audio_extractor", store.getDataString());
    }

    @Test
    public void equalVersionShowsNoDialog() throws Exception {
        MyOutputFolderActivity activity = open(new MockResponse().setBody("[{\"Id\":1,\"Version\":1}]"));
        // An equal version ends the check quietly: the progress bar is gone and no dialog was
        // shown.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverErrorShowsMaintenanceToast() throws Exception {
        MyOutputFolderActivity activity = open(new MockResponse().setResponseCode(500));
        // The error path must also hide the progress bar, and it shows a toast instead of a
        // dialog.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("App is currently down for maintenance", ShadowToast.getTextOfLatestToast());
    }
}
