/*
 * Handles clicks inside PincodeBottomSheet, with the action fixed by the type given at
 * construction. DISMISS_ACTION closes the sheet, and any other value validates and submits the
 * typed pincode. A trimmed entry that is not exactly six characters long puts an error on the
 * field and tracks a "Pincode Entered" event with the error flag set. A valid entry is saved,
 * pincodeView is hidden and a ProgressBar is shown, a pincode check is enqueued, and the sheet
 * closes.
 */
package app.pincode

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import app.auth2.ApiResponseCallback
import app.binding.BrowsePageBinding
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.webengage.sdk.android.WebEngage

class PincodeClickListener(private val sheet: PincodeBottomSheet, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            PincodeBottomSheet.DISMISS_ACTION -> {
                sheet.dismiss()
            }

            else -> {
                val pincode = (sheet.binding.d as AppCompatEditText).text.toString().trim()

                // Only the length is checked. So " 12345 " trims to five characters and fails,
                // while any six characters pass.
                if (pincode.isEmpty() || pincode.length != 6) {
                    (sheet.binding.d as AppCompatEditText).error = "Pincode is required"
                    val payload = HashMap<String, Any>()
                    payload["Page Name"] = "PLP"

                    payload["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn
                    val isEmpty = pincode.isEmpty()
                    payload["Pincode"] = if (isEmpty) "" else pincode
                    payload["Error Flag"] = true

                    WebEngage.get().analytics().track("Pincode Entered", payload)
                } else {
                    if (pincode.length == 6) {
                        // The pincode is saved and the popup flag cleared before the request is
                        // sent.
                        SharedPreferenceHandler.getInstance().setPincode(pincode)
                        SharedPreferenceHandler.getInstance().setShowTahPincodePopup(false)
                        // This cast relies on onCreateView having stored the host activity in this
                        // field.
                        val activity = sheet.tahPincodeButtonClickListener as BrowsePageActivity
                        (activity.binding.h as BrowsePageBinding).pincodeView.visibility = View.GONE
                        (activity.binding.f as ProgressBar).visibility = View.VISIBLE
                        (activity.apiService.checkPincode(pincode) as retrofit2.Call<Any?>)
                            .enqueue(ApiResponseCallback(pincode, activity, sheet.designId))
                        // Runs straight after enqueue, without waiting for the asynchronous
                        // response.
                        sheet.dismiss()
                    }
                }
            }
        }
    }

}
