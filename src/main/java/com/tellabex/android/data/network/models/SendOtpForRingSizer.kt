/*
 * Holds customerPhone plus error, gift-card and OTP-sent flags; otpId is a Long.
 */
package com.tellabex.android.data.network.models

import androidx.annotation.Keep

@Keep
data class SendOtpForRingSizer(
        val customerPhone: String,
        val hasError: Boolean,
        val isGiftCard: Boolean,
        val isOtpSent: Boolean,
        val otpId: Long
)
