/*
 * Holds a titled group of DesignItem entries whose list can be replaced, since it is a var.
 */
package com.tellabex.android.activities.product.similardesigns.models

import androidx.annotation.Keep

@Keep
data class MatchingDesignsX(
    val displayTitle: String,
    var designItemList: List<DesignItem>
)
