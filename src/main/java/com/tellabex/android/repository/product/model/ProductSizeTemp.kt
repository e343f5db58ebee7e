/*
 * Holds three size strings and makes them Parcelable by hand so they can be passed through a
 * Parcel; writeToParcel and createFromParcel must keep the same field order.
 */
package com.tellabex.android.repository.product.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProductSizeTemp(
    var sizeKey: String,
    var sizeValue: String,
    var sizeDate: String
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(sizeKey)
      writeString(sizeValue)
      writeString(sizeDate)
    }
  }

  companion object CREATOR : Parcelable.Creator<ProductSizeTemp> {
    /**
     * A null string read from the parcel fails the !! check and throws NullPointerException.
     */
    override fun createFromParcel(parcel: Parcel): ProductSizeTemp {
      // Fields are read in the order writeToParcel writes them
      return ProductSizeTemp(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<ProductSizeTemp?> {
      return arrayOfNulls(size)
    }
  }
}
