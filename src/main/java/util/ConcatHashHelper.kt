package util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The adapters' inflate helper: checks the named parent argument, then inflates the layout with
 * the parent's inflater.
 */
object ConcatHashHelper {

    @JvmStatic
    fun inflateLayout(checked: Any?, name: String, layoutId: Int, parent: ViewGroup, attachToRoot: Boolean): View? {
        if (checked == null) throw NullPointerException("Parameter specified as non-null is null: $name")
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, attachToRoot)
    }
}
