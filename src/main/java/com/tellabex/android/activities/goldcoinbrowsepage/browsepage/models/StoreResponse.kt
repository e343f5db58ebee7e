/*
 * Groups status flags and messages with a list of StoreDetails entries in one immutable value.
 */
package com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models

import androidx.annotation.Keep

/**
 * Kept from shrinking, as with StoreDetails.
 */
@Keep
data class StoreResponse(
    val defaultMessage: Any,
    val guessedPincode: Boolean,
    val inventoryAvailable: Boolean,
    val message: String,
    val pincode: Any,
    val showStoreBanner: Boolean,
    val storeData: Any,
    val storeDetailsList: List<StoreDetails>
)
