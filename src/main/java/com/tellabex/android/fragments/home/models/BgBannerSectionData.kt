package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

/**
 * Kept from shrinking so its members survive the JSON mapping. Every property has a default, so a
 * no-argument constructor also exists; the video flags are strings, not booleans.
 */
@Keep
data class BgBannerSectionData(
    @SerializedKey("title") var title: ArrayList<String> = arrayListOf(),
    @SerializedKey("bgUrl") var bgUrl: String? = null,
    @SerializedKey("posterUrl") var posterUrl: String? = null,
    @SerializedKey("fwImageUrl") var fwImageUrl: String? = null,
    @SerializedKey("fwImageBgUrl") var fwImageBgUrl: String? = null,
    @SerializedKey("isVideo") var isVideo : Boolean? = null,
    @SerializedKey("isGradient") var isGradient : Boolean? = null,
    @SerializedKey("rgbColor") var rgbColor : String? = null,
    @SerializedKey("hexColor") var hexColor : String? = null,
    @SerializedKey("link") var link : String? = null,
    @SerializedKey("autoplay") var autoplay: String? = null,
    @SerializedKey("playsinline")var playsinline : String? = null,
    @SerializedKey("loop")var loop : String? = null,
    @SerializedKey("muted")var muted: String? = null,
)
