/*
 * Holds a user's name, email and phone, which Gson reads from the JSON keys Name, Email and Phone.
 */
package com.tellabex.android.repository.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserProfile(
    @field:SerializedName("Name")
    var name: String,

    @field:SerializedName("Email")
    var email: String,

    @field:SerializedName("Phone")
    var phone: String
)
