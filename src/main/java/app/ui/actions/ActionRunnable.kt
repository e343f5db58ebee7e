package app.ui.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.c_2
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Runnable that performs a deferred action of the given type on the target, using the given
 * position.
 */
class ActionRunnable(val position: Int, val type: Int, val target: Any) : Runnable {

    /**
     * Secondary constructor that always uses the RECYCLER_SCROLL type, with the RecyclerView as
     * target.
     */
    constructor(position: Int, recyclerView: RecyclerView) :
        this(position, Type.RECYCLER_SCROLL, recyclerView)

    override fun run() {
        when (type) {
            Type.GLIDE_CALL -> (target as c_2).J(position)
            // Integer division pairs positions before the offset is computed. For example,
            // position 5 gives 5 / 2 = 2, then 2 * 150 + 75 = 375.
            Type.RECYCLER_SCROLL ->
                // Scroll offset derived from the position
                (target as RecyclerView).k0(position / 2 * 150 + 75, 0, false)
            else -> {
                // Any type other than 0 or 1 falls through to here and treats the target as a
                // SideSheetBehavior.
                @Suppress("UNCHECKED_CAST")
                val behavior = target as SideSheetBehavior<View>
                val view = behavior.o.get()
                // When get() returns null, nothing is done.
                if (view != null) {
                    behavior.t(view, position, false)
                }
            }
        }
    }

    /** The different types of actions that can be performed by the runnable. */
    object Type {
        const val GLIDE_CALL = 0
        const val RECYCLER_SCROLL = 1
    }
}
