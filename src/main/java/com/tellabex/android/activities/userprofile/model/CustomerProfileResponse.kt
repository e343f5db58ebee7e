/*
 * Holds one customer profile reply: wallet, profile, shipping address, status and an order count
 * kept as text.
 */
package com.tellabex.android.activities.userprofile.model

import androidx.annotation.Keep

@Keep
data class CustomerProfileResponse(
    val auth_key: String,
    val eWallet: EWallet,
    val orderListCount: String,
    val profile: Profile,
    val shippingAddress: ShippingAddress,
    val status: String
)
