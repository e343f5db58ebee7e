package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * Every field may be null, so callers must handle a missing link or image.
 */
@Keep
data class RoundIconSectionDataItems (
    @b_2("title") var title: String? = null,
    @b_2("imageUrl") var imageUrl: String? = null,
    @b_2("link") var link: String? = null,
    @b_2("lazyload") var lazyload: String? = null
)
