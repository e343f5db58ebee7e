/*
 * Holds the llGoldmine LinearLayout of a row, found once when the holder is created.
 */
package app.jewellery.ui

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

class GoldMineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    val goldMineLayout: LinearLayout = itemView.findViewById(R.id.llGoldmine)
}
