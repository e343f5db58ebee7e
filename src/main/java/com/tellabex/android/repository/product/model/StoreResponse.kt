/*
 * Carries a store lookup result (message, pincode, delivery text and three flags) as a Parcelable.
 * Its only constructor is private and reads from a Parcel, so CREATOR builds each instance.
 */
package com.tellabex.android.repository.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
class StoreResponse : Parcelable {

	var message: String?
	var guessedPincode: Boolean
	var inventoryAvailable: Boolean
	var storeData: String?
	var pincode: String?
	var edd: String?
	var showStoreBanner: Boolean

	/**
	 * Reads fields in the same order writeToParcel writes them; swapping any two steps shifts
	 * every later field.
	 */
	private constructor(parcel: Parcel) {
		message = parcel.readString()
		// Any nonzero byte reads as true.
		guessedPincode = parcel.readByte().toInt() != 0
		inventoryAvailable = parcel.readByte().toInt() != 0
		storeData = parcel.readString()
		pincode = parcel.readString()
		edd = parcel.readString()
		showStoreBanner = parcel.readByte().toInt() != 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(message)
		// Each boolean is written as one byte, 1 or 0.
		dest.writeByte(if (guessedPincode) 1 else 0)
		dest.writeByte(if (inventoryAvailable) 1 else 0)
		dest.writeString(storeData)
		dest.writeString(pincode)
		dest.writeString(edd)
		dest.writeByte(if (showStoreBanner) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		private val TAG = "StoreResponse"

		/**
		 * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
		 * expects it.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<StoreResponse> = object : Parcelable.Creator<StoreResponse> {
			override fun createFromParcel(parcel: Parcel): StoreResponse = StoreResponse(parcel)

			override fun newArray(size: Int): Array<StoreResponse?> = arrayOfNulls(size)
		}
	}
}
