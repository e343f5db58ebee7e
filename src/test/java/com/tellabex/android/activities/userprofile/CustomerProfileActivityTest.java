package com.tellabex.android.activities.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.data.network.models.UserData;
import com.tellabex.android.helper.SharedPreferenceHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** The signed-in customer's profile shows the shop's name and e-mail; signing out there ends the session. */
@RunWith(RobolectricTestRunner.class)
public class CustomerProfileActivityTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        for (String[] f : new String[][]{{"com.tellabex.android.helper.ConnectionManager", "mConnectionManager"},
                {"com.tellabex.android.helper.SharedPreferenceHandler", "sSharedPreferenceHandler"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        server = ShopServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theProfileShowsTheUsersNameAndEmailAndSignOutEndsTheSession() throws Exception {
        UserData user = BlueStoneApplication.instance.appComponent.apiProvider.get()
                .login("asha@shop.example", "secret123").execute().body().getData();
        SharedPreferenceHandler prefs = SharedPreferenceHandler.getInstance();
        prefs.createLoginSession(user.getName(), user.getEmail(), user.getMobileNumber(), user.getUserId());
        prefs.setAuthKey(user.getAuthKey());

        CustomerProfileActivity activity = Robolectric.buildActivity(CustomerProfileActivity.class).setup().get();
        waitFor(() -> "Asha Rao".contentEquals(activity.binding.tvName.getText()));
        assertEquals("asha@shop.example", activity.binding.tvEmail.getText().toString());
        assertEquals("A", activity.binding.tvInitial.getText().toString());

        activity.findViewById(R.id.profile_sign_out).performClick();
        assertFalse(prefs.isLoggedIn());
        assertTrue(activity.isFinishing());
    }
}
