/*
 * Holds a token and application id for serialization; after reading, readResolve returns a
 * TokenAppIdPair rebuilt from them instead of this holder.
 */
package app.session

import java.io.Serializable

internal class SerializedTokenProxy(
    private val accessToken: String?,
    private val appId: String,
) : Serializable {
    private fun readResolve(): Any {
        return TokenAppIdPair(accessToken, appId)
    }

    companion object {
        private const val serialVersionUID = -2488473066578201069L
    }
}
