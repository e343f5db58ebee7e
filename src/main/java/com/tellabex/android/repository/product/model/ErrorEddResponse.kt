/*
 * Holds an error flag together with its message, both mutable and non-null.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class ErrorEddResponse(
    var hasError: Boolean,
    var errorMessage: String,
)
