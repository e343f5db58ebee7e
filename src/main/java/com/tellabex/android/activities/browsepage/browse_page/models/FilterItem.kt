/*
 * Describes one filter option by its count, names, selection state and url.
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

@Keep
data class FilterItem(
    val count: Int,
    val displayName: String,
    val name: String,
    val selected: Boolean,
    val url: String
)
