/*
 * Gathers unrelated helpers on one object and its companion: ProfileInstaller result logging,
 * binding of argument arrays to SQLite programs, a parenthesis-matching string test, and creation
 * of a Retrofit BrowsePageApi. apiLevel is fixed by the chosen constructor and is read only by
 * getBaseUrl to pick one of two tag names. createApiService builds a new OkHttpClient and Retrofit
 * on each call, with body logging, a HeaderInterceptor that receives this object, 60-second
 * connect and read timeouts and Gson conversion. The companion functions keep no state apart from
 * the nullable instance field.
 */
package profileinstaller

import android.util.Log
import app.network.interceptor.HeaderInterceptor
import app.network2.BrowsePageApi
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import androidx.sqlite.db.SupportSQLiteProgram

class ProfileInstallerHelper {

    /**
     * Set once by a constructor: 8 for the no-argument one, otherwise the value passed in.
     */
    @JvmField
    var apiLevel: Int

    @JvmOverloads
    constructor() {
        apiLevel = 8
    }

    @JvmOverloads
    constructor(i: Int) : this(if (i == 2 || i == 10 || i == 28 || i == 29 || i in 12..26) i else 1, 0)

    constructor(i: Int, i1: Int) {
        apiLevel = i
    }

    fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with th passed as the throwable; every other code is
     * logged at debug level without it, and codes with no name, such as 9, log an empty message.
     */
    fun onResultCode(i: Int, th: Any?) {
        val str: String = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, th as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
    }

    companion object {
        @JvmField
        var instance: ProfileInstallerHelper? = null

        @JvmStatic
        fun bindArgs(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            if (args == null) {
                return
            }
            val length = args.size
            var i = 0
            while (i < length) {
                val obj = args[i]
                i++
                if (obj == null) {
                    statement.bindNull(i)
                } else if (obj is ByteArray) {
                    statement.bindBlob(i, obj)
                } else if (obj is Float) {
                    statement.bindDouble(i, obj.toDouble())
                } else if (obj is Double) {
                    statement.bindDouble(i, obj)
                } else if (obj is Long) {
                    statement.bindLong(i, obj)
                } else if (obj is Int || obj is Short || obj is Byte) {
                    statement.bindLong(i, (obj as Number).toInt().toLong())
                } else if (obj is String) {
                    statement.bindString(i, obj)
                } else if (obj is Boolean) {
                    statement.bindLong(i, (if (obj) 1 else 0).toLong())
                } else {
                    throw IllegalArgumentException("Cannot bind " + obj + " at index " + i + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
            }
        }

        // Also matches when current is fully wrapped in one pair of parentheses around the other value.
        @JvmStatic
        fun matchesParenthesized(current: String, other: String?): Boolean {
            // Walks current while counting open parentheses in i3; the first character must be '('
            // and the depth may fall back to zero only at the last index. For "(a)" against "a",
            // the depth reaches 0 at index 2, the last one, so the trimmed inner text "a" is
            // compared and true is returned; "(a)(b)" breaks at index 2 and "((a)" ends at depth
            // 1, so both return false.
            if (current == other) {
                return true
            }
            if (current.length != 0) {
                var i = 0
                var i2 = 0
                var i3 = 0
                while (true) {
                    if (i >= current.length) {
                        if (i3 == 0) {
                            return current.substring(1, current.length - 1).trim() == other
                        }
                        break
                    }
                    val charAt = current[i]
                    val i4 = i2 + 1
                    if (i2 == 0 && charAt != '(') {
                        break
                    }
                    if (charAt == '(') {
                        i3++
                    } else if (charAt == ')' && --i3 == 0 && i2 != current.length - 1) {
                        break
                    }
                    i++
                    i2 = i4
                }
            }
            return false
        }
    }

    fun getBaseUrl(): String {
        return when (apiLevel) {
            // Only 25 selects CityListFragment's tag.
            25 -> "CityListFragment"
            else -> "ProductSizeFormBottomSheet"
        }
    }

    /**
     * Nothing is cached, so every call builds a separate client, connection pool and service.
     */
    fun createApiService(): BrowsePageApi {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs full request and response bodies; it is used only when the tag is loggable at DEBUG.
        httpLoggingInterceptor.level = if (Log.isLoggable("ProfileInstaller", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(httpLoggingInterceptor)
        clientBuilder.addInterceptor(HeaderInterceptor(1, this))
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
        val client = clientBuilder.build()
        val serviceBuilder = Retrofit.Builder()
        val gson = Gson()
        serviceBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        serviceBuilder.baseUrl("https://page.store.example")
        serviceBuilder.client(client)
        serviceBuilder.callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) } // as Retrofit does on Android
        return serviceBuilder.build().create(BrowsePageApi::class.java)
    }
}
