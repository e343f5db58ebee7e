package app.account

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.login.LoginManager
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.tellabex.android.activities.userprofile.model.CustomerProfileResponse
import com.tellabex.android.helper.SharedPreferenceHandler
import com.webengage.sdk.android.WebEngage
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

    /**
     * Signs the user out from the profile row of that title: the social account of the stored
     * login type, the WebEngage and chat users and the local session; then closes the page.
     */
    fun signOut(activity: FragmentActivity, title: String) {
        when (SharedPreferenceHandler.getInstance().loginType) {
            "google" -> GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
            "facebook" -> LoginManager.getInstance().logOut()
        }
        WebEngage.get().analytics().track(title, hashMapOf("Logged In" to true))
        WebEngage.get().user().logout()
        Freshchat.resetUser(activity)
        SharedPreferenceHandler.getInstance().logoutUser()
        activity.finish()
    }
}
