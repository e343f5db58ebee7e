/*
 * Holds an optional drawable, a title, a message, description text and an optional, mutable list
 * of sub-points.
 */
package com.tellabex.android.repository.product.model

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
data class PromiseModel(
    var imageDrawable: Drawable?,
    var title: String,
    var message: String,
    var descriptionText: String,
    var subPoints: MutableList<String>?
)
