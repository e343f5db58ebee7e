/*
 * Leaf tree level with the same five strings as a subcategory but no child list.
 */
package com.tellabex.android.activities.sidebar.fragments

import androidx.annotation.Keep

@Keep
data class  SubSubCategory(val subSubCategoryTitle:String, val subSubCategoryTitleColor:String, val subSubCategoryLink:String, val subSubCategoryImageUrl:String,val subSubCategoryProductCode:String){

}
