/*
 * Gson model for a round menu block: title strings, a row count, a blank-image URL and its items.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only showTitle has no default value, so Kotlin code constructing this class must always pass it.
 */
@Keep
data class RoundMenuSection(
    @SerializedName("title")
    var title: ArrayList<String> = arrayListOf(),
    @SerializedName("layoutRows")
    var layoutRows: Int? = null,
    @SerializedName("blankImageUrl")
    var blankImageUrl: String? = null,
    @SerializedName("items")
    var items: ArrayList<RoundMenuSectionItems> = arrayListOf(),
    @SerializedName("showTitle")
    var showTitle: Boolean?
)
