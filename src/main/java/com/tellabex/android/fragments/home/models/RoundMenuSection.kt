package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * showTitle has no default, so every constructor call must supply it. Lists start empty.
 */
@Keep
data class RoundMenuSection(
    @b_2("title")
    var title: ArrayList<String> = arrayListOf(),
    @b_2("layoutRows")
    var layoutRows: Int? = null,
    @b_2("blankImageUrl")
    var blankImageUrl: String? = null,
    @b_2("items")
    var items: ArrayList<RoundMenuSectionItems> = arrayListOf(),
    @b_2("showTitle")
    var showTitle: Boolean?
)
