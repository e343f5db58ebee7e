/*
 * Gson model for a single card inside an info-card section, with the card's text, image, link,
 * button label and lazy-load value.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Each field defaults to null, so any key absent from the JSON stays null; lazyload is held as a
 * string.
 */
@Keep
data class InfoCardSectionDataItems(
    @SerializedName("title")
    var title : String? = null,
    @SerializedName("description")
    var description : String? = null,
    @SerializedName("imageUrl")
    var imageUrl : String? = null,
    @SerializedName("link")
    var link : String? = null,
    @SerializedName("btn")
    var btn : String? = null,
    @SerializedName("lazyload")
    var lazyload : String? = null,
)
