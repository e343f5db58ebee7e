/*
 * Describes one store by its address, city, post code, coordinates, contacts, timings and whether
 * direct contact is allowed.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

/**
 * Every property is a val, and latitude and longitude are strings, so callers parse them before
 * any numeric use.
 */
@Keep
data class AllNearbyStore(

    val cityName: String,

    val contactNumber: String,

    val description: String,

    val destinationPlaceId: String,

    val emailList: String,

    val isDirectContactAllowed: Boolean,

    val latitude: String,

    val longitude: String,

    val postCode: String,

    val storeAddress: String,

    val storeId: Int,

    val storeName: String,

    val storeTimings: String,

    val whatsappNumber: String
)
