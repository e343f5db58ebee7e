/*
 * Robolectric tests of the shipping address form. The first signs in through the API, fills every
 * field, waits for the pincode lookup to select the state and fill the city, then saves through
 * the confirmation dialog. The second enters an unknown pincode and checks that the form clears.
 * Both wait first for the state spinner's adapter, which is set once the states have loaded.
 */
package com.tellabex.android.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.data.network.Response;
import com.tellabex.android.data.network.models.UserData;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.helper.TempDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



/** The address form loads its states from the shop server, fills city and state from a pincode, and saves. */
@RunWith(RobolectricTestRunner.class)
public class UserShippingAddressActivityTest extends ShopScreenTest {
    @Test
    public void pincodeFillsCityAndStateAndTheAddressIsSaved() throws Exception {
        // Signing in through the app's API client gives the auth key, which is saved before the
        // form opens.
        Response<UserData> login = BlueStoneApplication.instance.appComponent.apiProvider.get()
                .login("asha@shop.example", "secret123").execute().body();
        SharedPreferenceHandler.getInstance().setAuthKey(login.getData().getAuthKey());

        ActivityController<UserShippingAddressActivity> controller =
                Robolectric.buildActivity(UserShippingAddressActivity.class).setup();
        UserShippingAddressActivity activity = controller.get();
        // The spinner has no adapter until the states arrive, and the pincode lookup selects a
        // state in it, so the test waits for the adapter first.
        waitFor(() -> activity.stateSpinner.getAdapter() != null);
        assertTrue(activity.mobileField.isEnabled());

        activity.recipientNameField.setText("Ravi Kumar");
        activity.mobileField.setText("9123456780");
        activity.addressField.setText("12 Rose Villa");
        activity.streetField.setText("MG Road");
        activity.localityField.setText("Ashok Nagar");
        activity.pincodeField.setText("560001");
        // Waits for the state that the form selects after the pincode lookup, and only then checks
        // the city.
        waitFor(() -> "Karnataka".equals(activity.stateSpinner.getSelectedItem()));
        assertEquals("Bengaluru", activity.cityField.getText().toString());

        activity.findViewById(R.id.save_shipping_address).performClick();
        // Save opens a confirmation dialog, and the address is sent through its positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        yes.performClick();
        // Waits for the activity to finish, then checks that TempDataManager's update flag is set.
        waitFor(activity::isFinishing);
        assertTrue(TempDataManager.isUpdateAddress());
    }

    @Test
    public void unknownPincodeClearsTheFieldsAndAsksForAValidOne() throws Exception {
        UserShippingAddressActivity activity = Robolectric.buildActivity(UserShippingAddressActivity.class).setup().get();
        waitFor(() -> activity.stateSpinner.getAdapter() != null);
        // The city is filled in first, so the test can see that the unknown pincode clears it.
        activity.cityField.setText("Bengaluru");

        activity.pincodeField.setText("999999");
        // Waits for the toast, then checks that pincode and city are empty and the spinner is back
        // on its first item.
        waitFor(() -> "Please enter valid pincode".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", activity.pincodeField.getText().toString());
        assertEquals("", activity.cityField.getText().toString());
        assertEquals(0, activity.stateSpinner.getSelectedItemPosition());
    }
}
