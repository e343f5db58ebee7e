/*
 * Describes one listed product with its price, discount, wishlist and grey-image data, and chooses
 * a background color from the grey flag.
 */
package com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models

import androidx.annotation.Keep
import com.tellabex.android.R
import com.tellabex.android.helper.TempDataManager

@Keep
data class Product(
	val discount: String,
	val discountMessageString: String?,
	val discountPercentage: String,
	val hasGreyImages:Boolean,
	val price: String,
	val priceAfterDiscount: String,
	val product_code: String,
	val product_id: String,
	val splDiscMsgStr: String,
	val title: String,
	val url: String,
	var wishlist_status: Boolean
){

	/**
	 * Each call also stores the flag through TempDataManager before returning a color resource id:
	 * true gives R.color.gray_bg, false gives R.color.white.
	 */
	fun isGrey(): Int{
		TempDataManager.setHasGray(hasGreyImages)
		return  if(hasGreyImages){
			R.color.gray_bg
		}else
		  R.color.white
	}

}
