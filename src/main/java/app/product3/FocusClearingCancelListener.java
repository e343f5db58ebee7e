/*
 * Clears focus from the product activity's pincode field when a dialog is cancelled, by back press
 * or outside touch, but not on a plain dismiss.
 */
package app.product3;

import android.content.DialogInterface;

import com.tellabex.android.activities.product.ProductDescriptionActivity;

public final class FocusClearingCancelListener implements DialogInterface.OnCancelListener {
	
	public final ProductDescriptionActivity activity;
	
	public FocusClearingCancelListener(ProductDescriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.pincodeEditText.clearFocus();
	}
	
}
