/*
 * Gson model that pairs label strings with a list of SearchKeywords; both lists default to empty
 * rather than null.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SearchSectionData(
    @SerializedName("label")
    var label: ArrayList<String> = arrayListOf(),
    @SerializedName("searchKeywords")
    var searchKeywords: ArrayList<SearchKeywords> = arrayListOf()
)
