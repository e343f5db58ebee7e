/*
 * Holds a response's status, auth key, message and nullable size list.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class CommonApiResponse(val status: String, val auth_key: String, val message: String, val nddSizes: List<String>?)
