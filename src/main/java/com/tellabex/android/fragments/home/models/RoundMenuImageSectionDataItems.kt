/*
 * Gson model for one entry of a round menu image section, with the same four nullable string
 * fields as RoundIconSectionDataItems.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RoundMenuImageSectionDataItems (
    @SerializedName("title") var title: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("lazyload") var lazyload: String? = null
)
