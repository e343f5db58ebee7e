package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey

@Keep
data class FadedBannerSectionData(
    @SerializedKey("title")
    var title: ArrayList<String> = ArrayList(),
    @SerializedKey("showTitle")
    var showTitle: Boolean? = null,
    @SerializedKey("url")
    var url: String? = null,
    @SerializedKey("textImageUrl")
    var textImageUrl: String? = null,
    @SerializedKey("posterUrl")
    var posterUrl:String? = null,
    @SerializedKey("link")
    var link: String? = null,
    @SerializedKey("isVideo")
    var isVideo: Boolean? = null,
    @SerializedKey("controls")
    var controls: Boolean? = null,
    @SerializedKey("autoplay")
    var autoplay: String? = null,
    @SerializedKey("playsinline")
    var playsinline: String? = null,
    @SerializedKey("loop")
    var loop: String? = null,
    @SerializedKey("muted")
    var muted: String? = null,
    @SerializedKey("lazyload")
    var lazyload: String? = null,
    @SerializedKey("blankImageUrl")
    var blankImageUrl: String? = null
)
