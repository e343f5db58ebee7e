/*
 * Mutable holder of a user's contact and address fields; fullAddress is stored on its own, not
 * built from the street, locality and landmark parts.
 */
package com.tellabex.android.models.product

import androidx.annotation.Keep

@Keep
data class UserDetails(
    var name: String,
    var mobileNumber: String,
    var email: String,
    var pincode: String,
    var city: String,
    var state: String,
    var fullAddress: String,
    var userStreetAddress: String,
    var userLocalityAddress: String,
    var userLandmarkAddress: String
)
