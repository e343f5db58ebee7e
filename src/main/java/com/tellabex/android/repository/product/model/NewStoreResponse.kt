/*
 * Describes one store using text fields, with coordinates kept as strings, plus a list of nearby
 * stores.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

/**
 * Only storeId and allNearbyStores are non-null, and isSelected is JVM-transient with a default of
 * true.
 */
@Keep
data class NewStoreResponse(
    var storeName: String?,
    var cityName: String?,
    var latitude: String?,
    var longitude: String?,
    var description: String?,
    var destinationPlaceId: String?,
    var storeAddress: String?,
    var contactNumber: String?,
    var whatsappNumber: String?,
    var postCode: String?,
    var storeTimings: String?,
    var emailList: String?,
    var storeId: Int,
    @Transient var isSelected: Boolean = true,
    val allNearbyStores: ArrayList<AllNearbyStore>
)
