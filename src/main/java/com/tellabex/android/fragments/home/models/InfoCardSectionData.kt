/*
 * Gson model for one info-card section: title lines, button text, link, placeholder image URL and
 * the list of cards, each bound to its JSON key.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and a missing "title"
 * or "items" key leaves an empty list.
 */
@Keep
data class InfoCardSectionData(
    @SerializedName("title")
    var title : ArrayList<String> = arrayListOf(),
    @SerializedName("btn")
    var btn : String? = null,
    @SerializedName("link")
    var link : String? = null,
    @SerializedName("blankImageUrl")
    var blankImageUrl : String? = null,
    @SerializedName("items")
    var items : ArrayList<InfoCardSectionDataItems> = arrayListOf(),
)
