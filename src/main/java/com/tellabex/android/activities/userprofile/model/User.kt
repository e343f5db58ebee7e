/*
 * Holds one user's contact details, subscription flags and plan flag, with every field non-null.
 */
package com.tellabex.android.activities.userprofile.model

import androidx.annotation.Keep

@Keep
data class User(
    val email: String,
    val emailSubscription: Boolean,
    val hasGoldMinePlan: Boolean,
    val mobileNo: String,
    val mobileSubscription: Boolean,
    val name: String,
    val userId: String
)
