package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

/**
 * Kept from shrinking; all properties default, so title starts as an empty list, not null.
 */
@Keep
data class StaticBannerSection(
    @SerializedKey("title") var title: ArrayList<String> = ArrayList(),
    @SerializedKey("showTitle") var showTitle: Boolean? = null,
    @SerializedKey("imageUrl") var imageUrl: String? = null,
    @SerializedKey("link") var link: String? = null,
    @SerializedKey("lazyload") var lazyload: String? = null,
    @SerializedKey("blankImageUrl") var blankImageUrl: String? = null
)
