/*
 * Gson model for one round-icon home section, holding its title strings, a title image URL, a
 * blank image URL and its icon entries.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RoundIconSectionData(
    @SerializedName("title") var title: ArrayList<String> = arrayListOf(),
    @SerializedName("titleImageUrl") var titleImageUrl: String? = null,
    @SerializedName("blankImageUrl") var blankImageUrl: String? = null,
    @SerializedName("items") var items: ArrayList<RoundIconSectionDataItems> = arrayListOf()
)
