/*
 * Gson model for one square menu entry; position is a nullable Long, and the other fields are
 * nullable strings.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SquareMenuSectionDataItems(
    @SerializedName("position")
    var position: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("link")
    var link: String? = null
)
