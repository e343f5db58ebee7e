package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

/**
 * title and items default to empty lists, never null; both show flags default to null.
 */
@Keep
data class CarouselSectionData(
    @SerializedKey("title") var title: ArrayList<String> = arrayListOf(),
    @SerializedKey("items")  var items: List<CarouselSectionDataItems> = emptyList(),
    @SerializedKey("showTitle")  var showTitle: Boolean? = null,
    @SerializedKey("showHeader") var showHeader: Boolean? = null,
)
