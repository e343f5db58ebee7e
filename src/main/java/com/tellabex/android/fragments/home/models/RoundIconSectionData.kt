package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as b_2
import androidx.annotation.Keep

@Keep
data class RoundIconSectionData(
    @b_2("title") var title: ArrayList<String> = arrayListOf(),
    @b_2("titleImageUrl") var titleImageUrl: String? = null,
    @b_2("blankImageUrl") var blankImageUrl: String? = null,
    @b_2("items") var items: ArrayList<RoundIconSectionDataItems> = arrayListOf()
)
