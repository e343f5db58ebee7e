/*
 * Creates the view model chosen by kind for the lazy properties of ProductSizeFormBottomSheet.
 * Kinds 0 and 2 are scoped to the sheet itself, while 1 and every other value are scoped to its
 * activity and shared there.
 */
package app.productsize

import androidx.lifecycle.ViewModelProvider
import app.account.SignOutNotifier
import app.productpage.OptionsViewModel
import app.productpage.ProductPageViewModel
import app.productpage.ResultViewModel

class ViewModelInitializer(val sheet: ProductSizeFormBottomSheet, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return ViewModelProvider(sheet).get(OptionsViewModel::class.java)
            1 -> return ViewModelProvider(sheet.requireActivity()).get(SignOutNotifier::class.java)
            2 -> return ViewModelProvider(sheet).get(ResultViewModel::class.java)
            else -> return ViewModelProvider(sheet.requireActivity()).get(ProductPageViewModel::class.java)
        }
    }
}
