package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * Here title defaults to null, unlike InfoCardSectionData, while items still defaults to an empty
 * list.
 */
@Keep
data class ReelsSectionData(
    @b_2("title")
    var title: ArrayList<String>? = null,
    @b_2("blankImageUrl")
    var blankImageUrl : String? = null,
    @b_2("items")
    var items: ArrayList<ReelsSectionDataItems> = arrayListOf()
)
