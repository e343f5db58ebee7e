/*
 * Pairs a customization id with a mutable list of property strings.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class DBTProduct(
    val customizationId: String,
    val properties: ArrayList<String>
)
