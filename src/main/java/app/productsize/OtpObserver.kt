/*
 * One Observer class handles four LiveData streams of ProductSizeFormBottomSheet, and caseId picks
 * which one. Case 0 handles sending the OTP, 1 verifying it, 2 resending it, and any other value
 * handles the sizer request result. Each branch casts the emitted value to the type that stream
 * carries, then updates the fragment's views, flags or toasts. Cases 0 to 2 then remove the
 * observer that the fragment holds in the matching field, so the fragment must keep these
 * instances in sendOtpObserver, verifyOtpObserver and resendOtpObserver. A successful send or
 * resend stores the OTP id in the companion-level OptionsViewModel.defaultValue.
 */
package app.productsize

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.productpage.OptionsViewModel
import com.tellabex.android.data.network.models.SendOtpForRingSizer
import com.tellabex.android.data.network.models.VerifyOtpForRingSizer

class OtpObserver(private val fragment: ProductSizeFormBottomSheet,private val caseId: Int): Observer<Any?>{
    override fun onChanged(t: Any?) {
        when(caseId){
            // Send otp
            0 ->{
                // A value of another type throws ClassCastException here.
                val s = (t as SendOtpForRingSizer)
                if (!s.hasError) {
                    fragment.binding.otpInputView.visibility = View.VISIBLE
                    fragment.binding.verifyOtpView.visibility = View.VISIBLE
                    fragment.binding.resendOtpView.visibility = View.VISIBLE
                    // Stored as a string in a companion-level field, so every OptionsViewModel
                    // instance sees the same value.
                    OptionsViewModel.defaultValue = s.otpId.toString()
                    Toast.makeText(
                        fragment.context,
                        "OTP sent successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        fragment.context,
                        "Oops! Something went wrong. Please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Removal runs on both success and error, so each registration handles one
                // emission. Sending again needs a new observe call.
                fragment.otpViewModel.sendOtpLiveData.removeObserver(fragment.sendOtpObserver!!)
            }

            // Verify OTP
            1 -> {
                val res = t as VerifyOtpForRingSizer
                Log.e(ProductSizeFormBottomSheet.TAG, "initObservers: $res")
                if (!res.hasError) {
                    // With no error but isOtpVerified false, the views stay unchanged and only the
                    // server message is shown.
                    if (res.isOtpVerified) {
                        fragment.phoneVerified = res.isOtpVerified
                        fragment.binding.otpInputView.visibility = View.GONE
                        fragment.binding.verifyOtpView.visibility = View.GONE
                        fragment.disableFields()
                        fragment.binding.resendOtpView.visibility = View.GONE
                    }
                    Toast.makeText(
                        fragment.context,
                        res.message,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(fragment.context, res.errorMsg, Toast.LENGTH_SHORT).show()
                }
                fragment.otpViewModel.verifyOtpLiveData.removeObserver(fragment.verifyOtpObserver!!)
            }

            // Resend OTP
            2 -> {
                val s = (t as SendOtpForRingSizer)
                Log.e(ProductSizeFormBottomSheet.TAG, "initObservers: $s")
                if (!s.hasError) {
                    // A resend only replaces the stored OTP id. The views stay as they are and no
                    // success toast is shown.
                    OptionsViewModel.defaultValue = s.otpId.toString()
                } else {
                    Toast.makeText(fragment.context, "Oops! Something went wrong.\nPlease try again.", Toast.LENGTH_SHORT).show()
                }
                fragment.otpViewModel.resendOtpLiveData.removeObserver(fragment.resendOtpObserver!!)
            }

            // Sizer request
            else ->{
                // This branch never removes itself, so it reacts to every emission for as long as
                // it stays registered.
                val res = t as Boolean
                if (res) {
                    val requestSent = SizerRequestSentFragment()
                    // The confirmation is shown through the activity's fragment manager before the
                    // sheet is dismissed, so it stays visible after this sheet closes. On false,
                    // the sheet stays open.
                    requestSent.show(fragment.activity?.supportFragmentManager!!, SizerRequestSentFragment.TAG)
                    fragment.dismiss()
                } else {
                    Toast.makeText(
                        fragment.activity,
                        "Unable to request for sizer",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }
}
