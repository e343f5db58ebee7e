/*
 * Holds a row's clLocateStore layout. @JvmField on VIEW_TYPE exposes the value 0 to Java code as a
 * static field rather than through a getter.
 */
package app.jewellery.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

class LocateStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val locateStoreLayout: ConstraintLayout = itemView.findViewById(R.id.clLocateStore)
    companion object{
        @JvmField
        val VIEW_TYPE = 0
    }
}
