/*
 * Carries a solitaire's total weight as nullable text.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class SolitaireCarat(
	var solitaireTotalWeight: String?
)
