@file:Suppress("UNCHECKED_CAST")

package app.ui

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.tellabex.android.activities.login.LoginActivity
import com.tellabex.android.data.network.models.GenerateAndSendOtpData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.h4
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.o0_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.zzgb
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.webengage.sdk.android.WebEngage

import background.BackgroundCallable
import background.BackgroundExecutors
import bitmappool.AttributeKey
import bitmappool.BitmapStore
import bitmappool.ByteArrayCache
import bitmappool.KeyPool
import bitmappool.PoolStrategy
import bitmapres.PooledBitmap
import callables.TaggedCallable
import clients.BoundClient
import database.Database
import encode.DataEncoder
import encode.EncodeOptions
import encode.HeaderParser
import encoders.FieldInfo
import geometry.InsetValues
import grouped.GroupedMap
import http.RestClient
import inject.InstanceProvider
import insetsbuilder.InsetsBuilder
import location.LocationClient
import locationrequest.UpdateRequest
import app.auth2.LoginHandler as LoginPresenter
import app.network2.ApiService
import network.ResponseCallback
import observers.GservicesObserver
import pager.PagerView
import proto.ProtoField
import proto.ProtoTag
import remote.RemoteCall
import report.KeyValueEntry
import resources.ResourceHandle
import service.ServiceHandle
import tasks.TaskSource
import util.BitmapUtil
import util.BufferUtil
import viewcompat.InsetsBuilderImpl
import viewcompat.InsetsListener
import viewcompat.InsetsSnapshot
import viewcompat.ViewInsets

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask

class TaggedHolder : InsetsListener, ResponseCallback, InstanceProvider, PoolStrategy, DataEncoder, RemoteCall,
    ObjectConstructor<Any> {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    // Selects which role this instance plays
    @JvmField
    val tag: Int

    constructor(tag: Int, first: Any?) {
        this.tag = tag
        this.first = first
        this.second = null
    }

    constructor(tag: Int, first: Any?, second: Any?) {
        this.tag = tag
        this.first = first
        this.second = second
    }

    /**
     * Tag 9. The task is handed to the background executor before the constructor returns, already
     * holding this. second is a latch of count 1 and first stays null.
     */
    constructor(callable: BackgroundCallable) {
        tag = 9
        second = CountDownLatch(1)
        BackgroundExecutors.executor().execute(FutureTask(TaggedCallable(0, this, callable)))
    }

    constructor(listener: LoginPresenter?, text: String?) : this(3, text, listener)

    constructor(service: ServiceHandle?) {
        tag = 14
        second = service
    }

    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            10 -> {
                first = ""
                second = ArrayList<Any?>()
            }
            11 -> {
                first = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                second = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            // Kinds 15 and 17 start empty
            15, 17 -> {
            }
            else -> {
                // Every kind other than 10, 11, 15 and 17 gets a key pool and a grouped map.
                // toString labels kind 7 as AttributeStrategy.
                first = KeyPool(0)
                second = GroupedMap(7, 0)
            }
        }
    }

    constructor(database: Database?) {
        tag = 0
        first = database
        second = InsertAdapter(this, database, 3)
    }

    constructor(listener: PagerView?) : this(2, Rect(), listener)

    constructor(ints: ArrayList<Int>, floats: ArrayList<Float>) {
        tag = 1
        // floats must have at least ints.size entries, or the loop throws
        // IndexOutOfBoundsException.
        first = IntArray(ints.size)
        second = FloatArray(ints.size)
        for (i in ints.indices) {
            (first as IntArray)[i] = ints[i]
            (second as FloatArray)[i] = floats[i]
        }
    }

    constructor(r: Int, g: Int) {
        tag = 1
        first = intArrayOf(r, g)
        second = floatArrayOf(0f, 1f)
    }

    /**
     * Colours sit at evenly spaced positions. Two colours go at 0 and 1, three at 0, 0.5 and 1.
     */
    constructor(r: Int, g: Int, b: Int) {
        tag = 1
        first = intArrayOf(r, g, b)
        second = floatArrayOf(0f, .5f, 1f)
    }

    /**
     * The map is created on first use. The value is keyed by ProtoField's class, so a second call
     * replaces the first.
     */
    fun addExceptionListener(property: ProtoTag?) {
        if (second == null) {
            second = HashMap<Any?, Any?>()
        }
        (second as MutableMap<Any?, Any?>)[ProtoField::class.java] = property
    }

    /**
     * Returns a copy, so later calls to addExceptionListener do not change a FieldInfo already
     * built. With nothing added it holds an empty map.
     */
    val toResponse: FieldInfo
        get() = FieldInfo(
            first as String?,
            if (second == null) Collections.emptyMap<Any?, Any?>()
            else Collections.unmodifiableMap(HashMap<Any?, Any?>(second as Map<*, *>))
        )

    /**
     * Lists every missing field in one message. With both fields null it reads "Missing required
     * properties: key value".
     */
    fun buildAttribute(): KeyValueEntry {
        var missing = if (first as String? == null) " key" else ""
        if (second as String? == null) {
            missing += " value"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return KeyValueEntry(first as String, second as String)
    }

    /**
     * If the insets come back consumed they are returned unchanged and the Rect in first is not
     * touched.
     */
    override fun onApplyInsets(v: View, insets: InsetsSnapshot): InsetsSnapshot {
        val compat = ViewInsets.applyInsets(v, insets)
        if (compat.impl.isConsumed()) return compat
        val bars = first as Rect
        bars.left = compat.leftInset()
        bars.top = compat.topInset()
        bars.right = compat.rightInset()
        bars.bottom = compat.bottomInset()
        val pager = second as PagerView
        val childCount = pager.childCount
        // Keep the smallest insets that any child leaves
        for (i in 0 until childCount) {
            // Every child gets the same compat insets, not what an earlier child left, and each
            // side keeps the minimum over the parent value and all children.
            val childInsets = ViewInsets.dispatchInsets(pager.getChildAt(i), compat)
            bars.left = Math.min(childInsets.leftInset(), bars.left)
            bars.top = Math.min(childInsets.topInset(), bars.top)
            bars.right = Math.min(childInsets.rightInset(), bars.right)
            bars.bottom = Math.min(childInsets.bottomInset(), bars.bottom)
        }
        val builder = InsetsBuilder(compat)
        (builder.impl as InsetsBuilderImpl).setSystemInsets(InsetValues.of(bars.left, bars.top, bars.right, bars.bottom))
        return builder.build()
    }

    /**
     * data must hold a BitmapDrawable, or the cast throws. The bitmap is wrapped with the
     * BitmapStore from first before it goes to the delegate encoder.
     */
    override fun encode(data: Any?, file: File?, options: EncodeOptions?): Boolean {
        val resource = data as ResourceHandle
        return (second as DataEncoder).encode(
            PooledBitmap((resource.get() as BitmapDrawable).bitmap, first as BitmapStore),
            file,
            options
        )
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        // Width, height and config on the key are all overwritten before the lookup.
        val key = (first as KeyPool).obtain() as AttributeKey
        key.width = width
        key.height = height
        key.config = config
        return (second as GroupedMap).get(key) as Bitmap?
    }

    override fun put(bitmap: Bitmap) {
        val pool = first as KeyPool
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config
        val key = pool.obtain() as AttributeKey
        key.width = width
        key.height = height
        key.config = config
        (second as GroupedMap).put(key, bitmap)
    }

    override fun describeSize(width: Int, height: Int, config: Bitmap.Config?): String {
        return formatSize(width, height, config)
    }

    override fun encodeStrategy(options: EncodeOptions?): Int {
        return (second as DataEncoder).encodeStrategy(options)
    }

    override fun accept(modelLoader: BoundClient?, data: Any?) {
        val request = first as UpdateRequest?
        val intent = second as PendingIntent?
        (modelLoader as LocationClient).requestUpdates(request, intent, data as TaskSource?)
    }

    override fun byteSizeOf(transcodedResource: Bitmap): Int {
        return BitmapUtil.byteSize(transcodedResource)
    }

    /**
     * A null from create becomes a NullPointerException, so callers never receive null.
     */
    override fun get(): Any {
        val client = (second as InstanceProvider).get() as RestClient
        return client.create(ApiService::class.java) as ApiService?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun describeBitmap(bitmap: Bitmap): String {
        return formatSize(bitmap.width, bitmap.height, bitmap.config)
    }

    override fun onErrorMessage(s: String?) {
        ((second as LoginPresenter).view as LoginActivity).hideLoader()
        ((second as LoginPresenter).view as LoginActivity).showMessage(s)
    }

    override fun construct(): Any {
        throw JsonIOException(first as String?)
    }

    override fun onFailure(e: Throwable) {
        (second as LoginPresenter).handleError(e)
    }

    @Throws(IOException::class)
    fun parseOrientation(parser: HeaderParser): Int {
        // The buffer is rewound in finally, so the next reader starts at position zero even if
        // parsing throws.
        return try {
            parser.orientation(first as ByteBuffer, second as ByteArrayCache)
        } finally {
            BufferUtil.rewind(first as ByteBuffer)
        }
    }

    override fun onResponse(jsonObject: Any?) {
        val generateAndSendOtpData = jsonObject as GenerateAndSendOtpData?
        ((second as LoginPresenter).view as LoginActivity).hideLoader()
        if (generateAndSendOtpData != null && !generateAndSendOtpData.hasError) {
            val phoneNumber = first as String?
            val analytics = WebEngage.get().analytics()
            val attributes = HashMap<String, Any?>()
            attributes["Phone number"] = phoneNumber
            attributes["Logged In"] = false
            analytics.track("Phone Number Entered", attributes)
            // The id is kept on LoginPresenter itself, not on this presenter instance.
            LoginPresenter.lastOtpId = generateAndSendOtpData.otpId
            val activity = (second as LoginPresenter).view as LoginActivity
            val binding12 = activity.binding
            if (binding12 != null) {
                // Lock the phone entry and reveal the OTP entry
                binding12.phoneField.isEnabled = false
                binding12.sendOtpButton.isEnabled = false
                binding12.sendOtpButton.alpha = .5f
                val binding = activity.binding!!
                binding.otpLabel.visibility = View.VISIBLE
                binding.otpField.visibility = View.VISIBLE
                binding.resendOtpText.visibility = View.VISIBLE
            }
            ((second as LoginPresenter).view as LoginActivity).showMessage(generateAndSendOtpData.message)
        } else {
            ((second as LoginPresenter).view as LoginActivity).showMessage("Oops! Something went wrong. Please try again.")
        }
    }

    // Fails the tracked results and tasks; without shouldDeliver only the entries flagged true
    fun removeExceptionListener(shouldDeliver: Boolean, status: Status) {
        // Each map is copied under its own lock, and the callbacks below run on the copies with no
        // lock held. For the maps made by kind 11, Collections.synchronizedMap locks on the map
        // itself, so adds and removes wait for the copy.
        val pendingResults = synchronized(first as Map<*, *>) { HashMap<Any?, Any?>(first as Map<*, *>) }
        val taskSources = synchronized(second as Map<*, *>) { HashMap<Any?, Any?>(second as Map<*, *>) }
        for ((result, flagged) in pendingResults) {
            // Values must be non-null Booleans or the cast throws. With shouldDeliver true every
            // entry fails, whatever its flag.
            if (!shouldDeliver && !(flagged as Boolean)) {
                continue
            }
            (result as BasePendingResult<*>).d0(status)
        }
        for ((source, flagged) in taskSources) {
            if (!shouldDeliver && !(flagged as Boolean)) {
                continue
            }
            (source as TaskSource).setError(ApiException(status))
        }
    }

    // Reads a Gservices value for the key, loading all keys of a matching prefix at once
    fun readGservicesValue(): Any? {
        val holder = first as p4_2
        val key = second as String
        val contentResolver = (holder.a as Context).contentResolver
        val cache = e4_2.a as i4_2
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        var version: Any? = null
        var result: String? = null
        synchronized(cache) {
            // The first read creates the maps and registers the content observer, so the observer
            // is registered only once.
            if (cache.b == null) {
                cache.a.set(false)
                cache.b = HashMap<Any?, Any?>(16, 1.0f)
                cache.g = Any()
                contentResolver.registerContentObserver(h4.a, true, GservicesObserver(cache, 3))
            } else if (cache.a.getAndSet(false)) {
                cache.b.clear()
                cache.c.clear()
                cache.d.clear()
                cache.e.clear()
                cache.f.clear()
                cache.g = Any()
                cache.h = false
            }
            version = cache.g
            if (cache.b.containsKey(key)) {
                val cached = cache.b[key] as String?
                if (cached != null) {
                    result = cached
                }
                // A key that is present but maps to null is answered as null without querying
                // again.
                return result
            }
            // A key under a listed prefix is served only from the bulk load and never falls
            // through to a single-key query.
            for (prefix in cache.i) {
                if (key.startsWith(prefix)) {
                    // The bulk load runs at most once until the next reset.
                    if (!cache.h) {
                        run loading@{
                            val loaded = try {
                                o0_2.d(contentResolver, cache.i)
                            } catch (e: zzgb) {
                                // On failure the loaded marker stays unset, so a later read
                                // retries the bulk load.
                                return@loading
                            }
                            if (!loaded.isEmpty()) {
                                val keys = loaded.keys
                                // Removing from keys also removes those entries from loaded, so
                                // keys already held in the other maps are not overwritten.
                                keys.removeAll(cache.c.keys)
                                keys.removeAll(cache.d.keys)
                                keys.removeAll(cache.e.keys)
                                keys.removeAll(cache.f.keys)
                            }
                            if (!loaded.isEmpty()) {
                                if (cache.b.isEmpty()) {
                                    cache.b = loaded
                                } else {
                                    cache.b.putAll(loaded)
                                }
                            }
                            cache.h = true
                        }
                        if (cache.b.containsKey(key)) {
                            val cached = cache.b[key] as String?
                            if (cached != null) {
                                result = cached
                            }
                            return result
                        }
                    }
                    // A key under a prefix that the bulk load did not return yields null.
                    return result
                }
            }
        }
        // The single-key query runs outside the lock, so other readers are not blocked while it
        // runs.
        var value: String? = try {
            o0_2.c(contentResolver, key)
        } catch (e: zzgb) {
            return result
        }
        if (value != null && value.equals(null)) {
            value = null
        }
        synchronized(cache) {
            // The value is stored only if version is still the current object. A reset during the
            // query puts a new object in place, and the stale value is dropped.
            if (version === cache.g) {
                cache.b.put(key, value)
            }
        }
        if (value != null) {
            result = value
        }
        return result
    }

    override fun removeLast(): Bitmap? {
        return (second as GroupedMap).removeLast() as Bitmap?
    }

    override fun toString(): String {
        if (tag == 7) return "AttributeStrategy:\n  " + (second as GroupedMap)
        return super.toString()
    }

    companion object {
        @JvmStatic
        fun formatSize(
            width: Int,
            height: Int,
            config: Bitmap.Config?
        ): String {
            return "[" + width + "x" + height +
                    "], " + config
        }
    }

}
