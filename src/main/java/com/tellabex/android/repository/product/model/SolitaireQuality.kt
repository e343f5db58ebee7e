/*
 * Pairs a clarity and a color string, both read-only and non-null.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class SolitaireQuality(
	val clarity: String,
	val color: String
)
