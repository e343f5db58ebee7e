/*
 * Pairs an optional list of available customizations with default and warehouse delivery date
 * strings.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class DeliveryByTomorrowModel(
    val availableCustomizations: List<AvailableCustomization>?,
    val defaultDeliveryDate: String,
    val warehouseDeliveryDate: String
)
