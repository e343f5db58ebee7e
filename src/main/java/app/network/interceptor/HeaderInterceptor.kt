/*
 * Adds client, version and stored user headers to each request passing through this OkHttp
 * interceptor, then sends the rebuilt request down the chain. The kind value picks one of two
 * header sets, which differ only in that the second also sets a JSON Accept header.
 */
package app.network.interceptor

import com.tellabex.android.helper.SharedPreferenceHandler
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Interceptor

class HeaderInterceptor(@JvmField val kind: Int, @JvmField val captured: Any?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only kind 0 takes the first branch; any other value, negative included, gets the Accept
        // header.
        when (kind) {
            0 -> {
                val newRequest = request.newBuilder()
                // addHeader appends rather than replaces, so headers already on the request stay,
                // and version_code goes out twice, as 183 and as 183-2.1.58.
                newRequest.addHeader("version_name", "2.1.58")
                newRequest.addHeader("version_code", 183.toString())
                newRequest.addHeader("client", "Android App")
                newRequest.addHeader("x-bls-ua-client", "ANDROID")
                newRequest.addHeader("version_code", "183-2.1.58")
                newRequest.addHeader("x-bls-client-app", "true")
                // Stored values are read again on every request, so a changed auth key or pincode
                // applies to the next call.
                newRequest.addHeader("we_luid", SharedPreferenceHandler.getInstance().wE_LUID)
                newRequest.addHeader("pincode", SharedPreferenceHandler.getInstance().pincode)
                newRequest.addHeader("api_key", "YOUR_API_KEY")
                newRequest.addHeader("auth_key", SharedPreferenceHandler.getInstance().authKey)
                // The method and body of the original request are kept (a GET has no body).
                newRequest.method(request.method, request.body as RequestBody?)
                // The response from the rest of the chain is returned unchanged.
                return chain.proceed(newRequest.build())
            }
            else -> {
                // Same headers, plus a JSON Accept header
                val newRequest = request.newBuilder()
                newRequest.addHeader("version_code", 183.toString())
                newRequest.addHeader("version_name", "2.1.58")
                newRequest.addHeader("client", "Android App")
                newRequest.addHeader("x-bls-ua-client", "ANDROID")
                newRequest.addHeader("version_code", "183-2.1.58")
                newRequest.addHeader("x-bls-client-app", "true")
                newRequest.addHeader("we_luid", SharedPreferenceHandler.getInstance().wE_LUID)
                newRequest.addHeader("pincode", SharedPreferenceHandler.getInstance().pincode)
                // header() replaces any Accept value already present, so exactly one Accept header
                // is sent.
                newRequest.header("Accept", "application/json")
                newRequest.addHeader("api_key", "YOUR_API_KEY")
                newRequest.addHeader("auth_key", SharedPreferenceHandler.getInstance().authKey)
                newRequest.method(request.method, request.body as RequestBody?)
                return chain.proceed(newRequest.build())
            }
        }
    }

}
