package com.tellabex.android.fragments.home.models

import com.google.gson.annotations.SerializedName as SerializedKey
import androidx.annotation.Keep

/**
 * Every field here, even rotation, clipRotation, clipPosition and lazyload, is a nullable String.
 * Readers get text or null and must parse any numeric or flag value themselves.
 */
@Keep
data class ClipCardsSectionDataItems(
    @field:SerializedKey("title")
    var title: String? = null,
    @field:SerializedKey("description")
    var description: String? = null,
    @field:SerializedKey("imageUrl")
    var imageUrl: String? = null,
    @field:SerializedKey("link")
    var link: String? = null,
    @field:SerializedKey("clipImageUrl")
    var clipImageUrl: String? = null,
    @field:SerializedKey("hexBgColor")
    var hexBgColor: String? = null,
    @field:SerializedKey("rotation")
    var rotation: String? = null,
    @field:SerializedKey("clipRotation")
    var clipRotation: String? = null,
    @field:SerializedKey("clipPosition")
    var clipPosition: String? = null,
    @field:SerializedKey("lazyload")
    var lazyload: String? = null
)
