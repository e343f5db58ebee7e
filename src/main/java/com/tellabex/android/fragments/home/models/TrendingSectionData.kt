/*
 * Holds a trending section whose items list Gson fills with TrendingSectionDataItems objects
 * parsed from the JSON.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Missing keys give empty lists and a null layoutRows.
 */
@Keep
data class TrendingSectionData(
    @SerializedName("title") var title: ArrayList<String> = ArrayList(),
    @SerializedName("layoutRows") var layoutRows: Int? = null,
    @SerializedName("blankImageUrl") var blankImageUrl: String? = null,
    @SerializedName("items") var items: ArrayList<TrendingSectionDataItems> = ArrayList()
)
