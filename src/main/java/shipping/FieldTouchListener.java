/*
 * A touch listener shared by the form's fields: it maps the touched view to its label and makes
 * that label visible.
 */
package shipping;

import android.view.MotionEvent;
import android.view.View;

import com.tellabex.android.activities.user.UserShippingAddressActivity;

/**
 * Shows a field's label as soon as the field is touched; the touch itself goes on to the field.
 */
public final class FieldTouchListener implements View.OnTouchListener {
    public final UserShippingAddressActivity activity;

    public FieldTouchListener(UserShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UserShippingAddressActivity a = activity;
        // Views are matched by reference against the activity's fields; a view that matches none
        // gives null, and nothing changes.
        View label = v == a.mobileField ? a.mobileLabel : v == a.cityField ? a.cityLabel
                : v == a.pincodeField ? a.pincodeLabel : v == a.addressField ? a.addressLabel
                : v == a.recipientNameField ? a.recipientLabel : v == a.localityField ? a.localityLabel
                : v == a.streetField ? a.streetLabel : v == a.landmarkField ? a.landmarkLabel : null;
        if (label != null) {
            label.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
