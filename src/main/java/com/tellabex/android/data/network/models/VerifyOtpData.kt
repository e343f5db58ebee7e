/*
 * Carries just two values: an error flag and a message string.
 */
package com.tellabex.android.data.network.models

import androidx.annotation.Keep

@Keep
data class VerifyOtpData(val hasError: Boolean, val message: String) {
}
