/*
 * Holds design ID integers, an error flag and a self-link string.
 */
package com.tellabex.android.activities.wishlist

import androidx.annotation.Keep

@Keep
data class ShareWishlistGenerateSelfLinkResponse(
        val designIdList: List<Int>,
        val hasError: Boolean,
        val selfLink: String
)
