package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * Every field is nullable and defaults to null, so check each one before use. lazyload is a
 * String, not a Boolean.
 */
@Keep
data class InfoCardSectionDataItems(
    @b_2("title")
    var title : String? = null,
    @b_2("description")
    var description : String? = null,
    @b_2("imageUrl")
    var imageUrl : String? = null,
    @b_2("link")
    var link : String? = null,
    @b_2("btn")
    var btn : String? = null,
    @b_2("lazyload")
    var lazyload : String? = null,
)
