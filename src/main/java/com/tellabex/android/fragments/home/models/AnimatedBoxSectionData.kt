/*
 * Holds one content section's data as Gson reads it from JSON, with each property bound to the key
 * named in its SerializedName annotation. The title is a list of strings, and every other property
 * is a nullable string or Boolean.
 */
package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson fills by reflection.
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys missing
 * from the JSON therefore leave title as an empty list and the other properties null.
 */
@Keep
data class AnimatedBoxSectionData(
    @SerializedName("title")
    var title: ArrayList<String> = ArrayList(),

    @SerializedName("titleImageUrl")
    var titleImageUrl: String? = null,

    @SerializedName("desc")
    var desc: String? = null,

    @SerializedName("descImageUrl")
    var descImageUrl: String? = null,

    @SerializedName("boxImageTop")
    var boxImageTop: String? = null,

    @SerializedName("boxImageMiddle")
    var boxImageMiddle: String? = null,

    @SerializedName("boxImageBottom")
    var boxImageBottom: String? = null,

    @SerializedName("rgbColor")
    var rgbColor: String? = null,

    @SerializedName("hexColor")
    var hexColor: String? = null,

    @SerializedName("link")
    var link: String? = null,

    @SerializedName("lazyload")
    var lazyload: String? = null,

    @SerializedName("blankImageUrl")
    var blankImageUrl: String? = null,

    @SerializedName("showTitle")
    var showTitle: Boolean? = null,
)
