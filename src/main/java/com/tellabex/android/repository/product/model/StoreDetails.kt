/*
 * Holds one store's name, description, place id, coordinates as strings, and optional city,
 * contact, address and timing fields.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class StoreDetails(
	val cityName: String?,
	val contactNumber: String?,
	val description: String,
	val destinationPlaceId: String,
	val latitude: String,
	val longitude: String,
	val storeAddress: String?,
	val storeName: String,
	val timings: String?,
	val whatsappNumber: String?
)
