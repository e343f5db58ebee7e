/*
 * Handles CustomiseBottomSheet button clicks. optionId 0 only dismisses the sheet. Any other value
 * first applies the selections with a network fetch but without the observed price request, then
 * dismisses.
 */
package app.productsize

import android.view.View

class SheetButtonListener internal constructor(
    private val customiseBottomSheet: CustomiseBottomSheet, private val optionId: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (optionId) {
            0 -> customiseBottomSheet.dismiss()
            else -> {
                customiseBottomSheet.applyCustomisations(customiseBottomSheet.customizeList, false, true)
                customiseBottomSheet.dismiss()
            }
        }
    }
}
