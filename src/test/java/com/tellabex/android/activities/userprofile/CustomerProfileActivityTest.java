/*
 * Robolectric test of the customer profile screen. It signs in through the app's API client and
 * stores the session and auth key, then opens the profile and waits for the name to load. It
 * checks the e-mail and the initial, then taps sign out, which must end the session and finish the
 * activity.
 */
package com.tellabex.android.activities.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.data.network.models.UserData;
import com.tellabex.android.helper.SharedPreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The signed-in customer's profile shows the shop's name and e-mail; signing out there ends the session. */
@RunWith(RobolectricTestRunner.class)
public class CustomerProfileActivityTest extends ShopScreenTest {
    @Test
    public void theProfileShowsTheUsersNameAndEmailAndSignOutEndsTheSession() throws Exception {
        UserData user = BlueStoneApplication.instance.appComponent.apiProvider.get()
                .login("asha@shop.example", "secret123").execute().body().getData();
        SharedPreferenceHandler prefs = SharedPreferenceHandler.getInstance();
        prefs.createLoginSession(user.getName(), user.getEmail(), user.getMobileNumber(), user.getUserId());
        prefs.setAuthKey(user.getAuthKey());

        CustomerProfileActivity activity = Robolectric.buildActivity(CustomerProfileActivity.class).setup().get();
        // The name is filled in after setup, so the test waits for it; the initial that follows is
        // the name's first letter.
        waitFor(() -> "Asha Rao".contentEquals(activity.binding.tvName.getText()));
        assertEquals("asha@shop.example", activity.binding.tvEmail.getText().toString());
        assertEquals("A", activity.binding.tvInitial.getText().toString());

        activity.findViewById(R.id.profile_sign_out).performClick();
        // Checked right after the click with no waiting, so sign-out has to clear the session and
        // finish the activity synchronously.
        assertFalse(prefs.isLoggedIn());
        assertTrue(activity.isFinishing());
    }
}
