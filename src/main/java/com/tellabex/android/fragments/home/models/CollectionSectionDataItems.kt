/*
 * Holds one collection section item that Gson decodes, filling each field from the JSON key named
 * in its annotation.
 */
package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin adds a no-argument constructor, and any missing key
 * stays null.
 */
@Keep
data class CollectionSectionDataItems(

    @field:SerializedName("title")
    var title: String? = null,

    @field:SerializedName("imageUrl")
    var imageUrl: String? = null,

    @field:SerializedName("link")
    var link: String? = null,

    @field:SerializedName("position")
    var position: Int? = null,

    @field:SerializedName("priority")
    var priority: Int? = null,

    @field:SerializedName("lazyload")
    var lazyload: String? = null
)
