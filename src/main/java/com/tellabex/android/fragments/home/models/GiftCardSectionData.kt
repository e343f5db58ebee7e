/*
 * Models a gift-card home section whose items list holds GiftCardSectionDataItems entries.
 */
package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because every property has a default, a no-argument constructor exists, so a missing items key
 * leaves an empty list.
 */
@Keep
data class GiftCardSectionData(
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("bgImageUrl")
    var bgImageUrl: String? = null,
    @SerializedName("lazyload")
    var lazyload: String? = null,
    @SerializedName("blankImageUrl")
    var blankImageUrl: String? = null,
    @SerializedName("items")
    var items: ArrayList<GiftCardSectionDataItems> = ArrayList()
)
