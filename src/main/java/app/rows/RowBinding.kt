package app.rows

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A one-text row by kind: 4 is the search suggestion row (item_search_suggest). */
class RowBinding(val kind: Int, private val rootView: RelativeLayout, val content: TextView) : ViewBinding {
    /** Kind 4: the suggestion's title is the row's only text. */
    val titleText: TextView get() = content

    override fun getRoot(): View = rootView
}
