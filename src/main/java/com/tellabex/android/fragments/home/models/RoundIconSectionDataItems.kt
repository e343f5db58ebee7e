/*
 * Gson model for one entry of a round-icon section; every field is a nullable string that stays
 * null when its JSON key is absent.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RoundIconSectionDataItems (
    @SerializedName("title") var title: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("lazyload") var lazyload: String? = null
)
