/*
 * Gson model for a round menu image section whose header URL may point to an image or a video,
 * with a poster URL, layout rows and its menu entries.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * isVideo is a nullable Boolean, but autoplay, playsinline, loop and muted are strings, so those
 * values must be compared as text.
 */
@Keep
data class RoundMenuImageSectionData (
    @SerializedName("title") var title: ArrayList<String> = arrayListOf(),
    @SerializedName("url") var url: String? = null,
    @SerializedName("posterUrl") var posterUrl: String? = null,
    @SerializedName("isVideo") var isVideo: Boolean? = null,
    @SerializedName("autoplay") var autoplay: String? = null,
    @SerializedName("playsinline") var playsinline: String? = null,
    @SerializedName("loop") var loop: String? = null,
    @SerializedName("muted") var muted: String? = null,
    @SerializedName("layoutRows") var layoutRows: Int? = null,
    @SerializedName("lazyload") var lazyload: String? = null,
    @SerializedName("blankImageUrl") var blankImageUrl: String? = null,
    @SerializedName("items") var items: ArrayList<RoundMenuImageSectionDataItems> = arrayListOf()
)
