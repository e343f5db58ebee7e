/*
 * Gson model for a clip-card section: JSON keys bind to fields through SerializedName, and each
 * element of items is read into a ClipCardsSectionDataItems.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every parameter has a default, so keys missing from the JSON leave both lists empty.
 */
@Keep
data class ClipCardsSectionData(
    @field:SerializedName("title")
    var title: ArrayList<String> = arrayListOf(),
    @field:SerializedName("patternImageUrl")
    var patternImageUrl: String? = null,
    @field:SerializedName("blankImageUrl")
    var blankImageUrl: String? = null,
    @field:SerializedName("items")
    var items: ArrayList<ClipCardsSectionDataItems> = arrayListOf(),
    @field:SerializedName("showTitle")
    var showTitle: Boolean? = null
)
