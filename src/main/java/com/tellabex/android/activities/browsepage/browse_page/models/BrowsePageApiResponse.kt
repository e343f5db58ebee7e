/*
 * Models the browse page's API response as one immutable data class: design items, filters, SEO
 * links, prev and next paging strings, banner flags and page metadata. Fields typed Any hold
 * values of no fixed type.
 */
package com.tellabex.android.activities.browsepage.browse_page.models

import androidx.annotation.Keep

@Keep
data class BrowsePageApiResponse(
    val ampHtml: Any,
    val canonical: String?,
    val categoryTagForFiltersReset: String,
    val description: String,
    val designItems: List<DesignItem>,
    val filters: List<Filter>,
    val filtersResetUrl: String,
    val header: String,
    val keywords: String,
    val next: String,
    val prev: String,
    val productPageExperimentEnable: Boolean,
    val redirectUrl: Any,
    val robotsMeta: String,
    val schema: String,
    val selectedTags: Any,
    val seoLinks: List<SeoLink>,
    val seoText: Any,
    val showSaleBanner: Boolean,
    val showStoreBanner: Any,
    val status: Int,
    val title: String,
    val totalCount: Int,
    val userPinCode: String
)
