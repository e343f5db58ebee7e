package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * A missing items key gives an empty list, never null. The other fields stay null.
 */
@Keep
data class GiftCardSectionData(
    @SerializedKey("link")
    var link: String? = null,
    @SerializedKey("bgImageUrl")
    var bgImageUrl: String? = null,
    @SerializedKey("lazyload")
    var lazyload: String? = null,
    @SerializedKey("blankImageUrl")
    var blankImageUrl: String? = null,
    @SerializedKey("items")
    var items: ArrayList<GiftCardSectionDataItems> = ArrayList()
)
