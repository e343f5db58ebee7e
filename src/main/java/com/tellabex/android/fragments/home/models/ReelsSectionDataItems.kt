package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * isVideo is a nullable Boolean, while autoplay, playsinline, loop, muted and lazyload are
 * Strings. Every field defaults to null.
 */
@Keep
data class ReelsSectionDataItems(
    @b_2("title")
    var title: String? = null,
    @b_2("url")
    var url: String? = null,
    @b_2("posterUrl")
    var posterUrl: String? = null,
    @b_2("link")
    var link: String? = null,
    @b_2("isVideo")
    var isVideo: Boolean? = null,
    @b_2("autoplay")
    var autoplay: String? = null,
    @b_2("playsinline")
    var playsinline: String? = null,
    @b_2("loop")
    var loop: String? = null,
    @b_2("muted")
    var muted: String? = null,
    @b_2("lazyload")
    var lazyload: String? = null
)
