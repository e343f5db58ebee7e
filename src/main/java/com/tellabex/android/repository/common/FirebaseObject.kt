/*
 * Groups coupon, value, discount, quantity and id, each mutable and nullable.
 */
package com.tellabex.android.repository.common

import androidx.annotation.Keep

@Keep
data class FirebaseObject(
    var coupon: String?,
    var value: Double?,
    var discount: Double?,
    var quantity: Int?,
    var id: String?
)
