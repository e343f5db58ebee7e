package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * autoplay, playsinline, loop and muted are strings, not booleans like isVideo. isVideo and
 * layoutRows may be null, and the lists default to empty.
 */
@Keep
data class RoundMenuImageSectionData (
    @b_2("title") var title: ArrayList<String> = arrayListOf(),
    @b_2("url") var url: String? = null,
    @b_2("posterUrl") var posterUrl: String? = null,
    @b_2("isVideo") var isVideo: Boolean? = null,
    @b_2("autoplay") var autoplay: String? = null,
    @b_2("playsinline") var playsinline: String? = null,
    @b_2("loop") var loop: String? = null,
    @b_2("muted") var muted: String? = null,
    @b_2("layoutRows") var layoutRows: Int? = null,
    @b_2("lazyload") var lazyload: String? = null,
    @b_2("blankImageUrl") var blankImageUrl: String? = null,
    @b_2("items") var items: ArrayList<RoundMenuImageSectionDataItems> = arrayListOf()
)
