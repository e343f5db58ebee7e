/*
 * Models one faded-banner home section. Each property binds to its annotated JSON key, and video
 * flags such as autoplay, loop and muted stay as raw strings rather than booleans.
 */
package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a no-argument constructor exists; keys absent from the JSON
 * keep these values, and title stays an empty list.
 */
@Keep
data class FadedBannerSectionData(
    @SerializedName("title")
    var title: ArrayList<String> = ArrayList(),
    @SerializedName("showTitle")
    var showTitle: Boolean? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("textImageUrl")
    var textImageUrl: String? = null,
    @SerializedName("posterUrl")
    var posterUrl:String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("isVideo")
    var isVideo: Boolean? = null,
    @SerializedName("controls")
    var controls: Boolean? = null,
    @SerializedName("autoplay")
    var autoplay: String? = null,
    @SerializedName("playsinline")
    var playsinline: String? = null,
    @SerializedName("loop")
    var loop: String? = null,
    @SerializedName("muted")
    var muted: String? = null,
    @SerializedName("lazyload")
    var lazyload: String? = null,
    @SerializedName("blankImageUrl")
    var blankImageUrl: String? = null
)
