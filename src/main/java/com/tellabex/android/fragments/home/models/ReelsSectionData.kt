/*
 * Gson model for a reels section: optional title lines, a placeholder image URL and the reel
 * entries.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Unlike the info-card section, an absent title stays null here, while absent items still give an
 * empty list.
 */
@Keep
data class ReelsSectionData(
    @SerializedName("title")
    var title: ArrayList<String>? = null,
    @SerializedName("blankImageUrl")
    var blankImageUrl : String? = null,
    @SerializedName("items")
    var items: ArrayList<ReelsSectionDataItems> = arrayListOf()
)
