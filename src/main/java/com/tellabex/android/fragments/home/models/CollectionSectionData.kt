package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

/**
 * Kept for reflection like the other section models. layoutRows and showTitle are nullable, so
 * readers must handle null. grouping is a list of Int lists and stays empty unless set.
 */
@Keep
data class CollectionSectionData(
    @field:SerializedKey("title")
    var title: ArrayList<String> = arrayListOf(),
    @field:SerializedKey("layoutRows")
    var layoutRows: Int? = null,
    @field:SerializedKey("btn")
    var btn: String? = null,
    @field:SerializedKey("link")
    var link: String? = null,
    @field:SerializedKey("blankImageUrl")
    var blankImageUrl: String? = null,
    @field:SerializedKey("items")
    var items: ArrayList<CollectionSectionDataItems> = arrayListOf(),
    @field:SerializedKey("showTitle")
    var showTitle: Boolean? = null,
    @field:SerializedKey("grouping")
    var grouping: ArrayList<ArrayList<Int>> = arrayListOf()
)
