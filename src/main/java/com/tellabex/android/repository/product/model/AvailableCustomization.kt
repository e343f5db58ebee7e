/*
 * Describes one product variant by metal type, colour and purity, optional diamond grades,
 * optional sizes and next-day delivery.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

/**
 * Only availableSizes, diamondClarity and diamondColor may be null.
 */
@Keep
data class AvailableCustomization(

    val availableSizes: List<AvailableSize>?,

    val diamondClarity: String?,

    val diamondColor: String?,

    val id: String,

    val metalColor: String,

    val metalPurity: Int,

    val metalType: String,

    val willDeliverTomorrow: Boolean
)
