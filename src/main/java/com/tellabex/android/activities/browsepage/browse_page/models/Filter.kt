/*
 * Groups filter items under one category, with an integer priority.
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

@Keep
data class Filter(
    val category: String,
    val filterItemList: List<FilterItem>,
    val priority: Int
)
