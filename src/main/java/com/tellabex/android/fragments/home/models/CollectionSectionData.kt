/*
 * Gson model for a collection section, holding a title list, row count, button text and link,
 * items, a visibility flag, and grouping as a list of integer lists.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keys missing from the JSON leave the three lists empty because every parameter has a default,
 * while layoutRows and showTitle stay null.
 */
@Keep
data class CollectionSectionData(
    @field:SerializedName("title")
    var title: ArrayList<String> = arrayListOf(),
    @field:SerializedName("layoutRows")
    var layoutRows: Int? = null,
    @field:SerializedName("btn")
    var btn: String? = null,
    @field:SerializedName("link")
    var link: String? = null,
    @field:SerializedName("blankImageUrl")
    var blankImageUrl: String? = null,
    @field:SerializedName("items")
    var items: ArrayList<CollectionSectionDataItems> = arrayListOf(),
    @field:SerializedName("showTitle")
    var showTitle: Boolean? = null,
    @field:SerializedName("grouping")
    var grouping: ArrayList<ArrayList<Int>> = arrayListOf()
)
