/*
 * Pairs a carousel entry's type string with its Urls value; @Keep keeps it from being renamed
 * during shrinking.
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

@Keep
data class CarouselSeq(
    val type: String,
    val urlMap: Urls
)
