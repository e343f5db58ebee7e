/*
 * Holds one entry of a trending section, with every field an optional string read by Gson from its
 * annotated JSON key.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * A key absent from the JSON leaves its field null.
 */
@Keep
data class TrendingSectionDataItems(
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("bgColor") var bgColor: String? = null,
    @SerializedName("imgBgColor") var imgBgColor: String? = null,
    @SerializedName("lazyload") var lazyload: String? = null
)
