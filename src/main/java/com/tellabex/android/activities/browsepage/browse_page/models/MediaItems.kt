/*
 * Holds lists of carousel sequences and image items, plus one video item.
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

@Keep
data class MediaItems(
    val carouselSeq: List<CarouselSeq>,
    val imageItems: List<ImageItem>,
    val videoItem: VideoItem
)
