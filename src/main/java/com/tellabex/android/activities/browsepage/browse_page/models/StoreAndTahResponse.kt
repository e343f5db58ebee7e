/*
 * Carries wid, sid and message strings, plus hasStores and hasTAH flags.
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

@Keep
data class StoreAndTahResponse(
    val wid: String,
    val message: String,
    val sid: String,
    val hasStores: Boolean,
    val hasTAH: Boolean
)
