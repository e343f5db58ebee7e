/*
 * Root of a title-and-colour tree whose categories sit in a mutable ArrayList, unlike the
 * read-only lists one level down.
 */
package com.tellabex.android.activities.sidebar.fragments

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class  JewelleryData(val jewelleryTitle: String, val jewelleryTitleColor:String, val listOfCategories: ArrayList<Category>) {
}
