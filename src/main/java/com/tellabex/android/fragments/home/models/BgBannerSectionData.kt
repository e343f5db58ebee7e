/*
 * Holds one background banner section as Gson reads it from JSON, with each field bound to the key
 * in its @SerializedName. A key the JSON omits leaves its field at its default, which is null, or
 * an empty list for title.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BgBannerSectionData(
    @SerializedName("title") var title: ArrayList<String> = arrayListOf(),
    @SerializedName("bgUrl") var bgUrl: String? = null,
    @SerializedName("posterUrl") var posterUrl: String? = null,
    @SerializedName("fwImageUrl") var fwImageUrl: String? = null,
    @SerializedName("fwImageBgUrl") var fwImageBgUrl: String? = null,
    @SerializedName("isVideo") var isVideo : Boolean? = null,
    @SerializedName("isGradient") var isGradient : Boolean? = null,
    @SerializedName("rgbColor") var rgbColor : String? = null,
    @SerializedName("hexColor") var hexColor : String? = null,
    @SerializedName("link") var link : String? = null,
    @SerializedName("autoplay") var autoplay: String? = null,
    @SerializedName("playsinline")var playsinline : String? = null,
    @SerializedName("loop")var loop : String? = null,
    @SerializedName("muted")var muted: String? = null,
)
