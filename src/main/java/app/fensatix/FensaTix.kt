/*
 * Records each object passed to report while enabled is true, so that isIgnored can later confirm
 * it was reported. When AppContextHolder allows reporting, report also passes the throwable to two
 * further recorders.
 */
package app.fensatix

import app.request.AppContextHolder
import app.instrument.GlideComponents
import app.instrument.RefreshRunnable
import com.google.android.gms.internal.measurement.g4_2
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    /**
     * The weak keys let an entry disappear once its object is garbage collected, and membership
     * follows the object's equals and hashCode.
     */
    val ignoredObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled = false

    fun report(o:Any,e: Throwable?) {
        // While this flag is false, report records nothing at all, not even in ignoredObjects.
        if (!enabled) return;
        ignoredObjects.add(o)

        if (AppContextHolder.isReportingEnabled()) {
            g4_2.a(e)
            RefreshRunnable(e, GlideComponents.FensaTix).record()
        }

    }

    fun isIgnored(o:Any): Boolean = ignoredObjects.contains(o)

}
