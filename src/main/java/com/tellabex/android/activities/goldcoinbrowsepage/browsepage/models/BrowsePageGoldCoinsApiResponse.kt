/*
 * Holds one browse-page response: a product list with its sort order, status, title, total count
 * and store data, while banner action and facets stay untyped as Any.
 */
package com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models

import androidx.annotation.Keep

@Keep
data class BrowsePageGoldCoinsApiResponse(
    val auth_key: String,
    val banner_action_uri: Any,
    val facets: Any,
    val products: List<Product>,
    val sort_order: String,
    val status: String,
    val storeResponse:StoreResponse,
    val title: String,
    val total_product_count: Int
)
