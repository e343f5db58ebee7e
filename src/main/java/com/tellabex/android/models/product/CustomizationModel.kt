/*
 * Mutable data holder pairing a titled, keyed list of options with an Int selection.
 */
package com.tellabex.android.models.product

import androidx.annotation.Keep

@Keep
data class CustomizationModel(
    var title: String,
    var selectedOption: Int,
    var key: String,
    var options: List<OptionModel>
)
