/*
 * Wraps a solitaire clarity name as one non-null string.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class SolitaireClarity(
	var name: String
)
