@file:Suppress("UNCHECKED_CAST")

package app.ui

import android.content.ComponentName
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.internal.auth.k_2
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.j7_2
import com.google.android.gms.internal.measurement.n_2

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.channels.ClosedSendChannelException

import actor.ActorCompletion
import actor.ActorMessage
import actor.ConsumeLoop
import actor.ConsumeMessage
import actor.OnComplete
import actor.OnUndelivered
import arrays.CompactMap
import arrays.LongKeyArray
import backends.BackendLookup
import channels.ChannelFactory
import database.Database
import factories.InstanceFactory
import inject.InstanceProvider
import jobs.JobBase
import jobs.JobHandle
import jobs.JobKey
import views.ViewFinder as Lookups
import jobs.Scope
import listeners.TaggedListener
import report.LoadedModule
import report.OsInfo
import scheduling.DefaultScheduling
import scheduling.WorkScheduling
import sendresults.ClosedResult
import sendresults.FailedResult
import sendresults.MessageChannel
import sqlite.CompiledStatement
import statements.SharedStatement
import sync.SyncGuard
import tabs.TabsService
import tabsclient.TabsCallback

class Environment2 : InstanceFactory {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The listener wraps this and is registered with the client before first is assigned.
     */
    constructor(client: j7_2, owner: ClientOwner?) {
        second = owner
        third = client
        val listener = TaggedListener(0, this)
        fourth = listener
        client.j(listener)
        first = HashSet<Any?>()
    }

    // Scope with its parent and evaluator; third holds the values, fourth the keys that may not change
    constructor(parent: Environment2?, evaluator: k_2?) {
        third = HashMap<String, Any?>()
        fourth = HashMap<String, Any?>()
        first = parent
        second = evaluator
    }

    /**
     * Every kind other than 13 and 14 gets four empty containers.
     */
    constructor(kind: Int) {
        // Kinds 13 and 14 start empty
        if (kind != 13 && kind != 14) {
            first = CompactMap()
            second = SparseArray<Any?>()
            third = LongKeyArray()
            fourth = CompactMap()
        }
    }

    constructor(database: Database?) {
        first = database
        second = InsertAdapter(this, database, 4)
        third = TaggedStatement(database, 0)
        fourth = TaggedStatement(database, 1)
    }

    constructor(scope: Scope, onComplete: OnComplete, onUndeliveredElement: OnUndelivered, consumeMessage: ConsumeMessage) {
        first = scope
        second = consumeMessage
        // The capacity is Int.MAX_VALUE, so offer is not refused for lack of room.
        third = ChannelFactory.create(Int.MAX_VALUE, 0, 6)
        fourth = AtomicInteger(0)
        // Without a job in the scope, no completion handler is installed.
        val job = (first as Scope).coroutineContext[JobKey.instance] as JobHandle?
        if (job != null) {
            val handler = ActorCompletion(onComplete, this, onUndeliveredElement, 0)
            (job as JobBase).invokeOnCompletion(false, true, handler)
        }
    }

    constructor(first: Any?) {
        this.first = first
    }

    constructor(service: TabsService?, callback: TabsCallback?, componentName: ComponentName?) {
        first = Any()
        second = service
        third = callback
        fourth = componentName
    }

    /**
     * fourth is optional. The other three must be set, and every missing one is named in a single
     * exception.
     */
    fun buildLoadedModule(): LoadedModule {
        var missing = if (first as Long? == null) " baseAddress" else ""
        if (second as Long? == null) {
            missing += " size"
        }
        if (third as String? == null) {
            missing += " name"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return LoadedModule(first as Long, second as Long, third as String, fourth as String?)
    }

    fun buildOsInfo(): OsInfo {
        var missing = if (first as Int? == null) " platform" else ""
        if (second as String? == null) {
            missing += " version"
        }
        if (third as String? == null) {
            missing += " buildVersion"
        }
        if (fourth as Boolean? == null) {
            missing += " jailbroken"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return OsInfo(first as Int, second as String, third as String, fourth as Boolean)
    }

    /**
     * A null key binds SQL NULL to parameter 1. endTransaction and release still run when the
     * update throws.
     */
    fun executeForKey(key: String?) {
        (first as Database).assertNotMainThread()
        val statement: CompiledStatement = (third as SharedStatement).acquire()
        if (key == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, key)
        }
        (first as Database).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (first as Database).setTransactionSuccessful()
        } finally {
            (first as Database).endTransaction()
            (third as SharedStatement).release(statement)
        }
    }

    fun executeAll() {
        (first as Database).assertNotMainThread()
        val statement: CompiledStatement = (fourth as SharedStatement).acquire()
        (first as Database).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (first as Database).setTransactionSuccessful()
        } finally {
            (first as Database).endTransaction()
            (fourth as SharedStatement).release(statement)
        }
    }

    // Records the value and reports whether it was seen before
    fun isDuplicate(value: String?): Boolean {
        // The first two distinct values are kept in fields. The set is built only for a third and
        // seeded with both. For example "a", "b", "a" gives false, false, true. A null first value
        // is stored as null, so it is never reported as seen.
        val firstSeen = second as String?
        if (firstSeen == null) {
            second = value
            return false
        }
        if (value == firstSeen) {
            return true
        }
        val secondSeen = third as String?
        if (secondSeen == null) {
            third = value
            return false
        }
        if (value == secondSeen) {
            return true
        }
        if (fourth as HashSet<String?>? == null) {
            val set = HashSet<String?>(16)
            fourth = set
            set.add(second as String?)
            (fourth as HashSet<String?>).add(third as String?)
        }
        return !(fourth as HashSet<String?>).add(value)
    }

    fun offer(command: ActorMessage) {
        val result = (third as MessageChannel).offer(command)
        if (result is ClosedResult) {
            throw result.cause ?: ClosedSendChannelException("Channel was closed normally")
        }
        if (result is FailedResult) {
            throw IllegalStateException("Check failed.")
        }
        // The first pending message starts the consumer
        if ((fourth as AtomicInteger).getAndIncrement() == 0) {
            com.bumptech.glide.c_2.E(first as Scope, null, ConsumeLoop(this, null), 3)
        }
    }

    override fun get(): Any {
        val executor = (first as InstanceProvider).get() as Executor
        val backends = (second as InstanceProvider).get() as BackendLookup
        val workScheduling = (third as InstanceProvider).get() as WorkScheduling
        val guard = (fourth as InstanceProvider).get() as SyncGuard
        return DefaultScheduling(executor, backends, workScheduling, guard)
    }

    /**
     * Returns the last result. An empty statement yields n_2.a0, and the loop stops at the first
     * result that is an h_2.
     */
    fun evaluateAll(statement: e_2): n_2 {
        var result = n_2.a0
        val iterator = statement.v()
        while (iterator.hasNext()) {
            val index = iterator.next() as Int
            result = (second as k_2).p(this, statement.n(index))
            if (result is h_2) {
                break
            }
        }
        return result
    }

    fun evaluate(value: n_2?): n_2 {
        return (second as k_2).p(this, value)
    }

    // Looks the name up through the parent scopes
    operator fun get(name: String): n_2? {
        // Throws IllegalArgumentException, such as "x is not defined", when no scope up the chain
        // holds the name.
        var scope = this
        while (!(scope.third as Map<String, Any?>).containsKey(name)) {
            scope = scope.first as Environment2? ?: throw IllegalArgumentException(String.format("%s is not defined", name))
        }
        return (scope.third as Map<String, Any?>)[name] as n_2?
    }

    fun createChild(): Environment2 {
        return Environment2(this, second as k_2?)
    }

    /**
     * Names listed in fourth are left unchanged without error. A null value removes the name from
     * this scope.
     */
    fun setLocal(name: String, value: n_2?) {
        if (!(fourth as Map<String, Any?>).containsKey(name)) {
            if (value == null) {
                (third as MutableMap<String, Any?>).remove(name)
                return
            }
            (third as MutableMap<String, Any?>)[name] = value
        }
    }

    fun isDefined(name: String): Boolean {
        var scope = this
        while (!(scope.third as Map<String, Any?>).containsKey(name)) {
            scope = scope.first as Environment2? ?: return false
        }
        return true
    }

    // Writes into the nearest scope that defines the name, else into this one
    fun assign(name: String, value: n_2?) {
        // The walk climbs only while a parent defines the name. A name defined nowhere is written
        // into this scope, not the root.
        var scope = this
        while (!(scope.third as Map<String, Any?>).containsKey(name)) {
            val parent = scope.first as Environment2?
            if (parent == null || !parent.isDefined(name)) {
                break
            }
            scope = parent
        }
        if (!(scope.fourth as Map<String, Any?>).containsKey(name)) {
            if (value == null) {
                (scope.third as MutableMap<String, Any?>).remove(name)
                return
            }
            (scope.third as MutableMap<String, Any?>)[name] = value
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): Environment2 {
            // id tracks which lookup failed, so the exception names the view that is actually
            // missing.
            var id = 2131362736
            val icon = Lookups.findChildView(view, 2131362736) as ImageView?
            if (icon != null) {
                val layout = view as ConstraintLayout
                val label = Lookups.findChildView(view, 2131363543) as TextView?
                if (label != null) {
                    return Environment2(layout, icon, layout, label)
                }
                id = 2131363543
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
