package home

import analytics.Analytics2
import app.network2.ApiCallback
import app.util2.AppHelper
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.data.network.Response
import com.tellabex.android.helper.SharedPreferenceHandler
import menu.MenuRepository
import retrofit2.Call
import retrofit2.Callback

/**
 * Answer of the hamburger menu call made by the splash screen: the menu text goes to
 * callback.onResponse, a server message to onMessageThenGoHome, a transport error to
 * handleLoadError. A reply other than HTTP 200 is also reported as the getHamburgerMenuData event.
 */
class HomeApiCallback(val callback: ApiCallback, val repository: MenuRepository) : Callback<Response<String>> {

    override fun onResponse(call: Call<Response<String>>, response: retrofit2.Response<Response<String>>) {
        val body = response.body()
        if (response.code() != 200) {
            val manager = BlueStoneApplication.instance.analyticsManager
            val email = SharedPreferenceHandler.getInstance().userDetails.email
            manager.addParam("user_email", if (email != null && email.length > 0) AppHelper.encodeXorBase64(email) else "")
            if (body != null) manager.addParam("responseString", body.toString())
            manager.addParam("apiName", "mobileapp/menu/hamburger")
            manager.addParam("methodType", "get")
            manager.addParam("statusCode", response.code().toString())
            Analytics2.sendEvent("getHamburgerMenuData", manager)
        }
        if (body != null && body.status == "200") {
            callback.onResponse(body.data)
        } else {
            callback.onMessageThenGoHome(body?.message ?: "Oops! Something went wrong. Please try again.")
        }
    }

    override fun onFailure(call: Call<Response<String>>, t: Throwable) {
        callback.handleLoadError(t)
    }
}
