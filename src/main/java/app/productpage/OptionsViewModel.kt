package app.productpage

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

class OptionsViewModel(application: Application) : AndroidViewModel(application) {

    var optionsLiveData: LiveData<*>? = null
    var selectedLiveData: LiveData<*>? = null
    var productLiveData: LiveData<*>? = null

    companion object {
        /**
         * Lives on the companion object, so every instance shares one value.
         */
        var defaultValue: String = ""
    }

    // The ring-sizer form's OTP requests: each is set when its button is first used and observed
    // by the form sheet.
    lateinit var sendOtpLiveData: LiveData<Any>
    lateinit var verifyOtpLiveData: LiveData<Any>
    lateinit var resendOtpLiveData: LiveData<Any>
}
