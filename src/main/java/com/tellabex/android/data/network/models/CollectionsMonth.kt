package com.tellabex.android.data.network.models

import androidx.annotation.Keep

/** An element of CollectionData's "months" list; nothing reads its fields. */
@Keep
class CollectionsMonth
