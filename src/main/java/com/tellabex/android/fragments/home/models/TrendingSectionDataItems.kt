package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

/**
 * Every field is a nullable string defaulting to null, so a no-argument instance is always
 * constructible.
 */
@Keep
data class TrendingSectionDataItems(
    @SerializedKey("title") var title: String? = null,
    @SerializedKey("description") var description: String? = null,
    @SerializedKey("imageUrl") var imageUrl: String? = null,
    @SerializedKey("link") var link: String? = null,
    @SerializedKey("bgColor") var bgColor: String? = null,
    @SerializedKey("imgBgColor") var imgBgColor: String? = null,
    @SerializedKey("lazyload") var lazyload: String? = null
)
