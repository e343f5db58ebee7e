/*
 * Wraps one SimilarDesignsX, and @Keep keeps it through shrinking.
 */
package com.tellabex.android.activities.product.similardesigns.models

import androidx.annotation.Keep

@Keep
data class SimilarDesigns(
    val similarDesigns: SimilarDesignsX
)
