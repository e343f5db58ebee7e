package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

@Keep
data class SearchKeywords(
    @b_2("name")
    var name: String? = null,
    @b_2("hexColor")
    var hexColor: String? = null
)
