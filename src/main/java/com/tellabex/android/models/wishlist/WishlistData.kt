/*
 * Pairs a status and auth_key with the list of Wishlist entries.
 */
package com.tellabex.android.models.wishlist

import androidx.annotation.Keep

@Keep
data class WishlistData(
    val auth_key: String,
    val status: String,
    val wishlist: List<Wishlist>
)
