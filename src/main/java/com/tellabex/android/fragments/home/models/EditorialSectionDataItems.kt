/*
 * Holds one editorial tile that Gson decodes: its title, image, link, button text, grid area and
 * lazyload value, each taken from its matching JSON key.
 */
package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String that defaults to null, so any key missing from the JSON stays
 * null.
 */
@Keep
data class EditorialSectionDataItems(

    @field:SerializedName("title")
    var title: String? = null,

    @field:SerializedName("imageUrl")
    var imageUrl: String? = null,

    @field:SerializedName("link")
    var link: String? = null,

    @field:SerializedName("btn")
    var btn: String? = null,

    @field:SerializedName("gridArea")
    var gridArea: String? = null,

    @field:SerializedName("lazyload")
    var lazyload: String? = null
)
