/*
 * Wraps a mutable ArrayList of store entries under one field.
 */
package com.tellabex.android.repository.product.model

import androidx.annotation.Keep

@Keep
data class NewStoreListResponse(
    var storeDetails: ArrayList<NewStoreResponse>
)
