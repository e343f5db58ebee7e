/*
 * Gson model for one clip card, holding its title, description, image and clip URLs, link,
 * background colour and placement values.
 */
package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every field is a nullable String, including rotation, clipPosition and lazyload, so turning them
 * into numbers or flags is left to whoever reads the card.
 */
@Keep
data class ClipCardsSectionDataItems(
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("imageUrl")
    var imageUrl: String? = null,
    @field:SerializedName("link")
    var link: String? = null,
    @field:SerializedName("clipImageUrl")
    var clipImageUrl: String? = null,
    @field:SerializedName("hexBgColor")
    var hexBgColor: String? = null,
    @field:SerializedName("rotation")
    var rotation: String? = null,
    @field:SerializedName("clipRotation")
    var clipRotation: String? = null,
    @field:SerializedName("clipPosition")
    var clipPosition: String? = null,
    @field:SerializedName("lazyload")
    var lazyload: String? = null
)
