/*
 * Holds a SKU's code, size, optional delivery date info and display size.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class SkuDetails(
	var skuCode: String,
	var size: String,
	var deliveryDateInfo: DeliveryDateInfo?,
	var displaySize: String?
)
