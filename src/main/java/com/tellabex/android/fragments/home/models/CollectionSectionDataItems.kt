package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey

@Keep
data class CollectionSectionDataItems(

    @field:SerializedKey("title")
    var title: String? = null,

    @field:SerializedKey("imageUrl")
    var imageUrl: String? = null,

    @field:SerializedKey("link")
    var link: String? = null,

    @field:SerializedKey("position")
    var position: Int? = null,

    @field:SerializedKey("priority")
    var priority: Int? = null,

    @field:SerializedKey("lazyload")
    var lazyload: String? = null
)
