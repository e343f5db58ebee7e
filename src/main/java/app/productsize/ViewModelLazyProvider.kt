/*
 * Zero-argument factory that returns a view model scoped to the owner's activity: selector 0 gives
 * CustomizationViewModel and any other value gives ProductPageViewModel.
 */
package app.productsize

import androidx.lifecycle.ViewModelProvider
import app.productpage.CustomizationViewModel
import app.productpage.ProductPageViewModel
import kotlin.jvm.internal.Lambda

class ViewModelLazyProvider(
	private val owner: ItemSizeBottomSheet, private val selector: Int,

	) : Lambda<Any>(0),
	Function0<Any> {


	override fun invoke(): Any {
		return when (selector) {
			0 -> {
				ViewModelProvider(owner.requireActivity()).get(CustomizationViewModel::class.java)
			}
			else -> {
				ViewModelProvider(owner.requireActivity()).get(ProductPageViewModel::class.java)
			}
		}
	}
}
