package com.tellabex.android.models.product

import androidx.annotation.Keep

/** The product's share link, from the "shareDetails" part of a product reply. */
@Keep
data class ShareDetailsJson(
    val url: String?
)
