/*
 * Handles the server's login response on the home screen. Status "200" stores the returned user id
 * and re-identifies the analytics user. Status "201" signs the user out of the provider recorded
 * as the login type and clears the local session. Any exception, including a missing JSON field,
 * is swallowed, and network errors are ignored.
 */
package app.home

import com.android.volley.VolleyError
import com.tellabex.android.R
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.data.network.models.UserData
import com.tellabex.android.helper.SharedPreferenceHandler
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.webengage.sdk.android.WebEngage
import network.VolleyResponseListener
import org.json.JSONObject
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.facebook.login.LoginManager
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class LoginResponseListener(
    val activity: HomeActivity
) : VolleyResponseListener {

    override fun onSuccess(i1: Int, jObj: JSONObject) {
        try {
            if ("200" == jObj.getString("status")) {
                // Reads profile.user.userId; a missing key throws and is caught by the outer
                // catch.
                val userId = jObj.getJSONObject("profile").getJSONObject("user").getString("userId")
                SharedPreferenceHandler.getInstance().setUserId(userId)
                try {
                    // Logging out first ends the previous analytics identity; a failure here is
                    // ignored so that login still runs.
                    WebEngage.get().user().logout()
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
                // The id is read back from the stored details, so login is skipped when they hold
                // no user id.
                val userData: UserData = SharedPreferenceHandler.getInstance().userDetails
                if (userData.userId != null) {
                    WebEngage.get().user().login(userData.userId)
                }
            } else if ("201" == jObj.getString("status")) {

                val type = SharedPreferenceHandler.getInstance().loginType
                if (type == "google") {
                    // Sign-in options built from the defaults with the web client id token and e-mail scope
                    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(activity.getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build()
                    val client = GoogleSignIn.getClient(activity, options)
                    val task = client.signOut()
                    // Local logout happens only after sign-out succeeds, through type 2 of
                    // HomeResultHandler; the listener is registered against the activity.
                    task.addOnSuccessListener(activity, SuccessListenerAdapter(1, HomeResultHandler(2, activity)))
                } else if (type == "facebook") {
                    LoginManager.Companion.getInstance().logOut()
                    Freshchat.resetUser(activity)
                    SharedPreferenceHandler.getInstance().logoutUser()
                } else {
                    // Any other login type only clears local state.
                    Freshchat.resetUser(activity)
                    SharedPreferenceHandler.getInstance().logoutUser()
                }
            }

        } catch (e: java.lang.Exception) {
            e.toString()
        }
    }

    override fun onError(i1: Int, error: VolleyError?) {
        error.toString()
    }
}
