/*
 * Holds an ordered list of carousel entries, each a type string with optional URLs.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class MediaItems(
    var carouselSeq: List<CarouselSeq>,
) {
    @Keep
    data class CarouselSeq(
        var type: String,
        var urlMap: Urls?,
    ) {
        /**
         * These are the type values named for carousel entries.
         */
        companion object {
            const val TYPE_IMAGE = "image"
            const val TYPE_VIDEO = "video"
        }
    }
}
