package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * This type has the same fields as RoundIconSectionDataItems, and all of them default to null.
 */
@Keep
data class RoundMenuImageSectionDataItems (
    @b_2("title") var title: String? = null,
    @b_2("imageUrl") var imageUrl: String? = null,
    @b_2("link") var link: String? = null,
    @b_2("lazyload") var lazyload: String? = null
)
