/*
 * Carries one design's ID, name, prices, image and page links, code and greyRender flag, with the
 * prices held as strings.
 */
package com.tellabex.android.activities.product.similardesigns.models

import androidx.annotation.Keep

@Keep
data class DesignItemX(
    val designId: Int,
    val designName: String,
    val discountedPrice: String,
    val greyRender: Boolean,
    val imageUrl: String,
    val price: String,
    val productPageUrl: String,
    val productCode: String
)
