/*
 * Supplies the lazy initialisers for CustomiseBottomSheet's view models. optionId 0 yields the
 * activity's CustomizationViewModel, and any other value yields its ProductPageViewModel. Activity
 * scoping gives one shared instance per activity, and requireActivity means the call must come
 * after the sheet is attached.
 */
package app.productsize

import androidx.lifecycle.ViewModelProvider
import app.productpage.CustomizationViewModel
import app.productpage.ProductPageViewModel

class ViewModelProviderLambda(
    private val customiseBottomSheet: CustomiseBottomSheet,
    private val optionId: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (optionId) {
            0 -> {
                ViewModelProvider(customiseBottomSheet.requireActivity()).get(
                    CustomizationViewModel::class.java
                )
            }
            else -> {
                ViewModelProvider(customiseBottomSheet.requireActivity()).get(
                    ProductPageViewModel::class.java
                )
            }
        }
    }
}
