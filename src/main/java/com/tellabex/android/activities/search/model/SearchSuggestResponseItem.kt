package com.tellabex.android.activities.search.model

import androidx.annotation.Keep

/**
 * Answer of GET search/enhanced-suggest. No caller reads its fields yet.
 */
@Keep
class SearchSuggestResponseItem
