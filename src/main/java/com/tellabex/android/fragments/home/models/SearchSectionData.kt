package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * Both lists are non-null and start empty, so iterating needs no null check.
 */
@Keep
data class SearchSectionData(
    @b_2("label")
    var label: ArrayList<String> = arrayListOf(),
    @b_2("searchKeywords")
    var searchKeywords: ArrayList<SearchKeywords> = arrayListOf()
)
