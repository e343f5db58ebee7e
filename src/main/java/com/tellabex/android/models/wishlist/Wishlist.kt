/*
 * Holds one wishlist product as immutable values, where prices, discounts and ids are strings and
 * two flags are booleans.
 */
package com.tellabex.android.models.wishlist

import androidx.annotation.Keep

@Keep
data class Wishlist(
    val discount: String,
    val discountMessageString: String,
    val discountPercentage: String,
    val hasGreyImages: Boolean,
    val price: String,
    val priceAfterDiscount: String,
    val product_code: String,
    val product_id: String,
    val splDiscMsgStr: String,
    val title: String,
    val url: String,
    val wishlist_status: Boolean
)
