/*
 * Holds a product's customization choices as nested data classes: diamond clarity and color pairs,
 * metal colors each with optional purity entries, solitaire option lists, and sizes that pair an
 * integer key with a text value.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

/**
 * Every list here is nullable, so callers must handle a missing group as well as an empty one.
 */
@Keep
data class CustomizationOptions(
    var diamond: List<Diamond>?,
    var metal: List<Metal>?,
    var solitaire: Solitaire?,
    var size: List<Size>?
) {
    @Keep
    data class Diamond(
        var clarity: String,
        var color: String
    )

    @Keep
    data class Metal(
        var color: String,
        var purityAndFullName: List<PurityAndFullName>?
    ) {
        @Keep
        data class PurityAndFullName(
            var metalFullname: String,
            var metalPurity: String
        )
    }

    @Keep
    data class Size(
        var key: Int,
        var value: String
    )

    @Keep
    data class Solitaire(
        var carat: List<SolitaireCarat>?,
        var clarity: List<SolitaireClarity>?,
        var color: List<SolitaireColor>?,
        var quality: List<SolitaireQuality>?
    )
}
