/*
 * Holds one design's listing data: codes, prices, discounts, media, links and wishlist flag.
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

/**
 * Only wishlistStatus is mutable, and as a data class property it takes part in equals and
 * hashCode, so toggling it changes equality.
 */
@Keep
data class DesignItem(
    val categoryType: String,
    val createdAt: Long,
    val customizationId: Int,
    val default: Boolean,
    val designCode: String,
    val designId: Int,
    val designName: String?,
    val discountName: String,
    val discountOnDiamondPriceValue: Int,
    val discountPercent: Int,
    val discountValue: String,
    val discountedPrice: String,
    val flatDiscountPercent: Int,
    val imageUrl: String,
    val makingChargeDiscountValue: Int,
    val mediaItems: MediaItems,
    val price: String,
    val productPageUrl: String,
    val shortDesc: String,
    val skuCode: String,
    var wishlistStatus: Boolean
)
