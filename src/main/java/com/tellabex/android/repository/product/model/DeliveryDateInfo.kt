/*
 * Mutable record linking a city name and numeric pincode to an expected delivery date.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class DeliveryDateInfo(
    var cityName: String,
    var expectedDeliveryDate: String,
    var pincode: Int
)
