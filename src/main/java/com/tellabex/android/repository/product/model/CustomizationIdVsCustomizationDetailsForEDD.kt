/*
 * Wraps a nullable string-keyed map of CustomizationDetails with a non-null ErrorEddResponse and
 * an integer status.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class CustomizationIdVsCustomizationDetailsForEDD(var designEddDetails: Map<String, CustomizationDetails>?,
                                                       var error: ErrorEddResponse,
                                                       var status: Int)
