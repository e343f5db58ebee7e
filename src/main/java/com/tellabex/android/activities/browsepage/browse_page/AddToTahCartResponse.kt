/*
 * Holds a response's count, status and two messages, all as plain strings.
 */
package com.tellabex.android.activities.browsepage.browse_page

import androidx.annotation.Keep

@Keep
data class AddToTahCartResponse(
    val activeTAHCount: String,
    val message: String,
    val status: String,
    val tahCartMessage: String
)
