package app.network.interceptor

import ac.b_2
import bf.g_2
import com.tellabex.android.helper.SharedPreferenceHandler
import we.h0_2
import we.i0_2
import we.k0_2
import we.z_2

/**
 * kind 0 takes the first branch; every other value takes the branch with the JSON Accept header.
 */
class HeaderInterceptor(@JvmField val kind: Int, @JvmField val captured: Any?) : z_2 {

    override fun a(chain: g_2): k0_2 {
        val request = chain.e
        when (kind) {
            0 -> {
                val newRequest = h0_2(request)
                newRequest.a("version_name", "2.1.58")
                newRequest.a("version_code", 183.toString())
                newRequest.a("client", "Android App")
                newRequest.a("x-bls-ua-client", "ANDROID")
                newRequest.a("version_code", "183-2.1.58")
                newRequest.a("x-bls-client-app", "true")
                // Read from SharedPreferenceHandler on every request, so a changed id, pincode or
                // auth key reaches the next call without a new interceptor.
                newRequest.a("we_luid", SharedPreferenceHandler.getInstance().wE_LUID)
                newRequest.a("pincode", SharedPreferenceHandler.getInstance().pincode)
                newRequest.a("api_key", "YOUR_API_KEY")
                newRequest.a("auth_key", SharedPreferenceHandler.getInstance().authKey)
                // request.c must be a String and request.e a non-null i0_2; otherwise the cast
                // throws and chain.b is never reached.
                newRequest.c(request.c as String, request.e as i0_2)
                return chain.b(b_2(newRequest))
            }
            else -> {
                // Same headers, plus a JSON Accept header
                val newRequest = h0_2(request)
                newRequest.a("version_code", 183.toString())
                newRequest.a("version_name", "2.1.58")
                newRequest.a("client", "Android App")
                newRequest.a("x-bls-ua-client", "ANDROID")
                newRequest.a("version_code", "183-2.1.58")
                newRequest.a("x-bls-client-app", "true")
                newRequest.a("we_luid", SharedPreferenceHandler.getInstance().wE_LUID)
                newRequest.a("pincode", SharedPreferenceHandler.getInstance().pincode)
                newRequest.c.b("Accept", "application/json")
                newRequest.a("api_key", "YOUR_API_KEY")
                newRequest.a("auth_key", SharedPreferenceHandler.getInstance().authKey)
                newRequest.c(request.c as String, request.e as i0_2)
                return chain.b(b_2(newRequest))
            }
        }
    }

}
