package providers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.productpage.ProductPageViewModel

/**
 * Supplies a lazily read view model for a sheet. Kind 7 (the store-list sheet) gives the
 * ProductPageViewModel of the sheet's activity, so it shares the product page's store list.
 */
class ValueProvider(private val kind: Int, private val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? {
        return ViewModelProvider(fragment.requireActivity()).get(ProductPageViewModel::class.java)
    }
}
