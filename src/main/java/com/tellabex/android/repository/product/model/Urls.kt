/*
 * Holds a product's media links, filled by Gson from the JSON keys named in each field's
 * SerializedName; any absent key leaves its field null.
 */
package com.tellabex.android.repository.product.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Urls(
    @field:[SerializedName("70")] var small: String?,
    @field:[SerializedName("414")] var medium: String?,
    @field:[SerializedName("828")] var large: String?,
    @field:[SerializedName("video_url")] var videoUrl: String?,
    @field:[SerializedName("poster_url")] var videoPosterUrl: String?
)
