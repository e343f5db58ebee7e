package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellabex.android.activities.userprofile.model.CustomerProfileResponse
import kotlinx.coroutines.launch
import profile.CustomerProfileRepository

/**
 * Activity-scoped holder of the signed-in customer's profile. refresh fetches it again; a profile
 * whose status says the session has ended ("201") is what its observers sign the user out on.
 */
class SignOutNotifier : ViewModel() {

    val loggedOutStateLiveData = MutableLiveData<CustomerProfileResponse>()

    fun refresh() {
        val repository = CustomerProfileRepository.instance ?: CustomerProfileRepository().also {
            CustomerProfileRepository.instance = it
        }
        viewModelScope.launch {
            repository.fetchProfile().onSuccess { loggedOutStateLiveData.postValue(it) }
        }
    }
}
