package com.tellabex.android.activities.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of GET search/enhanced-suggest: the text it answers, trending searches and suggested
 * products. Both lists are non-null and start empty.
 */
@Keep
class SearchSuggestResponseItem(
    @SerializedName("searchText")
    var searchText: String? = null,
    @SerializedName("trending")
    var trending: ArrayList<SearchTrendingItem> = arrayListOf(),
    @SerializedName("products")
    var products: ArrayList<SearchProductsItem> = arrayListOf()
)
