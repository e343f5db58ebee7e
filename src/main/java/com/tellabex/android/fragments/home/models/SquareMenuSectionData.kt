package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * Unlike RoundMenuSection, showTitle defaults to null here, so callers may omit it.
 */
@Keep
data class SquareMenuSectionData(
    @b_2("title")
    var title: ArrayList<String> = arrayListOf(),
    @b_2("layoutRows")
    var layoutRows: Int? = null,
    @b_2("items")
    var items: ArrayList<SquareMenuSectionDataItems> = arrayListOf(),
    @b_2("showTitle")
    var showTitle: Boolean? = null
)
