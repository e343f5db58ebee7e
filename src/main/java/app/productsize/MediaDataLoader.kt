/*
 * Bundles several Glide roles and some login-token helpers in one class, and its integer type
 * field picks the loader that build returns. As a file opener it opens files as read-only
 * ParcelFileDescriptors and closes them again, and getDataClass reports that same class. As a
 * transcoder it turns a GIF drawable's bytes into a byte resource, and as a throwable strategy it
 * logs uncaught errors. The companion functions parse a serialized access token from JSON and read
 * the shared token manager's current token. Every constructor sets type, and build reads nothing
 * else to choose its loader.
 */
package app.productsize

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log

import com.facebook.AccessToken as AuthToken
import com.facebook.AccessTokenManager as TokenManager
import com.facebook.AccessTokenSource as TokenSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.pool.FactoryPools.Resetter
import otp.OtpViewModel
import app.util2.FilterUtils

import com.facebook.FacebookException

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.FileLoader.FileOpener
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.StringLoader
import com.bumptech.glide.load.model.stream.UrlLoader

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

import com.facebook.internal.Utility as JsonUtils

// Glide's generic types as this class uses them: one role per interface, data and resources
// handled as Any.
private typealias LoadedResource = Resource<Any>
private typealias DataLoader = ModelLoader<Any, Any>

/**
 * One class serves several loader, opener and initializer roles. The `type` field chooses the
 * branch in build.
 */
class MediaDataLoader : UncaughtThrowableStrategy, ModelLoaderFactory<Any, Any>, FileOpener<Any>, ResourceTranscoder<Any, Any>, Resetter<Any> {
    override fun reset(o: Any) {}

    override fun transcode(resource: LoadedResource, options: Options): LoadedResource {
        // A read-only view shares content with the GIF's buffer but has its own position and
        // limit, so reading it below does not move the drawable's buffer.
        val buffer: ByteBuffer =
            (resource.get() as GifDrawable).buffer.asReadOnlyBuffer()
        val safeArray: ArraySlice? = if (!buffer.isReadOnly && buffer.hasArray()) {
            ArraySlice(buffer.arrayOffset(), buffer.limit(), buffer.array())
        } else {
            null
        }
        val bytes: ByteArray
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == (safeArray.data as ByteArray).size) {
            bytes = buffer.array()
        } else {
            // The copy takes a fresh array of limit() bytes filled from index 0, so a 1024-byte
            // limit gives a 1024-byte array whatever the position was before.
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        return BytesResource(bytes) as LoadedResource
    }

    override fun teardown() {}

    // Errors are logged only when the GlideExecutor tag is loggable at level 6, which is
    // Log.ERROR; the throwable is otherwise dropped, not rethrown.
    override fun handle(e: Throwable) {
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", e)
        }
    }

    // Opens the file read-only; a missing file throws FileNotFoundException, and the returned
    // descriptor is what close expects later.
    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    // Names the class that open returns, so the reported data type matches the opened objects.
    override fun getDataClass(): Class<Any> {
        return ParcelFileDescriptor::class.java as Class<Any>
    }

    /**
     * Type 9 builds a byte-array loader, type 11 wraps a Uri-to-AssetFileDescriptor loader, and
     * every other type reads a GlideUrl as a stream.
     */
    override fun build(registry: MultiModelLoaderFactory): DataLoader {
        // The no-argument constructor sets type 13, so such an instance falls to the else branch
        // and builds a UrlLoader over the registry's GlideUrl-to-InputStream loader.
        return when (type) {
            9 -> ByteArrayLoader.ByteBufferFactory().build(registry)
            11 -> StringLoader(registry.build(Uri::class.java, AssetFileDescriptor::class.java))
            else -> UrlLoader(registry.build(GlideUrl::class.java, InputStream::class.java))
        } as DataLoader
    }

    // Accepts only what open returned; any other object, or null, fails the cast instead of being
    // closed.
    @Throws(IOException::class)
    override fun close(o: Any?) {
        (o as ParcelFileDescriptor).close()
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parseAccessToken(jsonObject: JSONObject): AuthToken {
            // Only format versions up to 1 are read; a higher version throws FacebookException
            // before any other key is touched.
            val version = jsonObject.getInt("version")
            if (version > 1) {
                throw FacebookException("Unknown AccessToken serialization format.")
            }
            // getString, getLong and getJSONArray throw JSONException when a key is missing, so
            // token, expires_at, permissions, declined_permissions, last_refresh, source,
            // application_id and user_id must all be present.
            val token: String = jsonObject.getString("token")
            val expires: Date = Date(jsonObject.getLong("expires_at"))
            val jsPermissions: JSONArray = jsonObject.getJSONArray("permissions")
            val jsDeclinedPermissions: JSONArray = jsonObject.getJSONArray("declined_permissions")
            // Expired permissions are optional: when the key is absent the token gets an empty
            // list rather than null.
            val jsExpiredPermissions: JSONArray? = jsonObject.optJSONArray("expired_permissions")
            val lastRefresh: Date = Date(jsonObject.getLong("last_refresh"))
            // The source string must match a TokenSource constant name exactly, or valueOf throws
            // IllegalArgumentException.
            val source: TokenSource = TokenSource.valueOf(jsonObject.getString("source"))
            val applicationId: String = jsonObject.getString("application_id")
            val userId: String = jsonObject.getString("user_id")
            // A missing data access expiration becomes Date(0), the epoch, since every date here
            // is read as milliseconds.
            val dataAccessExpirationTime: Date = Date(jsonObject.optLong("data_access_expiration_time", 0L))
            val graphDomain: String? = jsonObject.optString("graph_domain", null)
            return AuthToken(
                token, applicationId, userId,
                JsonUtils.jsonArrayToStringList(jsPermissions),
                JsonUtils.jsonArrayToStringList(jsDeclinedPermissions),
                if (jsExpiredPermissions == null) ArrayList() else JsonUtils.jsonArrayToStringList(jsExpiredPermissions),
                source, expires,
                lastRefresh,
                dataAccessExpirationTime,
                graphDomain
            )
        }

        @JvmStatic
        fun currentAccessToken(): AuthToken? {
            return TokenManager.getInstance().currentAccessToken
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optJsonString(name: String, json: JSONObject): String? {
            // Returns null only when the key is absent; a present key goes through getString.
            if (json.has(name)) {
                return json.getString(name)
            }
            return null
        }

        @JvmStatic
        fun isAccessTokenValid(): Boolean {
            val token: AuthToken? = TokenManager.getInstance().currentAccessToken
            // Valid means a token exists and now is not after its expiry, so a token expiring at
            // this exact millisecond still counts as valid.
            return token != null && !Date().after(token.expires)
        }
    }

    @Synchronized
    fun getFilterUtils(): FilterUtils {
        return FilterUtils.getInstance()
    }

    @Synchronized
    fun getAuthRepository(): OtpViewModel {
        // Creates the shared OtpViewModel on the first call and returns that same instance
        // afterwards.
        if (OtpViewModel.instance == null) {
            OtpViewModel.instance = OtpViewModel()
        }
        return OtpViewModel.instance!!
    }

    @JvmField
    var type: Int = 0

    constructor(i: Int) {
        type = i
    }

    constructor() {
        type = 13
    }

    // Only the known kinds are kept; any other value falls back to 0.
    constructor(i: Int, nothing: Int) {
        // For example 3 and 20 are kept, while 7 and 30 become 0, which build then handles in its
        // else branch.
        type = if (i in 1..5 || i in 19..29) i else 0
    }
}

/**
 * A byte buffer's backing array with the view's offset and limit (Glide keeps its own such holder
 * package-private).
 */
private class ArraySlice(val offset: Int, val limit: Int, val data: Any)
