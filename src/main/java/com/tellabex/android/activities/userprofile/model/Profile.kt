/*
 * Wraps a User record together with its own auth_key and status strings.
 */
package com.tellabex.android.activities.userprofile.model

import androidx.annotation.Keep

@Keep
data class Profile(
    val auth_key: String,
    val status: String,
    val user: User
)
