/*
 * Holds one RecyclerView row and finds its tvTitle TextView once, when built, so later text
 * updates skip the lookup.
 */
package app.jewellery.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.tvTitle)

    companion object {
        const val ZERO: Int = 0
    }
}
