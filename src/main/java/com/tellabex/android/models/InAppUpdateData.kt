/*
 * Holds an update's version code and priority, both defaulting to zero.
 */
package com.tellabex.android.models

import androidx.annotation.Keep

@Keep
data class InAppUpdateData(
    val versionCode: Long = 0,
    val priority: Int = 0
)
