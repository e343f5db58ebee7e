/*
 * Groups three wallet amounts, each kept as a String rather than a number.
 */
package com.tellabex.android.activities.userprofile.model

import androidx.annotation.Keep

@Keep
data class EWallet(
    val blueCash: String,
    val blueCredit: String,
    val blueFew: String
)
