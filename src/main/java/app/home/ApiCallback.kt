/*
 * Routes network callbacks by the type code given at construction: types 0 and 1 pass results and
 * errors to the ResponseListener held in listener, while any other type writes into a
 * ProductViewModel held in owner. The secondary constructor fixes type 1 for menu repository
 * callers. onResponse turns each non-200 response into an analytics event carrying the encoded
 * user email, the body when present, the endpoint name, the method and the status code. owner and
 * listener are untyped, so the type code must match the objects passed in or the casts throw
 * ClassCastException.
 */
package app.home

import app.auth2.AuthApiClient
import app.network2.ApiCallback as ResponseListener
import menu.MenuRepository
import retrofit2.Response
import api.RegistryFactory
import app.viewmodel.ProductViewModel
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.helper.SharedPreferenceHandler
import analytics.Analytics2
import app.util2.AppHelper

/**
 * type picks the branch in every callback, and each branch casts owner and listener to what that
 * branch expects.
 */
class ApiCallback(val type: Int, owner: Any?, listener: Any?) : RegistryFactory() {
    val owner: Any?
    val listener: Any?

    constructor(listener: ResponseListener?, owner: MenuRepository?) : this(1, owner, listener) {}

    /**
     * The declared properties are filled from the constructor parameters of the same name.
     */
    init {
        this.owner = owner
        this.listener = listener
    }

    override fun onSuccess(data: Any?) {
        // Any type other than 0 or 1 reads data as Int? and posts its text to customisationPrice;
        // a value of 5 posts "5", and a null posts "null".
        when (type) {
            0 -> when (type) {
                0 -> (listener as ResponseListener).onResponse(data as String?)
                else -> (listener as ResponseListener).onResponse(data as String?)
            }

            1 -> when (type) {
                0 -> (listener as ResponseListener).onResponse(data as String?)
                else -> (listener as ResponseListener).onResponse(data as String?)
            }

            else -> (owner as ProductViewModel).customisationPrice.setValue((data as Int?).toString())
        }
    }

    override fun onFailure(responseString: String?) {
        when (type) {
            0 -> (listener as ResponseListener).onSuccess(responseString)
            1 -> (listener as ResponseListener).onSuccess(responseString)
            else -> {}
        }
    }

    /**
     * Types 0 and 1 pass the throwable to the listener's onFailure; any other type drops it.
     */
    override fun onError(throwable: Throwable?) {
        when (type) {
            0 -> (listener as ResponseListener).onFailure(throwable)
            1 -> {
                throwable.toString()
                (listener as ResponseListener).onFailure(throwable)
            }

            else -> {}
        }
    }

    override fun onResponse(response: Response<*>?) {
        when (type) {
            // Type 0 dereferences response with !!, so a null response throws; the email is
            // prepared by the AuthApiClient held in owner.
            0 -> if (response!!.code() != 200) {
                val manager = BlueStoneApplication.instance.analyticsManager
                manager.addParam(
                    "user_email",
                    (owner as AuthApiClient).prepareEmailForAnalytics(
                        SharedPreferenceHandler.getInstance().userDetails.email
                    )
                )
                // The body is logged only when present, so error responses without a body send no
                // responseString.
                if (response.body() != null) manager.addParam("responseString", response.body().toString())
                manager.addParam("apiName", "mobileapp/menu/hamburger")
                manager.addParam("methodType", "get")
                manager.addParam("statusCode", response.code().toString())
                Analytics2.sendEvent("hamburgerMenu", manager)
            }

            // Unlike types 0 and 2, type 1 accepts a null response and simply skips it; a null or
            // empty email is logged as "", and any other email is encoded first.
            1 -> if (response != null && response.code() != 200) {
                val manager = BlueStoneApplication.instance.analyticsManager
                val email = SharedPreferenceHandler.getInstance().userDetails.email
                manager.addParam(
                    "user_email",
                    if (email != null && email.length > 0) AppHelper.getUtils().encodeString(email) else ""
                )
                if (response.body() != null) manager.addParam("responseString", response.body().toString())
                manager.addParam("apiName", "mobileapp/menu/hamburger")
                manager.addParam("methodType", "get")
                manager.addParam("statusCode", response.code().toString())
                Analytics2.sendEvent("getHamburgerMenuData", manager)
            }

            else -> if (response!!.code() != 200) {
                val manager = BlueStoneApplication.instance.analyticsManager
                manager.addParam(
                    "user_email",
                    (owner as ProductViewModel).encryptEmail(SharedPreferenceHandler.getInstance().userDetails.email)
                )
                if (response.body() != null) manager.addParam("responseString", response.body().toString())
                manager.addParam("apiName", "api/scheduled-offer/{productCode}/remaining-count")
                manager.addParam("methodType", "get")
                // In this branch listener holds the design id string rather than a listener, and
                // it is logged as that id.
                manager.addParam("parameters1_designId", listener as String?)
                manager.addParam("statusCode", response.code().toString())
                Analytics2.sendEvent("getRemainingCount", manager)
            }
        }
    }
}
