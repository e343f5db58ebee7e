/*
 * Implements several roles in one class, selected by the constructor and recorded in a. Role 0
 * builds the Glide registry lazily, roles 1 and 4 edit one entry of a CacheStore or a
 * DiskLruCache, role 2 monitors connectivity, and role 3 holds a string key-value LruCache whose
 * writes schedule a background task. The untyped fields c, d and e are cast back to the role's
 * types inside each method. Field b is reused per role as a reentrancy guard, a finished flag, the
 * network state or the capacity choice. Callers must use only the methods that match the
 * instance's role, since the casts fail otherwise.
 */
package com.bumptech.glide

import android.net.ConnectivityManager
import android.os.Trace
import android.util.Log
import androidx.appcompat.widget.g4_2
import com.bumptech.glide.manager.o_2
import com.bumptech.glide.manager.p_2
import disklru.CacheEntry
import disklru.CacheStore
import diskcache.DiskLruCache
import diskcache.DiskLruCacheEntry
import diskcache.DiskLruCacheSource
import fileio.EmptySource
import fileio.Source
import keys.LruCache
import listeners.Listener
import options.CacheOptions
import providers.ContextHolder
import registry.RegistryFactory
import supplier.Provider
import tasks.Callback
import app.ui.ActivityBinding
import app.constraints.Action
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

// One class serving several roles; the constructor used decides the role stored in `a`.
class j_2 : Provider, p_2 {
    /**
     * This is the role code set by the constructor. Only c() and d() branch on it, and they treat
     * every value other than 1 as the DiskLruCache editor.
     */
    @JvmField
    var a: Int

    @JvmField
    val e: Any?

    @JvmField
    val d: Any?

    @JvmField
    var b: Boolean = false

    @JvmField
    val c: Any?

    constructor(cache: DiskLruCache, entry: DiskLruCacheEntry) {
        a = 4
        e = cache
        c = entry
        // Holds one written flag per value for a new entry; for example, valueCount 2 gives
        // [false, false]. An entry that is already readable needs no flags, so this stays null.
        d = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Reverses b(): it removes the network callback held in e from the ConnectivityManager
     * supplied by the provider in d.
     */
    override fun a() {
        ((d as Provider).get() as ConnectivityManager).unregisterNetworkCallback(e as ConnectivityManager.NetworkCallback)
    }

    override fun b(): Boolean {
        val provider = d as Provider
        // Records whether a network is active at registration time, before the callback reports
        // any later change.
        b = (provider.get() as ConnectivityManager).activeNetwork != null
        try {
            (provider.get() as ConnectivityManager)
                .registerDefaultNetworkCallback(e as ConnectivityManager.NetworkCallback)
            return true
        } catch (ex: RuntimeException) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", ex)
            }
            return false
        }
    }

    /**
     * Aborts the edit. In the DiskLruCache role, check(!b) makes a second abort or commit throw
     * IllegalStateException. The edit is completed only if this is still the entry's current
     * editor, and b is set either way.
     */
    fun c() {
        when (a) {
            1 -> {
                CacheStore.completeEdit(e as CacheStore, this, false)
                return
            }
            else -> {
                val cache = e as DiskLruCache
                synchronized(cache) {
                    check(!b)
                    if ((c as DiskLruCacheEntry).currentEditor == this) {
                        cache.completeEdit(this, false)
                    }
                    b = true
                }
                return
            }
        }
    }

    fun d() {
        when (a) {
            1 -> {
                // Commits through CacheStore and then marks this editor finished; the CacheStore
                // abort path above does not set b.
                CacheStore.completeEdit(e as CacheStore, this, true)
                b = true
                return
            }
            else -> {
                val cache = e as DiskLruCache
                synchronized(cache) {
                    check(!b)
                    if ((c as DiskLruCacheEntry).currentEditor == this) {
                        cache.completeEdit(this, true)
                    }
                    b = true
                }
                return
            }
        }
    }

    /**
     * Detaches the editor. If it still owns the entry, a closed cache aborts the edit at once;
     * otherwise the entry is only flagged detached.
     */
    fun e() {
        val entry = c as DiskLruCacheEntry
        if (entry.currentEditor == this) {
            val cache = e as DiskLruCache
            if (cache.closed) {
                cache.completeEdit(this, false)
            } else {
                entry.detached = true
            }
        }
    }

    /**
     * Returns the first dirty file under the CacheStore lock. It throws if another editor now owns
     * the entry, flags value 0 as written for a new entry, and creates the cache directory so the
     * file can be written there.
     */
    fun f(): File {
        synchronized(e as CacheStore) {
            val entry = c as CacheEntry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (d as BooleanArray)[0] = true
            }
            val file = entry.dirtyFiles[0]
            (e as CacheStore).directory.mkdirs()
            return file
        }
    }

    /**
     * Opens the dirty file for value index, which must be below valueCount. For a new entry that
     * index is flagged written first. If the file cannot be opened, or this is no longer the
     * entry's editor, an EmptySource is returned instead of throwing. An opened source is wrapped
     * with a Listener tied to this cache and editor.
     */
    fun g(index: Int): Source {
        val cache = e as DiskLruCache
        synchronized(cache) {
            check(!b)
            val entry = c as DiskLruCacheEntry
            if (entry.currentEditor == this) {
                if (!entry.readable) {
                    val written = d as BooleanArray?
                    written!![index] = true
                }
                val path = entry.dirtyFiles[index]
                val sink: Source
                try {
                    sink = cache.fileSystem.open(path)
                } catch (ex: FileNotFoundException) {
                    return EmptySource()
                }
                return DiskLruCacheSource(sink, Listener(4, cache, this))
            }
            return EmptySource()
        }
    }

    override fun get(): Any? {
        // Field b guards against reentry: a module that reaches this provider again while the
        // registry is being built gets this exception instead of recursing. The finally block
        // clears b and ends the trace section even if creation throws.
        if (b) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Trace.beginSection("Glide registry")
        b = true
        try {
            return RegistryFactory.create(c as b_2, d as List<*>)
        } finally {
            b = false
            Trace.endSection()
        }
    }

    /**
     * Stores the pair in the LruCache held in c and, when the cache accepts it, sets the
     * reference's mark to true. If put refuses the pair, it returns false without scheduling
     * anything.
     */
    fun h(key: String, value: String): Boolean {
        synchronized(this) {
            val ref = c as AtomicMarkableReference<LruCache>
            if (!ref.reference.put(key, value)) {
                return false
            }
            ref.set(ref.reference, true)
        }
        val task = Callback(3, this)
        val pending = d as AtomicReference<Callback?>
        var scheduled = false
        // Only the call that places its task into the empty slot submits it. If the slot is
        // occupied, the loop stops and nothing is submitted; it retries only if the slot was
        // emptied between the failed compareAndSet and the check. For example, with two quick
        // writes the first submits its task, and the second finds that task pending and returns
        // true without submitting.
        do {
            if (pending.compareAndSet(null, task)) {
                scheduled = true
                break
            }
        } while (pending.get() == null)
        if (scheduled) {
            ((e as g4_2).c as ActivityBinding).submit(task)
        }
        return true
    }

    /**
     * In the registry role b starts false, so the first get() is allowed to build.
     */
    constructor(glide: b_2, modules: ArrayList<*>, options: CacheOptions) {
        a = 0
        c = glide
        d = modules
        e = options
    }

    /**
     * Sets up the connectivity role: e gets an Action built around this instance and d gets the
     * context holder. Later, b() and a() cast these to a network callback and a provider.
     */
    constructor(contextHolder: ContextHolder, listener: o_2) {
        a = 2
        e = Action(1, this)
        d = contextHolder
        c = listener
    }

    constructor(worker: g4_2, largeCapacity: Boolean) {
        a = 3
        e = worker
        d = AtomicReference<Callback?>(null)
        b = largeCapacity
        // The capacity is 8192 when largeCapacity is true and 1024 otherwise; the reference's mark
        // starts false.
        val cache = LruCache(if (largeCapacity) 8192 else 1024)
        c = AtomicMarkableReference(cache, false)
    }

    constructor(store: CacheStore, entry: CacheEntry, flags: Int) : this(store, entry)

    constructor(store: CacheStore, entry: CacheEntry) {
        a = 1
        e = store
        c = entry
        d = if (entry.readable) null else BooleanArray(store.valueCount)
    }
}
