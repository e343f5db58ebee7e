package com.tellabex.android.activities.store.singleStore.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * Every field is nullable and defaults to null, so Stores() with no arguments is valid.
 */
@Keep
data class Stores(
    @b_2("id")
    var id: Int? = null,
    @b_2("sid")
    var sid: String? = null,
    @b_2("storeName")
    var storeName: String? = null,
    @b_2("address")
    var address: String? = null,
    @b_2("cityName")
    var cityName: String? = null,
    @b_2("cityGroup")
    var cityGroup: String? = null,
    @b_2("contactNumber")
    var contactNumber: String? = null,
    @b_2("postCode")
    var postCode: String? = null,
    @b_2("storeReviewLink")
    var storeReviewLink: String? = null,
    @b_2("destinationPlaceId")
    var destinationPlaceId: String? = null,
    @b_2("storeTimings")
    var storeTimings: String? = null,
    @b_2("whatsappNumber")
    var whatsappNumber: String? = null,
    @b_2("storeUrl")
    var storeUrl: String? = null,

    ) {
    /**
     * This replaces the generated toString, so new properties must be added here by hand. The
     * output includes address and phone numbers.
     */
    override fun toString(): String {
        return "Stores(id=$id, sid=$sid, storeName=$storeName, address=$address, cityName=$cityName, cityGroup=$cityGroup, contactNumber=$contactNumber, postCode=$postCode, storeReviewLink=$storeReviewLink, destinationPlaceId=$destinationPlaceId, storeTimings=$storeTimings, whatsappNumber=$whatsappNumber, storeUrl=$storeUrl)"
    }


}
