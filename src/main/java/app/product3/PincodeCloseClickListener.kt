package app.product3

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** The close button of a pincode sheet; kind 2: hides the keyboard of the field and dismisses the sheet. */
class PincodeCloseClickListener(
    private val editText: EditText,
    private val context: Context,
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
                editText.clearFocus()
                dialog.dismiss()
            }
        }
    }
}
