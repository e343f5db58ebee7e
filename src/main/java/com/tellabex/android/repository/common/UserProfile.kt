package com.tellabex.android.repository.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Serialized keys are capitalized, so renaming these properties keeps the wire names unchanged.
 */
@Keep
data class UserProfile(
    @field:SerializedKey("Name")
    var name: String,

    @field:SerializedKey("Email")
    var email: String,

    @field:SerializedKey("Phone")
    var phone: String
)
