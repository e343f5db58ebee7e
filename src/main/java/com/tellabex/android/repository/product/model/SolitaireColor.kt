/*
 * Wraps a solitaire color name as one non-null string.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class SolitaireColor(
	var name: String
)
