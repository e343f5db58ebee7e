package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Same keys as CollectionSectionDataItems except btn and gridArea replace position and priority;
 * lazyload is a String, not a Boolean.
 */
@Keep
data class EditorialSectionDataItems(

    @field:SerializedKey("title")
    var title: String? = null,

    @field:SerializedKey("imageUrl")
    var imageUrl: String? = null,

    @field:SerializedKey("link")
    var link: String? = null,

    @field:SerializedKey("btn")
    var btn: String? = null,

    @field:SerializedKey("gridArea")
    var gridArea: String? = null,

    @field:SerializedKey("lazyload")
    var lazyload: String? = null
)
