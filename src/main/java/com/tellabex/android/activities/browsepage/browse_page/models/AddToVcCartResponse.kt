/*
 * Data holder for a response's count, status and two messages; @Keep stops shrinking from removing
 * or renaming it.
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

@Keep
data class AddToVcCartResponse(
    val activeVideoCallCount: String,
    val message: String,
    val status: String,
    val videoCallCartMessage: String
)
