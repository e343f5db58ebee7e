/*
 * Click listener that opens a dialog fragment for the city shown in the details header title: kind
 * 0 shows StoresListFragment and any other kind shows CityListFragment. Both pass the title text
 * under the "city" bundle key and show the fragment on the activity's supportFragmentManager with
 * CityListFragment's companion tag.
 */
package app.browse.productlist

import android.os.Bundle
import android.view.View
import com.tellabex.android.activities.store.singleStore.StoreActivity
import storeui.CityListFragment
import storeui.StoresListFragment

class StoreClickListener(
    private val activity: StoreActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The title is read at click time, so the fragment gets whatever city text the
                // header shows at that moment.
                val cityName = activity.binding.includedDetails.titleText.text.toString()
                val bundle = Bundle()
                bundle.putString("city", cityName)
                val storesListFragment = StoresListFragment()
                storesListFragment.arguments = bundle
                storesListFragment.show(activity.supportFragmentManager, CityListFragment.Companion.tag)
            }
            else -> {
                val companion = CityListFragment.Companion
                val cityName = activity.binding.includedDetails.titleText.text.toString()
                val bundle = Bundle()
                bundle.putString("city", cityName)
                val cityListFragment = CityListFragment()
                cityListFragment.arguments = bundle
                cityListFragment.show(activity.supportFragmentManager, companion.tag)
            }
        }
    }
}
