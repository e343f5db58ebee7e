/*
 * Holds an untitled list of DesignItem entries that can be replaced, since it is a var.
 */
package com.tellabex.android.activities.product.similardesigns.models

import androidx.annotation.Keep

@Keep
data class SimilarDesignsX(
    var designItemList: List<DesignItem>
)
