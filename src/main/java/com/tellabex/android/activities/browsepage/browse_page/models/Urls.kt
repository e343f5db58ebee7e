/*
 * Holds four URL strings; Gson reads two of them from JSON keys named "414" and "828".
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Urls(

    @field:SerializedName("414")
    val small_414: String,
    @field:SerializedName("828")
    val large_828: String,
    val poster_url: String,
    val video_url: String
)
