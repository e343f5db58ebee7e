/*
 * Groups an optional drawable, optional title and weight texts, and an info-button Boolean.
 */
package com.tellabex.android.repository.product.model

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
data class ProductDetail(
        var imageDrawable: Drawable?,
        var title: String?,
        var weightText: String?,
        var weightTypeText: String?,
        var showInfoButton: Boolean
)
