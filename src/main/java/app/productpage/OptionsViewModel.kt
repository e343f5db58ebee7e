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
}
