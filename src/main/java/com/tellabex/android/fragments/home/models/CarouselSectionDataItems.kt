/*
 * Holds one carousel card as Gson parses it from JSON.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * The JSON key imageUrl maps to the field imgUrl, so renaming the field leaves parsing unchanged
 * but changing the SerializedName does not. A missing position stays null rather than zero.
 */
@Keep
data class CarouselSectionDataItems(

    @SerializedName("position") var position : Int? = null,
    @SerializedName("title") var title : String? = null,
    @SerializedName("totalDesigns") var totalDesigns : String? = null,
    @SerializedName("startingPrice") var startingPrice : String? = null,
    @SerializedName("imageUrl") var imgUrl : String? =null,
    @SerializedName("link") var link : String? = null,
    @SerializedName("tncLink") var tncLink : String? = null
)
