/*
 * Pairs message text with a phone number that may be null.
 */
package com.tellabex.android.repository.common

import androidx.annotation.Keep

@Keep
data class WhatsAppModel(
    var phone: String?,

    var text: String
)
