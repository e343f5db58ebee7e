/*
 * Pairs a size label with a flag for next-day availability.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class AvailableSize(

    val availableTomorrow: Boolean,

    val value: String
)
