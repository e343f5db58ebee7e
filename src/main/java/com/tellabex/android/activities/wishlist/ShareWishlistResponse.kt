/*
 * Holds design ID integers plus an error flag, nothing else.
 */
package com.tellabex.android.activities.wishlist

import androidx.annotation.Keep

@Keep
data class ShareWishlistResponse(
        val designIdList: List<Int>,
        val hasError: Boolean
)
