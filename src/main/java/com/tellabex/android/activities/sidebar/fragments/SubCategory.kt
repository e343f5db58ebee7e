/*
 * Middle tree level: a title, colour, link, image address and product code, plus nested
 * sub-subcategories.
 */
package com.tellabex.android.activities.sidebar.fragments

import androidx.annotation.Keep

@Keep
data class SubCategory(val subCategoryTitle:String, val subCategoryTitleColor:String,   val subCategoryLink:String,val subCategoryImageUrl:String, val subCategoryProductCode:String, val listOfSubSubCategory:List<SubSubCategory>) {

}
