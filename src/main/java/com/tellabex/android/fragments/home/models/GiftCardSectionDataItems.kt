package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * One gift card entry. Each field is null when its key is absent.
 */
@Keep
data class GiftCardSectionDataItems(
    @SerializedKey("title")
    var title: String? = null,
    @SerializedKey("imageUrl")
    var imageUrl: String? = null,
    @SerializedKey("link")
    var link: String? = null,
    @SerializedKey("lazyload")
    var lazyload: String? = null
)
