/*
 * Models one gift-card entry with title, image, link and lazyload text, each bound to its
 * annotated JSON key.
 */
package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftCardSectionDataItems(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("lazyload")
    var lazyload: String? = null
)
