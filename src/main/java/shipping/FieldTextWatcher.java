package shipping;

import android.text.Editable;
import android.text.TextWatcher;

import com.tellabex.android.activities.user.UserShippingAddressActivity;
import com.tellabex.android.activities.userprofile.model.ShippingAddress;
import com.tellabex.android.constants.URLConstants;
import com.tellabex.android.helper.ConnectionManager;

/**
 * Watches the address form. Kind 0 (any field) shows the labels of filled fields and rebuilds the
 * address; kind 5 (pincode) looks a complete six-digit pincode up as request 43, which fills city and
 * state.
 */
public final class FieldTextWatcher implements TextWatcher {
    public final UserShippingAddressActivity activity;
    public final int kind;

    public FieldTextWatcher(UserShippingAddressActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 5) {
            String pincode = s.toString().trim();
            if (pincode.length() == 6) {
                // the lookup writes city and pincode into the form's address, which a new address
                // only gets once every field is valid
                if (activity.newAddress == null) {
                    activity.newAddress = new ShippingAddress(null, null, "India", null, null, null, null, null, null, null);
                }
                ConnectionManager.getConnectionManager().getJsonResponse(activity, 43, URLConstants.USER_ADD_PINCODE + pincode, activity);
            }
            return;
        }
        UserShippingAddressActivity.toggleAddressLabels(activity);
        UserShippingAddressActivity.toggleCityLabel(activity);
        UserShippingAddressActivity.toggleNameLabel(activity);
        UserShippingAddressActivity.toggleMobileLabel(activity);
        UserShippingAddressActivity.togglePincodeLabel(activity);
        activity.buildShippingAddress();
    }
}
