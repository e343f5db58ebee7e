package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * Keep stops shrinking from removing or renaming this class. title and items default to empty
 * lists, and the rest default to null.
 */
@Keep
data class InfoCardSectionData(
    @b_2("title")
    var title : ArrayList<String> = arrayListOf(),
    @b_2("btn")
    var btn : String? = null,
    @b_2("link")
    var link : String? = null,
    @b_2("blankImageUrl")
    var blankImageUrl : String? = null,
    @b_2("items")
    var items : ArrayList<InfoCardSectionDataItems> = arrayListOf(),
)
