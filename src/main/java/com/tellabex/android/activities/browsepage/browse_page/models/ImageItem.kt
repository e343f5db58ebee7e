/*
 * Pairs a Urls value with a greyRender flag for one image.
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

@Keep
data class ImageItem(
    val greyRender: Boolean,
    val urls: Urls
)
