package app.product3

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Id 0 expects an EditText target and any other id a BottomSheetDialog; a mismatch throws
 * ClassCastException.
 */
class DialogCancelListener(val target: KeyEvent.Callback, val actionId: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when(actionId) {
            0 -> {
                (target as EditText).run {
                    clearFocus()
                }
            }

            else -> { (target as BottomSheetDialog).cancel() }
        }
    }
}
