/*
 * Carries a home-screen video section that Gson reads from JSON: a list of title strings, poster
 * and video URLs, and playback options kept as raw strings. Every parameter has a default, so
 * Kotlin generates a no-argument constructor, and keys missing from the JSON stay null or an empty
 * list.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class VideoSectionData (
    @SerializedName("title")
    var title: ArrayList<String> = arrayListOf<String>(),

    @SerializedName("posterUrl")
    var posterUrl: String? = null,

    @SerializedName("videoUrl")
    var videoUrl: String? = null,

    @SerializedName("controls")
    var controls: String? = null,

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
