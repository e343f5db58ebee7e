/*
 * Handles every button on the sizer form, choosing its work from the action code given at
 * construction. The OTP branches check inputs from the sheet's binding and start a request through
 * the OtpViewModel singleton. They store the resulting LiveData on the sheet's otpViewModel and
 * observe it with the sheet's matching observer. A send has to come before verify or resend,
 * because both read the OTP id in the static OptionsViewModel.defaultValue. Submit posts only once
 * sheet.phoneVerified is true, sends the details through ProductViewModel's repository and
 * observes the result the same way.
 */
package app.productsize

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import api.callbacks.ResponseCallback
import app.login.OtpCountDownTimer
import app.productpage.OptionsViewModel
import app.viewmodel.ProductViewModel
import app.validation.InputValidator
import com.tellabex.android.R
import com.tellabex.android.models.product.UserDetails
import otp.OtpViewModel
import otp.OtpVerifyCallback

class SizeFormClickListener(val sheet: ProductSizeFormBottomSheet, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                sheet.dismiss()
            }
            // Send OTP stops at the first invalid input, so a bad email returns before the phone
            // is checked; the email error is shown on nameLayout.
            1 -> {
                val email = sheet.binding.inputEmailEditText.text.toString()
                val phone = sheet.binding.phoneInput.text.toString()
                if (InputValidator.isValidEmail(email).not()) {
                    sheet.binding.nameLayout.error = "Enter valid email address"
                    return
                }
                if (InputValidator.isValidPhone(phone).not()) {
                    sheet.binding.phoneLayout.error = "Enter valid mobile number"
                    return
                }
                // The fields and save button are locked before the request, so the values sent
                // cannot be edited while it runs.
                sheet.binding.nameLayout.isEnabled = false
                sheet.disableFields()
                // A send passes an empty third argument, while resend passes the stored OTP id;
                // each click replaces sendOtpLiveData with a new stream before observing it.
                sheet.otpViewModel.sendOtpLiveData = OtpViewModel.getInstance().sendOtp(phone, email, "")
                sheet.otpViewModel.sendOtpLiveData.observe(sheet, sheet.sendOtpObserver!!)
            }
            2 -> {
                // The OTP is read from emailInput. Verify needs the id left by an earlier send and
                // exactly four characters: "123" sets an error, while "1234" goes on with no digit
                // check.
                val otp = sheet.binding.emailInput.text.toString()
                if (TextUtils.isEmpty(OptionsViewModel.defaultValue)) {
                    Toast.makeText(sheet.context, "Oops! Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
                    return
                }
                if (otp.length != 4) {
                    sheet.binding.emailLayout.error = "Enter valid OTP"
                    return
                }
                val otpId = OptionsViewModel.defaultValue
                val repository = OtpViewModel.getInstance()
                (repository.blueStoneService.verifyRingSizerOtp("phoneverification", otpId, otp) as retrofit2.Call<Any>)
                    .enqueue(OtpVerifyCallback(otpId, otp, "phoneverification", 0, repository))
                sheet.otpViewModel.verifyOtpLiveData = repository.verifyOtpResult
                // verifyOtpResult is the same LiveData on every click, so LiveData ignores a
                // repeated observe with the same observer and owner instead of adding a second
                // callback.
                sheet.otpViewModel.verifyOtpLiveData.observe(sheet, sheet.verifyOtpObserver!!)
            }
            3 -> {
                // Resend makes the label unclickable and shows a green "OTP Resent" before
                // starting OtpCountDownTimer for the sheet.
                sheet.binding.countryLabel.isClickable = false
                sheet.binding.countryLabel.text = "OTP Resent"
                sheet.binding.countryLabel.setTextColor(ContextCompat.getColor(sheet.requireContext(), R.color.green))
                OtpCountDownTimer(sheet).start()
                val phone = sheet.binding.phoneInput.text.toString()
                val email = sheet.binding.inputEmailEditText.text.toString()
                // Passing the stored OTP id as the third argument is what sets this call apart
                // from the first send.
                sheet.otpViewModel.resendOtpLiveData = OtpViewModel.getInstance().sendOtp(phone, email, OptionsViewModel.defaultValue)
                sheet.otpViewModel.resendOtpLiveData.observe(sheet, sheet.resendOtpObserver!!)
            }
            else -> {
                // Inputs are read from these bindings: landmarkInput gives the name, line2Input
                // the pincode, countryInput the city and line1Input the state.
                val name = sheet.binding.landmarkInput.text.toString()
                val mobile = sheet.binding.phoneLayout.editText?.text.toString()
                val email = sheet.binding.inputEmailEditText.text.toString()
                val pincode = sheet.binding.line2Input.text.toString()
                val city = sheet.binding.countryInput.text.toString()
                val state = sheet.binding.line1Input.text.toString()
                val fullAddress = sheet.binding.noteInput.text.toString()
                val street = sheet.binding.zipInput.text.toString()
                val locality = sheet.binding.cityInput.text.toString()
                val landmark = sheet.binding.addressInput.text.toString()
                // valid starts true and only a failing check clears it, so it stays true when no
                // branch of the when matches.
                var valid = true
                // Checks run in order and only the first failing one reports and takes focus.
                // Landmark is never checked. The pincode must be exactly 6 digits.
                when {
                    InputValidator.isValidEmail(email).not() -> {
                        valid = false
                        sheet.binding.nameLayout.error = "Enter valid email address"
                        sheet.binding.nameLayout.requestFocus()
                    }
                    InputValidator.isValidPhone(mobile).not() -> {
                        valid = false
                        sheet.binding.phoneLayout.error = "Enter valid mobile number"
                        sheet.binding.phoneLayout.requestFocus()
                    }
                    // Even when both contact fields pass, the form stops here with a toast until
                    // phoneVerified is set.
                    sheet.phoneVerified.not() -> {
                        valid = false
                        Toast.makeText(sheet.context, "Please verify your phone number via OTP", Toast.LENGTH_SHORT).show()
                    }
                    // Only an empty name fails; a single space passes.
                    name.length < 1 -> {
                        valid = false
                        sheet.binding.landmarkInput.error = "Enter valid user name"
                        sheet.binding.landmarkInput.requestFocus()
                    }
                    // "56001" fails on length, "56001a" fails the digit check, and "560001"
                    // passes.
                    pincode.length != 6 || TextUtils.isDigitsOnly(pincode).not() -> {
                        valid = false
                        sheet.binding.line2Input.error = "Enter valid pincode"
                        sheet.binding.line2Input.requestFocus()
                    }
                    TextUtils.isEmpty(city) -> {
                        valid = false
                        sheet.binding.countryInput.error = "Enter valid city"
                        sheet.binding.countryInput.requestFocus()
                    }
                    TextUtils.isEmpty(state) -> {
                        valid = false
                        sheet.binding.line1Input.error = "Enter valid state"
                        sheet.binding.line1Input.requestFocus()
                    }
                    TextUtils.isEmpty(fullAddress) -> {
                        valid = false
                        sheet.binding.noteInput.error = "Enter house details"
                        sheet.binding.noteInput.requestFocus()
                    }
                    TextUtils.isEmpty(street) -> {
                        valid = false
                        sheet.binding.zipInput.error = "Enter Street address"
                        sheet.binding.zipInput.requestFocus()
                    }
                    TextUtils.isEmpty(locality) -> {
                        valid = false
                        sheet.binding.cityInput.error = "Enter locality address"
                        sheet.binding.cityInput.requestFocus()
                    }
                }
                if (valid) {
                    val details = UserDetails(name, mobile, email, pincode, city, state, fullAddress, street, locality, landmark)
                    // The stored OTP id is posted together with the details.
                    val otpId = OptionsViewModel.defaultValue
                    val repository = ProductViewModel.getInstance()
                    Log.e("f", "postUserDetails: $details")
                    // The fields go into UserDetails in constructor order and are read back by
                    // property; ResponseCallback with code 4 is given the repository and the
                    // details.
                    repository.repository.postUserDetails(details.name, details.mobileNumber, details.email, details.pincode,
                        details.city, details.state, details.fullAddress,
                        details.userStreetAddress, details.userLocalityAddress,
                        details.userLandmarkAddress, otpId).enqueue(ResponseCallback(4, repository, details))
                    // As with verify, the result LiveData comes from the repository singleton, so
                    // repeated submits reuse the same stream.
                    sheet.formViewModel.isFormSubmitted = repository.userDetailsResult
                    sheet.formViewModel.isFormSubmitted.observe(sheet, sheet.submitObserver!!)
                }
            }
        }
    }
}
