/*
 * Pairs an optional access token with an application id, comparing and hashing by both. Writing it
 * serializes a SerializedTokenProxy instead, which calls the constructor again when read.
 */
package app.session

import java.io.Serializable
import app.utility.JsonUtils

class TokenAppIdPair(token: String?, val applicationId: String) : Serializable {
    val accessToken: String? // null when the given token is null or empty

    private fun writeReplace(): Any {
        return SerializedTokenProxy(accessToken, applicationId)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TokenAppIdPair) {
            return false
        }
        val otherPair = other
        return JsonUtils.areEqual(otherPair.accessToken, accessToken) &&
                JsonUtils.areEqual(otherPair.applicationId, applicationId)
    }

    override fun hashCode(): Int {
        val accessTokenHashCode = accessToken?.hashCode() ?: 0
        val applicationIdHashCode = applicationId.hashCode()
        return accessTokenHashCode xor applicationIdHashCode
    }

    /**
     * An empty token is stored as null, so a pair built with "" equals one built with null.
     */
    init {
        this.accessToken = if (JsonUtils.isNullOrEmpty(token)) null else token
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
