/*
 * Pairs an optional image with the text describing a certificate.
 */
package com.tellabex.android.repository.product.model

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

/**
 * A plain class, so equals compares identity.
 */
@Keep
class CertificateModel(
    val drawable: Drawable?,
    val certDesc: String
)
