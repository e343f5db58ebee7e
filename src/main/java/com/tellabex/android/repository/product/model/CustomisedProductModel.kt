/*
 * Carries one customised product variant's data: price parts as strings, weights as floats, stone
 * and gold details, ready-to-ship stock and optional sizes.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class CustomisedProductModel(
    val nddAvailableSizes: List<String>? = null,
    val discountedPrice: String? = null,
    val price: String? = null,
    val isDefault: Boolean = false,
    val customizationId: Long? = null,
    val skuCode: String? = null,
    val shortDesc: String? = null,
    val metalWeight: Float? = null,
    val metal: String? = null,
    val size: String? = null,
    val solitaireTotalCarat: String? = null,
    val diamondSellingPrice: String? = null,
    val goldSellingPrice: String? = null,
    val presetSolitaireSellingPrice: String? = null,
    val makingChargePrice: String? = null,
    val makingChargePriceAfterDiscount: String? = null,
    val gstPrice: String? = null,
    val productWeight: Float? = null,
    val productCode: String? = null,
    val diamondStoneType: String? = null,
    val goldPurity: String? = null,
    val solitaireClarity: String? = null,
    val solitaireColor: String? = null,
    val readyToShipQuantity: Int? = null,
    val discountValue: String? = null
)
