package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

/**
 * Pairs a poster string with a URL string; MediaItems holds one.
 */
@Keep
data class VideoItem(
    val poster: String,
    val url: String
)
