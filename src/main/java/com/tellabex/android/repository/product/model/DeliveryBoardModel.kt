/*
 * Holds one customization's metal, diamond and solitaire attributes with its sizes, property
 * strings and expected delivery date, all mutable after construction.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class; since every property is var,
 * equals and hashCode change if fields are reassigned.
 */
@Keep
data class DeliveryBoardModel(
    var customizationId: Long,
    var metalColor: String?,
    var metalPurity: String,
    var metalType: String,
    var diamondClarity: String?,
    var diamondColor: String?,
    var solitaireClarity: String?,
    var solitaireColor: String?,
    var solitaireCarat: Double?,
    var allSizeString: String,
    var expectedDeliveryDate: String,
    var sizeList: ArrayList<String>,
    var properties: ArrayList<String>
)
