/*
 * Describes an editorial section: its title strings, grid layout, blank image URL, show-title flag
 * and a list of items that Gson decodes into EditorialSectionDataItems.
 */
package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A missing title or items key leaves an empty list rather than null, because every property has a
 * default.
 */
@Keep
data class EditorialSectionData(

    @field:SerializedName("title")
    var title: ArrayList<String> = arrayListOf(),

    @field:SerializedName("gridLayout")
    var gridLayout: String? = null,

    @field:SerializedName("blankImageUrl")
    var blankImageUrl: String? = null,

    @field:SerializedName("items")
    var items: ArrayList<EditorialSectionDataItems> = arrayListOf(),

    @field:SerializedName("showTitle")
    var showTitle: Boolean? = null
)
