/*
 * Handles a result that maps customizations to EDD details for the store screen. It picks a
 * customization id whose isTAHPossible flag is true. If one exists, it calls
 * addToTahCartContinuation with that id on the IO dispatcher; otherwise it shows the
 * tah_not_available toast.
 */
package app.browse.productlist

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.tellabex.android.R
import com.tellabex.android.activities.store.singleStore.StoreActivity
import com.tellabex.android.repository.product.model.CustomizationIdVsCustomizationDetailsForEDD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EddDetailsHandler(private val activity: StoreActivity) : Function1<Any?, Any> {
    override fun invoke(argument: Any?): Any {
        // The argument must be a CustomizationIdVsCustomizationDetailsForEDD, or the cast throws
        // ClassCastException; a null designEddDetails makes the call do nothing.
        val designEddDetails = (argument as CustomizationIdVsCustomizationDetailsForEDD).designEddDetails
        if (designEddDetails != null) {
            var str = ""
            var hasCustomizationId = false
            // Each matching entry overwrites str, so when several have isTAHPossible true, the id
            // of the last one in the map's iteration order is used.
            for (entry in designEddDetails.values) {
                if (entry.isTAHPossible == true) {
                    str = entry.customizationId.toString()
                    hasCustomizationId = true
                }
            }
            if (hasCustomizationId) {
                val viewModel = activity.viewModel
                // request the try-at-home cart in the view model's scope
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    addToTahCartContinuation(str, viewModel)
                }
            } else {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.tah_not_available),
                    0
                ).show()
            }
        }
        return Unit
    }
}
