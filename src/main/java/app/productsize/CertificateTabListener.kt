package app.productsize

import android.text.Editable
import android.text.TextWatcher

/**
 * Clears a field's error on the size-request form as soon as its text changes: kind 0 the email
 * field (its error shows on nameLayout), 1 the phone field, 2 the OTP field (its error shows on
 * emailLayout).
 */
class CertificateTabListener(private val sheet: ProductSizeFormBottomSheet, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> sheet.binding.nameLayout.error = null
            1 -> sheet.binding.phoneLayout.error = null
            else -> sheet.binding.emailLayout.error = null
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
