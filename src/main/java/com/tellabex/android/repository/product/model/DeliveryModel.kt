/*
 * Read-only delivery result where status, auth_key and both flags are always set, while city, edd,
 * pincode and storeResponse may be null.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

/**
 * Here pincode is a nullable String, unlike the Int pincode in DeliveryDateInfo.
 */
@Keep
data class DeliveryModel(
    val auth_key: String,
    val city: String?,
    val edd: String?,
    val isNddPincode: Boolean,
    val ndd: Boolean,
    val pincode: String?,
    val status: String,
    val storeResponse: StoreResponse?
)
