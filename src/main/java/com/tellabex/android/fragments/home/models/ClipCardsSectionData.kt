package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

/**
 * Kept from shrinking so reflection still finds these fields. Every parameter has a default, which
 * gives the class a no-argument constructor.
 */
@Keep
data class ClipCardsSectionData(
    @field:SerializedKey("title")
    var title: ArrayList<String> = arrayListOf(),
    @field:SerializedKey("patternImageUrl")
    var patternImageUrl: String? = null,
    @field:SerializedKey("blankImageUrl")
    var blankImageUrl: String? = null,
    @field:SerializedKey("items")
    var items: ArrayList<ClipCardsSectionDataItems> = arrayListOf(),
    @field:SerializedKey("showTitle")
    var showTitle: Boolean? = null
)
