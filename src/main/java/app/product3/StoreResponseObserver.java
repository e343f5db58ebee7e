/*
 * Receives each store response update as a lifecycle Observer and reads the product detail
 * activity's static last product code on every change.
 */
package app.product3;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.tellabex.android.activities.browsepage.browse_page.models.StoreAndTahResponse;
import com.tellabex.android.activities.product.ProductDetailActivity;

/**
 * Observes {@link StoreAndTahResponse} updates.
 */
public final class StoreResponseObserver implements Observer<StoreAndTahResponse> {
	
	
	@Override
	public void onChanged(@NonNull StoreAndTahResponse storeAndTahResponse) {
		final String currentProduct = ProductDetailActivity.lastProductCode;
	}
}
