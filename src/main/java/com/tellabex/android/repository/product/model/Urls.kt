package com.tellabex.android.repository.product.model

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

/**
 * Every URL is nullable, so readers must handle any missing size or video.
 */
@Keep
data class Urls(
    @field:[b_2("70")] var small: String?,
    @field:[b_2("414")] var medium: String?,
    @field:[b_2("828")] var large: String?,
    @field:[b_2("video_url")] var videoUrl: String?,
    @field:[b_2("poster_url")] var videoPosterUrl: String?
)
