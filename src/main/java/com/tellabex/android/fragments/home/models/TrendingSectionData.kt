package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

/**
 * title and items default to empty lists; layoutRows is null, not zero.
 */
@Keep
data class TrendingSectionData(
    @SerializedKey("title") var title: ArrayList<String> = ArrayList(),
    @SerializedKey("layoutRows") var layoutRows: Int? = null,
    @SerializedKey("blankImageUrl") var blankImageUrl: String? = null,
    @SerializedKey("items") var items: ArrayList<TrendingSectionDataItems> = ArrayList()
)
