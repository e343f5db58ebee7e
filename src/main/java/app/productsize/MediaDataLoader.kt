package app.productsize

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log

import app.session.AppEvent
import auth.AccessTokenSettingsStore
import auth.AuthToken
import auth.SdkContext
import auth.SettingsCache
import auth.TokenCache
import auth.TokenManager
import auth.TokenSource
import broadcast.LocalBroadcaster
import bytes.ArraySlice
import converters.ByteArrayConverter
import encoding.HexEncoder
import engine.LoadedResource
import executor.ThrowableStrategy
import gif.AnimatedGifDrawable
import gifdecoder.GifFrameDecoder
import login.AuthRepositoryForRingSizer
import options.LoadOptions
import pool.ObjectResetter
import utils.FilterUtils
import video.MediaSourceInitializer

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

import model.ByteArrayDataLoader
import model.DataLoader
import model.DataLoaderFactory
import model.FileDataOpener
import model.LoadUrl
import model.LoaderRegistry
import model.UriDataLoader
import model.UrlStreamLoader

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import transcode.ByteArrayResource
import transcode.ResourceConverter

import sdkutil.JsonUtils

import text.ConcatHashHelper

/**
 * One class serves several loader, opener and initializer roles. The `type` field chooses the
 * branch in build, initRetriever and initExtractor.
 */
class MediaDataLoader : ThrowableStrategy, DataLoaderFactory, FileDataOpener, ResourceConverter, MediaSourceInitializer, com.bumptech.glide.manager.f_2, ObjectResetter {
    override fun reset(o: Any?) {}

    override fun transcode(resource: LoadedResource, options: LoadOptions): LoadedResource {
        val buffer: ByteBuffer =
            ((resource.get() as AnimatedGifDrawable).state.frameLoader.gifDecoder as GifFrameDecoder).rawData.asReadOnlyBuffer()
        val safeArray: ArraySlice? = if (!buffer.isReadOnly && buffer.hasArray()) {
            ArraySlice(buffer.arrayOffset(), buffer.limit(), buffer.array())
        } else {
            null
        }
        val bytes: ByteArray
        // The backing array is handed out directly only when the view starts at index 0 and spans
        // the whole array. Otherwise the returned array would carry bytes outside the view.
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == (safeArray.data as ByteArray).size) {
            bytes = buffer.array()
        } else {
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        return ByteArrayResource(bytes)
    }

    override fun teardown() {}

    override fun handle(e: Throwable) {
        // Priority 6 is Log.ERROR, so nothing is logged unless the tag is enabled at error level.
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", e)
        }
    }

    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any {
        // The descriptor is read-only, and the caller must release it through close.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getDataClass(): Class<*> {
        return ParcelFileDescriptor::class.java
    }

    /**
     * Type 9 builds a byte-array loader, type 11 wraps a Uri-to-AssetFileDescriptor loader, and
     * every other type reads a LoadUrl as a stream.
     */
    override fun build(registry: LoaderRegistry): DataLoader {
        return when (type) {
            9 -> ByteArrayDataLoader(0, ByteArrayConverter(13, this))
            11 -> UriDataLoader(registry.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
            else -> UrlStreamLoader(registry.build(LoadUrl::class.java, InputStream::class.java))
        }
    }

    override fun initRetriever(retriever: MediaMetadataRetriever, o: Any?) {
        when (type) {
            // Type 13 expects an AssetFileDescriptor. Offset and length limit reading to that
            // entry's region of the shared file. Any other argument class throws
            // ClassCastException.
            13 -> {
                val descriptor = o as AssetFileDescriptor
                retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength())
            }
            else -> {
                retriever.setDataSource((o as ParcelFileDescriptor).getFileDescriptor())
            }
        }
    }

    @Throws(IOException::class)
    override fun close(o: Any?) {
        (o as ParcelFileDescriptor).close()
    }

    @Throws(IOException::class)
    override fun initExtractor(extractor: MediaExtractor, o: Any?) {
        when (type) {
            // The same rule as initRetriever applies: type 13 takes an AssetFileDescriptor with
            // its offset and length, and all other types take a ParcelFileDescriptor.
            13 -> {
                val descriptor = o as AssetFileDescriptor
                extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength())
            }
            else -> {
                extractor.setDataSource((o as ParcelFileDescriptor).getFileDescriptor())
            }
        }
    }

    companion object {
        @JvmStatic
        fun md5(data: String): String {
            val f = AppEvent.validatedIdentifiers
            return try {
                val md = MessageDigest.getInstance("MD5")
                // The text is hashed as UTF-8 so the same string gives the same checksum on every
                // device.
                md.update(data.toByteArray(Charset.forName("UTF-8")))
                val digest = md.digest()
                HexEncoder.encode(digest)
            } catch (e: NoSuchAlgorithmException) {
                // A failure returns "0" or "1" instead of a digest, so callers can tell which
                // error occurred. Neither is a valid checksum.
                JsonUtils.logException(e, "Failed to generate checksum: ")
                "0"
            } catch (e2: UnsupportedEncodingException) {
                JsonUtils.logException(e2, "Failed to generate checksum: ")
                "1"
            }
        }

        @JvmStatic
        fun validateEventName(identifier: String?) {
            val f = AppEvent.validatedIdentifiers
            // Null, empty or over-40-character names are rejected. A name of exactly 40 characters
            // passes.
            if (identifier == null || identifier.isEmpty() || identifier.length > 40) {
                throw FacebookException(
                    String.format(
                        Locale.ROOT,
                        "Identifier '%s' must be less than %d characters",
                        identifier ?: "<None Provided>",
                        40
                    )
                )
            }
            // The set of already-validated names is shared, so each access locks on the set
            // itself. Names found there skip the regex.
            val contains = synchronized(f) {
                f.contains(identifier)
            }
            if (!contains) {
                // The first character must be a letter, digit or underscore, and later ones may
                // also be space or hyphen. "add_to_cart" and "my event" pass, while "-promo" and "
                // x" fail.
                if (!Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").matches(identifier)) {
                    throw FacebookException(
                        ConcatHashHelper.format(arrayOf<Any>(identifier), 1,
                            "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                            "java.lang.String.format(format, *args)")
                    )
                }
                // Only names that passed the regex are remembered.
                synchronized(f) {
                    f.add(identifier)
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseAccessToken(jsonObject: JSONObject): AuthToken {
            val version = jsonObject.getInt("version")
            // Versions 0 and 1 are accepted, and anything newer throws. Missing required keys
            // throw JSONException, and an unknown source name throws IllegalArgumentException from
            // valueOf.
            if (version > 1) {
                throw FacebookException("Unknown AccessToken serialization format.")
            }
            val token: String = jsonObject.getString("token")
            val expires: Date = Date(jsonObject.getLong("expires_at"))
            val jsPermissions: JSONArray = jsonObject.getJSONArray("permissions")
            val jsDeclinedPermissions: JSONArray = jsonObject.getJSONArray("declined_permissions")
            // expired_permissions is optional, and its absence yields an empty list.
            val jsExpiredPermissions: JSONArray? = jsonObject.optJSONArray("expired_permissions")
            val lastRefresh: Date = Date(jsonObject.getLong("last_refresh"))
            val source: TokenSource = TokenSource.valueOf(jsonObject.getString("source"))
            val applicationId: String = jsonObject.getString("application_id")
            val userId: String = jsonObject.getString("user_id")
            // A missing data_access_expiration_time becomes Date(0), the epoch.
            val dataAccessExpirationTime: Date = Date(jsonObject.optLong("data_access_expiration_time", 0L))
            val graphDomain: String? = jsonObject.optString("graph_domain", null)
            return AuthToken(
                token, applicationId, userId,
                JsonUtils.jsonArrayToList(jsPermissions),
                JsonUtils.jsonArrayToList(jsDeclinedPermissions),
                if (jsExpiredPermissions == null) ArrayList() else JsonUtils.jsonArrayToList(jsExpiredPermissions),
                source, expires,
                lastRefresh,
                dataAccessExpirationTime,
                graphDomain
            )
        }

        @JvmStatic
        fun currentAccessToken(): AuthToken? {
            return TokenManager.holder.getAccessTokenManager().currentToken
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optJsonString(name: String, json: JSONObject): String? {
            // The has() check turns an absent key into null instead of a JSONException.
            if (json.has(name)) {
                return json.getString(name)
            }
            return null
        }

        @JvmStatic
        fun isAccessTokenValid(): Boolean {
            val token: AuthToken? = TokenManager.holder.getAccessTokenManager().currentToken
            // The token counts as valid up to and including its expiry instant. It is invalid only
            // once the current time is strictly after expires.
            return token != null && !Date().after(token.expires)
        }
    }

    fun getAccessTokenManager(): TokenManager {
        val current = TokenManager.instance
        if (current == null) {
            synchronized(this) {
                // The instance is re-read under the lock so two threads racing past the first
                // check still create only one manager.
                var manager = TokenManager.instance
                if (manager == null) {
                    val broadcaster = LocalBroadcaster.getInstance(SdkContext.getApplicationContext())
                    manager = TokenManager(broadcaster, TokenCache())
                    TokenManager.instance = manager
                }
                return manager
            }
        }
        return current
    }

    /**
     * Creation is synchronized so concurrent first calls cannot build two stores.
     */
    @Synchronized
    fun getSettingsStore(): AccessTokenSettingsStore {
        if (AccessTokenSettingsStore.instance == null) {
            AccessTokenSettingsStore.instance =
                AccessTokenSettingsStore(LocalBroadcaster.getInstance(SdkContext.getApplicationContext()), SettingsCache())
        }
        return AccessTokenSettingsStore.instance!!
    }

    @Synchronized
    fun getFilterUtils(): FilterUtils {
        if (FilterUtils.instance == null) {
            FilterUtils.instance = FilterUtils()
        }
        return FilterUtils.instance!!
    }

    @Synchronized
    fun getAuthRepository(): AuthRepositoryForRingSizer {
        if (AuthRepositoryForRingSizer.instance == null) {
            AuthRepositoryForRingSizer.instance = AuthRepositoryForRingSizer()
        }
        return AuthRepositoryForRingSizer.instance!!
    }

    @JvmField
    var type: Int = 0

    constructor(i: Int) {
        type = i
    }

    /**
     * The no-argument constructor selects type 13, the AssetFileDescriptor path.
     */
    constructor() {
        type = 13
    }

    // Only the known kinds are kept; any other value falls back to 0.
    constructor(i: Int, nothing: Int) {
        type = if (i in 1..5 || i in 19..29) i else 0
    }
}
