/*
 * Holds a carousel section: its title lines, its cards in items, and two optional display flags
 * that stay null when the JSON leaves them out.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CarouselSectionData(
    @SerializedName("title") var title: ArrayList<String> = arrayListOf(),
    @SerializedName("items")  var items: List<CarouselSectionDataItems> = emptyList(),
    @SerializedName("showTitle")  var showTitle: Boolean? = null,
    @SerializedName("showHeader") var showHeader: Boolean? = null,
)
