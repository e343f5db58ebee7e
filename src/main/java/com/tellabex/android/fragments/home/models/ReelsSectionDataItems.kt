/*
 * Gson model for one reel entry: its title, media URL, poster image, link and the playback
 * settings read from the JSON.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only isVideo is typed as a Boolean; autoplay, playsinline, loop, muted and lazyload are kept as
 * strings, and every field is null when its key is missing.
 */
@Keep
data class ReelsSectionDataItems(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("posterUrl")
    var posterUrl: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("isVideo")
    var isVideo: Boolean? = null,
    @SerializedName("autoplay")
    var autoplay: String? = null,
    @SerializedName("playsinline")
    var playsinline: String? = null,
    @SerializedName("loop")
    var loop: String? = null,
    @SerializedName("muted")
    var muted: String? = null,
    @SerializedName("lazyload")
    var lazyload: String? = null
)
