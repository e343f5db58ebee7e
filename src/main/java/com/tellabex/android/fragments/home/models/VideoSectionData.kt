package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

@Keep
data class VideoSectionData (
    @SerializedKey("title")
    var title: ArrayList<String> = arrayListOf<String>(),

    @SerializedKey("posterUrl")
    var posterUrl: String? = null,

    @SerializedKey("videoUrl")
    var videoUrl: String? = null,

    @SerializedKey("controls")
    var controls: String? = null,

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
