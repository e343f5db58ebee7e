package com.tellabex.android.activities.browsepage.user_context

import androidx.annotation.Keep

/**
 * Answer of GET /user-context: the visitor's login state, cart counts and limits, pincode and
 * wishlisted designs.
 */
@Keep
data class UserContextApiResponse(
    val isLoggedIn: Boolean,
    val cartItemsCount: Int?,
    val videoCallTahItemsCount: Int?,
    val maxTAHCount: Int?,
    val maxVideoCallCount: Int?,
    val guessedPincode: Boolean?,
    val pincode: String?,
    val wishListDesignIds: List<Int>
)
