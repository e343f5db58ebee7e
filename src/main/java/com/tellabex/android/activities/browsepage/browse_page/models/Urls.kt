package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Keys "414" and "828" aren't plain identifiers, so they're annotated on the backing fields.
 */
@Keep
data class Urls(

    @field:SerializedKey("414")
    val small_414: String,
    @field:SerializedKey("828")
    val large_828: String,
    val poster_url: String,
    val video_url: String
)
