/*
 * Pairs a gemstone count with a type, and either may be null.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class Gemstone(
    val count: Int?, val type: String?
)
