/*
 * Gson model for one round menu entry: title, image URL, link and lazyload, each null when its key
 * is absent.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RoundMenuSectionItems(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("link")
    var link: String? = null,

    @SerializedName("lazyload")
    var lazyload: String? = null
)
