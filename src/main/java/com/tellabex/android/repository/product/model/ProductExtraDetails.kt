/*
 * Combines share details, more details and a ProductDetailsModel into one read-only value in which
 * no field may be null.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

import com.tellabex.android.models.product.ProductMoreDetails
import com.tellabex.android.models.product.ShareDetailsJson

@Keep
data class ProductExtraDetails(
    val shareDetails: ShareDetailsJson,
    val moreDetails: ProductMoreDetails,
    val productdetail: ProductDetailsModel
)
