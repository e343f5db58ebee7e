/*
 * Pairs a minimum version for forced updates with in-app update data.
 */
package com.tellabex.android.models

import androidx.annotation.Keep

@Keep
data class AppVersionDetails(
    val forceUpdateMinimumVersion: Int,
    val inAppUpdateData: InAppUpdateData
)
