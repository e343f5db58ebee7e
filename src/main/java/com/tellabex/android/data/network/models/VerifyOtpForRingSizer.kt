/*
 * Holds isOtpVerified and hasError flags plus separate message and errorMsg strings.
 */
package com.tellabex.android.data.network.models

import androidx.annotation.Keep

@Keep
data class VerifyOtpForRingSizer(
        val isOtpVerified: Boolean,
        val hasError: Boolean,
        val message: String,
        val errorMsg: String
)
