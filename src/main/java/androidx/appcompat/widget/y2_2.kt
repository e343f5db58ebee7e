/*
 * Rebuilds the list on a city or store search screen after every edit: afterTextChanged trims the
 * typed text, gathers the matching names from the fragment's view model store data, and sets a new
 * MultiViewTypeAdapter on the fragment's recycler view.
 */
package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import api.callbacks.MultiViewTypeAdapter
import storeui.CityListFragment
import storeui.StoresListFragment

/**
 * Search fields by kind: 3 narrows the city list (CityListFragment) and 4 the city's store list
 * (StoresListFragment) to the names that contain the typed text, ignoring case.
 */
class y2_2(val kind: Int, val owner: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Null text becomes an empty query, and every name contains the empty string, so clearing
        // the field lists all cities or stores again.
        val query = s?.toString()?.trim().orEmpty()
        when (kind) {
            3 -> {
                val fragment = owner as CityListFragment
                val cities = ArrayList<String?>()
                // If the store data has not loaded yet, the list stays empty and an adapter with
                // no rows replaces the old one.
                fragment.viewModel.storeData.value?.cityToStoresMap?.keys?.forEach { city ->
                    if (city.contains(query, ignoreCase = true)) cities.add(city)
                }
                (fragment.binding?.recyclerView as RecyclerView?)?.adapter =
                    MultiViewTypeAdapter(cities, fragment.adapterState, fragment)
            }
            else -> {
                val fragment = owner as StoresListFragment
                val stores = ArrayList<String?>()
                // Stores are looked up under fragment.city, so an unknown city gives no rows;
                // stores without a name are skipped.
                fragment.viewModel.storeData.value?.cityToStoresMap?.get(fragment.city)?.forEach { store ->
                    if (store.storeName?.contains(query, ignoreCase = true) == true) stores.add(store.storeName)
                }
                (fragment.binding?.recyclerView as RecyclerView?)?.adapter =
                    MultiViewTypeAdapter(stores, fragment.adapterState, fragment)
            }
        }
    }
}
