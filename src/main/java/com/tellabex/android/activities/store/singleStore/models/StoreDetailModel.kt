/*
 * Holds a Gson-read map from city name keys to the Stores located in each city.
 */
package com.tellabex.android.activities.store.singleStore.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class StoreDetailModel(


    @SerializedName("cityToStoresMap")
    var cityToStoresMap: HashMap<String, List<Stores>>? = HashMap()

) {

    /**
     * Prints the whole map, with each Stores shown through its own toString.
     */
    override fun toString(): String {
        return "StoreDetailModel(cityToStoresMap=$cityToStoresMap)"
    }


}
