/*
 * Checks SharedPreferenceHandler.logoutUser against the raw "bluestone" preferences file. A
 * signed-in session with auth key, login flag, name and email is written directly, and a freshly
 * built handler then logs out. Afterwards the flag reads false, the name and email are gone, and
 * getAuthKey gives a key other than the signed-in one.
 */
package com.tellabex.android.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellabex.android.BlueStoneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceHandlerTest {

    @Test
    public void logoutUserClearsTheSessionKeys() {
        SharedPreferences pref = BlueStoneApplication.instance.getSharedPreferences("bluestone", Context.MODE_PRIVATE);
        pref.edit().putString(SharedPreferenceHandler.KEY_AUTH_KEY, "SIGNEDIN1234567890").putBoolean("IsLoggedIn", true)
                .putString(SharedPreferenceHandler.KEY_NAME, "Asha").putString(SharedPreferenceHandler.KEY_EMAIL, "asha@example.com").commit();

        // a handler on this test's application (getInstance() keeps the first one it was made with)
        SharedPreferenceHandler handler = new SharedPreferenceHandler(BlueStoneApplication.instance);
        handler.logoutUser();

        // The default of true means this passes only if the flag was written as false, not merely
        // removed.
        assertFalse(pref.getBoolean("IsLoggedIn", true));
        assertNull(pref.getString(SharedPreferenceHandler.KEY_NAME, null));
        assertNull(pref.getString(SharedPreferenceHandler.KEY_EMAIL, null));
        // a new visitor key is made on the next read
        assertNotEquals("SIGNEDIN1234567890", handler.getAuthKey());
    }
}
