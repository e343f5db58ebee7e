/*
 * Makes one call through each of the app's network clients and checks that the answer lands in its
 * model. The clients are Volley through ConnectionManager, the Retrofit service from the app
 * component, and the service built by ProfileInstallerHelper. The volley helper drives
 * Robolectric's main looper in 50 ms steps until the listener reports, the caller's condition
 * holds or 20 seconds pass. The last test stores an expired session and expects the profile call
 * to end with the user logged out and the stored name removed.
 */
package com.tellabex.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.activities.browsepage.browse_page.models.BrowsePageApiResponse;
import com.tellabex.android.constants.URLConstants;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.models.home.PropertiesDetail;

import network.VolleyResponseListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import profileinstaller.ProfileInstallerHelper;
import retrofit2.Response;

/** A call through each client of the app reaches the stand-in shop server and its answer lands in the app's model. */
@RunWith(RobolectricTestRunner.class)
public class ShopServerCallsTest extends ShopScreenTest {
    /** Runs the main looper until the Volley listener has heard back (or until the condition holds). */
    private static JSONObject[] volley(String url, int differentiator, boolean[] failed, java.util.function.BooleanSupplier until) {
        // One-element arrays carry the response and the done flag out of the anonymous listener.
        JSONObject[] result = new JSONObject[1];
        boolean[] done = new boolean[1];
        ConnectionManager.getConnectionManager().getJsonResponse(BlueStoneApplication.instance, differentiator, url,
                new VolleyResponseListener() {
                    @Override
                    public void onSuccess(int d, JSONObject response) {
                        result[0] = response;
                        done[0] = true;
                    }

                    @Override
                    public void onError(int d, VolleyError error) {
                        failed[0] = true;
                        done[0] = true;
                    }
                });
        // This is a wall-clock deadline. If neither a callback nor the condition arrives within 20
        // seconds, the loop stops with result[0] still null, so the caller's asserts fail instead
        // of the test hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!done[0] && !until.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor advances the main looper's clock by 50 ms and runs what is due, which is
            // where Volley delivers to the listener.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return result;
    }

    @Test
    public void volleyGetsTheStatesList() throws Exception {
        boolean[] failed = new boolean[1];
        // The condition never holds here, so the loop waits only for a callback or the deadline.
        JSONObject response = volley(URLConstants.GET_STATE_LIST, 1, failed, () -> false)[0];
        assertFalse(failed[0]);
        assertTrue(response.getJSONObject("stateList").length() > 0);
    }

    @Test
    public void apiServiceGetsTheProperties() throws Exception {
        Response<PropertiesDetail> response = BlueStoneApplication.instance.appComponent.apiServiceProvider.get()
                .getProperties().execute();
        assertEquals(200, response.code());
        assertEquals("200", response.body().getStatus());
        assertNotNull(response.body().getCsPhoneNumber());
        // the app's headers went with the call: the server echoes the visitor key
        assertEquals(SharedPreferenceHandler.getInstance().getAuthKey(), response.body().getAuth_key());
    }

    @Test
    public void browsePageApiGetsABrowsePage() throws Exception {
        // ProfileInstallerHelper(27, 0) builds the service for browse pages; the nulls and empty
        // strings fill the remaining query arguments.
        Response<BrowsePageApiResponse> response = new ProfileInstallerHelper(27, 0).createApiService()
                .getBrowsePage("rings", 1, null, null, null, "", "").execute();
        assertEquals(200, response.code());
        assertFalse(response.body().getDesignItems().isEmpty());
    }

    @Test
    public void invalidAuthKeyLogsTheUserOut() {
        Context app = BlueStoneApplication.instance;
        app.getSharedPreferences("bluestone", Context.MODE_PRIVATE).edit()
                .putString(SharedPreferenceHandler.KEY_AUTH_KEY, "EXPIREDKEY0000000").putBoolean("IsLoggedIn", true)
                .putString(SharedPreferenceHandler.KEY_NAME, "Asha").commit();

        boolean[] failed = new boolean[1];
        // The condition ends the loop as soon as the handler reports logged out, which may come
        // before or without either listener callback.
        JSONObject[] result = volley(URLConstants.PROFILE_URL, 1, failed, () -> !SharedPreferenceHandler.getInstance().isLoggedIn());

        // No success response may be delivered for the expired key.
        assertEquals(null, result[0]);
        assertFalse(SharedPreferenceHandler.getInstance().isLoggedIn());
        assertEquals(null, app.getSharedPreferences("bluestone", Context.MODE_PRIVATE).getString(SharedPreferenceHandler.KEY_NAME, null));
    }
}
