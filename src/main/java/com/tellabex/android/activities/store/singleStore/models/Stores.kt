/*
 * Describes one store as Gson reads it from JSON, and is used as the list element in
 * StoreDetailModel's city map. Each property is filled from the JSON field named in its
 * SerializedName. Any field missing from the JSON keeps its null default, so callers must handle
 * null for every value. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.tellabex.android.activities.store.singleStore.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Stores(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("sid")
    var sid: String? = null,
    @SerializedName("storeName")
    var storeName: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("cityName")
    var cityName: String? = null,
    @SerializedName("cityGroup")
    var cityGroup: String? = null,
    @SerializedName("contactNumber")
    var contactNumber: String? = null,
    @SerializedName("postCode")
    var postCode: String? = null,
    @SerializedName("storeReviewLink")
    var storeReviewLink: String? = null,
    @SerializedName("destinationPlaceId")
    var destinationPlaceId: String? = null,
    @SerializedName("storeTimings")
    var storeTimings: String? = null,
    @SerializedName("whatsappNumber")
    var whatsappNumber: String? = null,
    @SerializedName("storeUrl")
    var storeUrl: String? = null,

    ) {
    /**
     * Lists all thirteen properties in declaration order, and prints null for any that were never
     * set.
     */
    override fun toString(): String {
        return "Stores(id=$id, sid=$sid, storeName=$storeName, address=$address, cityName=$cityName, cityGroup=$cityGroup, contactNumber=$contactNumber, postCode=$postCode, storeReviewLink=$storeReviewLink, destinationPlaceId=$destinationPlaceId, storeTimings=$storeTimings, whatsappNumber=$whatsappNumber, storeUrl=$storeUrl)"
    }


}
