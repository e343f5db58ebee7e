/*
 * Holds a static banner section that Gson fills from the JSON key named in each annotation.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * A missing key leaves title as an empty list and each other field null.
 */
@Keep
data class StaticBannerSection(
    @SerializedName("title") var title: ArrayList<String> = ArrayList(),
    @SerializedName("showTitle") var showTitle: Boolean? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("lazyload") var lazyload: String? = null,
    @SerializedName("blankImageUrl") var blankImageUrl: String? = null
)
