/*
 * Groups one customization's metal, diamond and solitaire choices with a map of SkuDetails keyed
 * by string.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class CustomizationDetails(var customizationId: Long,
                                var metalColor: String?,
                                var MetalPurity: String,
                                var metalType: String,
                                var diamondClarity: String?,
                                var diamondColor: String?,
                                var solitaireClarity: String?,
                                var solitaireColor: String?,
                                var solitaireCarat: Double?,
                                var skuCodeMap: Map<String, SkuDetails>,
                                var isTAHPossible: Boolean? )
