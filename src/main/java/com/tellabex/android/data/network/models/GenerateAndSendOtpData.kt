/*
 * Groups an error flag, message text and a string otpId.
 */
package com.tellabex.android.data.network.models

import androidx.annotation.Keep

@Keep
data class GenerateAndSendOtpData(val hasError: Boolean, val message: String, val otpId: String) {
}
