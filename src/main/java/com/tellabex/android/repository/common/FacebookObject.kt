package com.tellabex.android.repository.common

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only mrp carries the SerializedName name annotation. Every property is nullable and mutable, so any field
 * may stay unset.
 */
@Keep
data class FacebookObject(
        var contentType: String?,
        var contentId: String?,
        var contentIds: ArrayList<String>?,
        var currency: String?,
        var category: String?,
        var numItems: String?,
        @SerializedName("MRP")
        var mrp: Double?,
        var discount: Double?,
        var platform: String?,
        var purchaseAmount: Double?,
        var url: String?,
        var contentName: String?
)
