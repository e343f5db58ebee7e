/*
 * Checks that the application Robolectric created for the test has run its whole onCreate. Both
 * static instance fields must point at it, preferences must hold an auth key, and its component
 * must supply an API service.
 */
package com.tellabex.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.test.core.app.ApplicationProvider;

import com.tellabex.android.helper.SharedPreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlueStoneApplicationTest {

    @Test
    public void onCreateRunsWhole() {
        // The cast relies on Robolectric creating the manifest's application class.
        BlueStoneApplication app = ApplicationProvider.getApplicationContext();
        assertSame(app, BlueStoneApplication.instance);
        assertSame(app, BlueStoneApplication.sInstance);
        assertNotNull(SharedPreferenceHandler.getInstance().getAuthKey());
        assertNotNull(app.appComponent.apiServiceProvider.get());
        assertNotNull(app.firebaseAnalytics);
        // the Volley queue is made by the first request
        com.tellabex.android.helper.ConnectionManager.getConnectionManager()
                .postWebEngageEvents(app, new java.util.HashMap<String, Object>());
        // The queue is only checked after the request above creates it.
        assertNotNull(app.requestQueue);
    }
}
