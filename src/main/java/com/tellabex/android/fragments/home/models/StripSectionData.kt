package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

/**
 * title defaults to an empty list; other fields default to null.
 */
@Keep
data class StripSectionData(
    @SerializedKey("title") var title: ArrayList<String> = ArrayList(),
    @SerializedKey("description") var description: String? = null,
    @SerializedKey("btn") var btn: String? = null,
    @SerializedKey("link") var link: String? = null
)
