package com.tellabex.android.models.product

import androidx.annotation.Keep

/** One choice of a customisation: the value sent to the server and the name shown. */
@Keep
data class OptionModel(
    var value: String,
    var name: String
)
