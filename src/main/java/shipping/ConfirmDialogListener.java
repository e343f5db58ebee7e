/*
 * A click listener for both buttons of one dialog, where the kind fixed at construction picks the
 * branch. The confirming branch rebuilds the address from the form, copies its ten fields into a
 * parameter map and posts it with the activity as listener. The other branch sends nothing.
 */
package shipping;

import android.content.DialogInterface;
import android.view.View;

import com.tellabex.android.activities.user.UserShippingAddressActivity;
import com.tellabex.android.activities.userprofile.model.ShippingAddress;
import com.tellabex.android.constants.URLConstants;
import com.tellabex.android.helper.ConnectionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Buttons of the "Update Shipping Address" dialog. Kind 1 (Yes) sends the form's address as request
 * 12; kind 0 (No) closes the dialog and hides the progress bar shown before it.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final UserShippingAddressActivity activity;

    public ConfirmDialogListener(int kind, UserShippingAddressActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any kind other than 1 takes the closing branch, not only 0.
        if (kind == 1) {
            // newAddress is read on the next line, so the form is rebuilt into it first.
            activity.buildShippingAddress();
            ShippingAddress address = activity.newAddress;
            Map<String, String> params = new HashMap<>();
            params.put("recipientName", address.getRecipientName());
            params.put("address", address.getAddress());
            params.put("street", address.getStreet());
            params.put("locality", address.getLocality());
            params.put("landmark", address.getLandmark());
            params.put("city", address.getCity());
            params.put("state", address.getState());
            params.put("country", address.getCountry());
            params.put("pincode", address.getPincode());
            params.put("mobilenumber", address.getMobilenumber());
            // The form stays turned off while the request runs; the activity, passed as the
            // listener, receives the answer.
            activity.setFormEnabled(false);
            ConnectionManager.getConnectionManager().postJsonWithParam(activity, 12, URLConstants.SHIPPING_ADDRESS, params, activity);
            dialog.dismiss();
        } else {
            dialog.dismiss();
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
