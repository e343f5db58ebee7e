/*
 * Holds a title, an optional actual price, a required offered price and one Boolean flag.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class PriceBreakupModel(
        var title: String,
        var actualPrice: String?,
        var offeredPrice: String,
        val isDiscountedColor: Boolean
)
