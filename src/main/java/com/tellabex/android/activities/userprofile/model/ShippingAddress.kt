/*
 * Holds a shipping address whose fields are all mutable and may each be null.
 */
package com.tellabex.android.activities.userprofile.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ShippingAddress(
    var address: String?,
    var city: String?,
    var country: String?,
    var landmark: String?,
    var locality: String?,
    var mobilenumber: String?,
    var pincode: String?,
    var recipientName: String?,
    var state: String?,
    var street: String?
) : Serializable
