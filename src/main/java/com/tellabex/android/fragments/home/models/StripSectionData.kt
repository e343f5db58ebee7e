/*
 * Holds a strip section, read by Gson from the JSON keys named in the annotations.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class StripSectionData(
    @SerializedName("title") var title: ArrayList<String> = ArrayList(),
    @SerializedName("description") var description: String? = null,
    @SerializedName("btn") var btn: String? = null,
    @SerializedName("link") var link: String? = null
)
