package app.product3

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import com.tellabex.android.activities.product.ProductDescriptionActivity

/**
 * Focus on a pincode sheet's field brings up the keyboard over the sheet. Kind 0: owner is the
 * ProductDescriptionActivity (its pincodeBottomDialog); kind 1: owner is the sheet itself.
 */
class PincodeFocusListener(private val kind: Int, private val owner: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        val dialog: Dialog? = when (kind) {
            0 -> (owner as ProductDescriptionActivity).pincodeBottomDialog
            else -> owner as Dialog
        }
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
