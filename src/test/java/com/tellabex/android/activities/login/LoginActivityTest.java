/*
 * Drives LoginActivity through its e-mail-first flow against the shop's test server.
 * continueWithEmail types the address, taps continue and waits until the loginForm sheet has a
 * view. What the sheet then offers depends on whether the server knows the address. A finished
 * sign-in or sign-up leaves an auth key and the logged-in flag in the SharedPreferenceHandler
 * singleton and the activity finishing, and the next started intent shows where the user went.
 */
package com.tellabex.android.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.R;
import com.tellabex.android.activities.main.HomeActivity;
import com.tellabex.android.activities.wishlist.WishlistActivity;
import com.tellabex.android.helper.SharedPreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.login.LoginFormViews;
import shopserver.ShopServer;

/** E-mail sign-in, the wrong password, and sign-up with a phone verified by the shop's OTP. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ShopScreenTest {
    /** Types the e-mail, continues, and returns the sheet the shop's answer opens. */
    private static LoginFormViews continueWithEmail(LoginActivity activity, String email) throws InterruptedException {
        activity.emailLayout.getEditText().setText(email);
        activity.findViewById(R.id.login_continue).performClick();
        // Both loginForm and its view must exist, because callers read views from the sheet
        // straight away.
        waitFor(() -> activity.loginForm != null && activity.loginForm.getView() != null);
        return activity.loginForm;
    }

    @Test
    public void emailSignInStoresTheAuthKeyAndOpensThePath() throws Exception {
        // The path extra picks the screen opened after sign-in, and this test expects
        // WishlistActivity for it.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("path", "wishlist\"");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        LoginFormViews sheet = continueWithEmail(activity, "asha@shop.example");
        // A known address gets the password form with its forgot-password link visible.
        assertEquals(View.VISIBLE, sheet.forgotLink.getVisibility());
        sheet.passwordLayout.getEditText().setText("secret123");
        sheet.getView().findViewById(R.id.card_login).performClick();
        waitFor(activity::isFinishing);

        // Only the key's SK prefix is checked, not its whole value.
        assertTrue(SharedPreferenceHandler.getInstance().getAuthKey().startsWith("SK"));
        assertTrue(SharedPreferenceHandler.getInstance().isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WishlistActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheShopsError() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        LoginFormViews sheet = continueWithEmail(activity, "asha@shop.example");
        sheet.passwordLayout.getEditText().setText("wrong-password");
        sheet.getView().findViewById(R.id.card_login).performClick();
        // The refusal arrives as a toast, and waiting for that exact text is how the test knows
        // the request has been answered.
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));

        // A refused password leaves the user signed out and the screen open.
        assertTrue(!SharedPreferenceHandler.getInstance().isLoggedIn());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void signUpWithThePhoneVerifiedByTheShopsOtp() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        LoginFormViews sheet = continueWithEmail(activity, "ravi@shop.example");
        // For this address the sheet shows its password section together with the phone field.
        assertEquals(View.VISIBLE, sheet.passwordSection.getVisibility());
        sheet.phoneLayout.getEditText().setText("9123456780");
        sheet.primaryButton.performClick();
        // Both conditions are needed: the server must have issued an OTP for this number, and the
        // sheet must have reported sending it.
        waitFor(() -> ShopServer.lastOtp("9123456780") != null && "OTP sent to 9123456780".equals(ShadowToast.getTextOfLatestToast()));
        // The OTP is read back from the test server, so no fixed code is assumed.
        sheet.otpLayout.getEditText().setText(ShopServer.lastOtp("9123456780"));
        sheet.altButton.performClick();
        // sheet.phone holding the number marks the verification as accepted before the password is
        // entered.
        waitFor(() -> "9123456780".equals(sheet.phone));
        sheet.passwordLayout.getEditText().setText("ravi1234");
        sheet.getView().findViewById(R.id.card_login).performClick();
        waitFor(activity::isFinishing);

        assertTrue(SharedPreferenceHandler.getInstance().getAuthKey().startsWith("SK"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // With no path extra, the activity is expected to open HomeActivity.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
