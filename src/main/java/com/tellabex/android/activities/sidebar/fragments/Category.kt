/*
 * A titled, coloured group whose read-only list holds its subcategories.
 */
package com.tellabex.android.activities.sidebar.fragments

import androidx.annotation.Keep

@Keep
data class Category (val categoryTitle: String,val categoryTitleColor: String, val listOfSubCategory:List<SubCategory>){
}
