/*
 * Handles the two buttons of the store list sheet, chosen by index: 0 closes the sheet, and any
 * other value opens the store screen for the sheet's selected store ids and then closes it.
 */
package app.productsize

import android.content.Intent
import android.view.View

import com.tellabex.android.activities.store.singleStore.StoreActivity

import app.util2.AppHelper

class StoreListClickListener : View.OnClickListener {
    @JvmField
    val index: Int
    @JvmField
    val owner: StoreListBottomSheetFragment

    constructor(storeListBottomSheetFragment: StoreListBottomSheetFragment, i: Int) {
        index = i
        owner = storeListBottomSheetFragment
    }

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val access = StoreListBottomSheetFragment.TAG
                owner.dismiss()
            }
            else -> {
                val access = StoreListBottomSheetFragment.TAG
                // With no ids selected the click is ignored and the sheet stays open; this also
                // keeps the trim below from getting a negative end index.
                if (owner.storeIds.isEmpty()) {
                    return
                }
                val intent: Intent = Intent(owner.getContext(), StoreActivity::class.java)
                AppHelper.getInstance()
                // Join the selected store ids with commas
                var sidUrl = ""
                for (storeId in owner.storeIds) {
                    sidUrl = sidUrl + storeId.toString() + ","
                }
                // Drops the trailing comma: ids 4 and 9 build "4,9,", which becomes "4,9" and is
                // sent as both sid and sidUrl.
                val sidToBeUsed: String = sidUrl.substring(0, sidUrl.length - 1)
                val cityName: String = owner.city
                intent.putExtra("isMultiStore", true)
                intent.putExtra("cityName", cityName)
                intent.putExtra("sid", sidToBeUsed)
                intent.putExtra("sidUrl", sidToBeUsed)
                val context = owner.getContext()
                // Without a context the activity is not started, but the sheet is still dismissed.
                if (context != null) {
                    context.startActivity(intent)
                }
                owner.dismiss()
            }
        }
    }
}
