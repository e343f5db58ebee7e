package app.ui.actions

import androidx.recyclerview.widget.RecyclerView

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
            // Integer division pairs positions before the offset is computed. For example,
            // position 5 gives 5 / 2 = 2, then 2 * 150 + 75 = 375.
            Type.RECYCLER_SCROLL ->
                // Scroll offset derived from the position
                (target as RecyclerView).smoothScrollBy(position / 2 * 150 + 75, 0)
        }
    }

    /** The different types of actions that can be performed by the runnable. */
    object Type {
        const val GLIDE_CALL = 0
        const val RECYCLER_SCROLL = 1
    }
}
