/*
 * Gson model for a square menu block: title strings, a row count, a showTitle flag and its items,
 * with both lists defaulting to empty.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SquareMenuSectionData(
    @SerializedName("title")
    var title: ArrayList<String> = arrayListOf(),
    @SerializedName("layoutRows")
    var layoutRows: Int? = null,
    @SerializedName("items")
    var items: ArrayList<SquareMenuSectionDataItems> = arrayListOf(),
    @SerializedName("showTitle")
    var showTitle: Boolean? = null
)
