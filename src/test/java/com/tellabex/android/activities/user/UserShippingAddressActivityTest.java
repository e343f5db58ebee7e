package com.tellabex.android.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.data.network.Response;
import com.tellabex.android.data.network.models.UserData;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.helper.TempDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** The address form loads its states from the shop server, fills city and state from a pincode, and saves. */
@RunWith(RobolectricTestRunner.class)
public class UserShippingAddressActivityTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        for (String[] f : new String[][]{{"com.tellabex.android.helper.ConnectionManager", "mConnectionManager"},
                {"com.tellabex.android.helper.SharedPreferenceHandler", "sSharedPreferenceHandler"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // made again here, on the main thread, before a network thread asks for it half-built
        com.tellabex.android.helper.SharedPreferenceHandler.getInstance();
        server = ShopServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void pincodeFillsCityAndStateAndTheAddressIsSaved() throws Exception {
        Response<UserData> login = BlueStoneApplication.instance.appComponent.apiProvider.get()
                .login("asha@shop.example", "secret123").execute().body();
        SharedPreferenceHandler.getInstance().setAuthKey(login.getData().getAuthKey());

        ActivityController<UserShippingAddressActivity> controller =
                Robolectric.buildActivity(UserShippingAddressActivity.class).setup();
        UserShippingAddressActivity activity = controller.get();
        waitFor(() -> activity.stateSpinner.getAdapter() != null);
        assertTrue(activity.mobileField.isEnabled());

        activity.recipientNameField.setText("Ravi Kumar");
        activity.mobileField.setText("9123456780");
        activity.addressField.setText("12 Rose Villa");
        activity.streetField.setText("MG Road");
        activity.localityField.setText("Ashok Nagar");
        activity.pincodeField.setText("560001");
        waitFor(() -> "Karnataka".equals(activity.stateSpinner.getSelectedItem()));
        assertEquals("Bengaluru", activity.cityField.getText().toString());

        activity.findViewById(R.id.save_shipping_address).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        yes.performClick();
        waitFor(activity::isFinishing);
        assertTrue(TempDataManager.isUpdateAddress());
    }
}
