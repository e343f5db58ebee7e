package app.ui.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Returns a [Sequence] of views starting at this [View].
 *
 * This function starts with the view itself, followed by its children when it is a [ViewGroup].
 */
fun View.viewTreeSequence(): Sequence<View> = sequence {
    // The view itself comes first, so a view that is not a group yields only itself.
    yield(this@viewTreeSequence)
    if (this@viewTreeSequence is ViewGroup) {
        // Only direct children are added; deeper descendants are not visited.
        yieldAll(children)
    }
}
