/*
 * Wraps one read-only wishlist status Boolean; use copy() to change it.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class ProductDetailsModel(
        val wishlistStatus: Boolean
)
