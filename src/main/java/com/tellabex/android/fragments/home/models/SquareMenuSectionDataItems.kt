package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * All fields, including position, are nullable and default to null.
 */
@Keep
data class SquareMenuSectionDataItems(
    @b_2("position")
    var position: Long? = null,
    @b_2("title")
    var title: String? = null,
    @b_2("imageUrl")
    var imageUrl: String? = null,
    @b_2("link")
    var link: String? = null
)
