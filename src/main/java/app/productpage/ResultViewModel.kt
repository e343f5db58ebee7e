package app.productpage

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

class ResultViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Null until assigned from outside, since nothing in this class sets it.
     */
    var resultLiveData: LiveData<*>? = null

    // Whether the ring-sizer request was accepted; set when the form is submitted.
    lateinit var isFormSubmitted: LiveData<*>
}
