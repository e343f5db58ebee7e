package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

/**
 * imgUrl reads the "imageUrl" key, so property and key names differ; totalDesigns and
 * startingPrice arrive as strings.
 */
@Keep
data class CarouselSectionDataItems(

    @SerializedKey("position") var position : Int? = null,
    @SerializedKey("title") var title : String? = null,
    @SerializedKey("totalDesigns") var totalDesigns : String? = null,
    @SerializedKey("startingPrice") var startingPrice : String? = null,
    @SerializedKey("imageUrl") var imgUrl : String? =null,
    @SerializedKey("link") var link : String? = null,
    @SerializedKey("tncLink") var tncLink : String? = null
)
