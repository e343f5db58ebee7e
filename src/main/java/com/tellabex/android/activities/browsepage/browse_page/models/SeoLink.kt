/*
 * Pairs a display label with a URL string, both declared non-null.
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

@Keep
data class SeoLink(
    val label: String,
    val url: String
)
