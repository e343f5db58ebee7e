/*
 * Carries one store's location, contact and timing data as an immutable value; fields typed Any
 * accept any value, so their type must be checked before use.
 */
package com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models

import androidx.annotation.Keep

@Keep
data class StoreDetails(
    val allNearbyStores: Any,
    val cityName: String,
    val contactNumber: String,
    val description: String,
    val destinationPlaceId: String,
    val directContactAllowed: Any,
    val emailList: Any,
    val latitude: String,
    val longitude: String,
    val postCode: Any,
    val storeAddress: String,
    val storeId: Any,
    val storeName: String,
    val storeTimings: Any,
    val timings: String,
    val whatsappNumber: String
)
