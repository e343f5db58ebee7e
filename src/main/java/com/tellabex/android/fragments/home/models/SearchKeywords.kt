/*
 * Gson model for one search keyword: its name and a hex color string, both nullable.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SearchKeywords(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("hexColor")
    var hexColor: String? = null
)
