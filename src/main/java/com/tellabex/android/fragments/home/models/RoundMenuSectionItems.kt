package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * Every field defaults to null, so construction without arguments is allowed.
 */
@Keep
data class RoundMenuSectionItems(
    @b_2("title")
    var title: String? = null,
    @b_2("imageUrl")
    var imageUrl: String? = null,
    @b_2("link")
    var link: String? = null,

    @b_2("lazyload")
    var lazyload: String? = null
)
