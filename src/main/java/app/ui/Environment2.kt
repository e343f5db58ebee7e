@file:Suppress("UNCHECKED_CAST")

package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import views.ViewFinder

/**
 * A small layout's root and three views, by position: the nearby-stores sheet (parent, close,
 * table, store) and the browse page's message row (bind: layout, icon, layout, label).
 */
class Environment2 {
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

    /** The nearby-stores sheet's names for the four views. */
    val parent: Any? get() = first
    val close: Any? get() = second
    val table: Any? get() = third
    val store: Any? get() = fourth

    companion object {
        @JvmStatic
        fun bind(view: View): Environment2 {
            // id tracks which lookup failed, so the exception names the view that is actually
            // missing.
            var id = 2131362736
            val icon = ViewFinder.findChildView(view, 2131362736) as ImageView?
            if (icon != null) {
                val layout = view as ConstraintLayout
                val label = ViewFinder.findChildView(view, 2131363543) as TextView?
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
