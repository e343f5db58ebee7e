package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * title holds a list of strings, not one string; both lists default to empty, so their non-null
 * types hold without arguments.
 */
@Keep
data class EditorialSectionData(

    @field:SerializedKey("title")
    var title: ArrayList<String> = arrayListOf(),

    @field:SerializedKey("gridLayout")
    var gridLayout: String? = null,

    @field:SerializedKey("blankImageUrl")
    var blankImageUrl: String? = null,

    @field:SerializedKey("items")
    var items: ArrayList<EditorialSectionDataItems> = arrayListOf(),

    @field:SerializedKey("showTitle")
    var showTitle: Boolean? = null
)
