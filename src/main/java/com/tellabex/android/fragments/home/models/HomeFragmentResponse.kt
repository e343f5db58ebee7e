/*
 * Holds a nullable priority and key, with no defaults or JSON annotations.
 */
package com.tellabex.android.fragments.home.models

import androidx.annotation.Keep

@Keep
data class HomeFragmentResponse(
    var priority: Int?,
    val key: String?
)
