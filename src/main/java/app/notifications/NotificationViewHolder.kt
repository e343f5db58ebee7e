/*
 * Holds the views of one notification row. They are looked up once when the holder is created, so
 * binding a row does not search the layout again.
 */
package app.notifications

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! makes construction throw NullPointerException if the inflated row lacks any of these
     * ids.
     */
    val layout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.rl)!!
    val icon: ImageView = itemView.findViewById<ImageView>(R.id.iv)!!
    val message: TextView = itemView.findViewById<TextView>(R.id.tvMessage)!!
    val title: TextView = itemView.findViewById<TextView>(R.id.tvTitle)!!
    val timeStamp: TextView = itemView.findViewById<TextView>(R.id.tvTimeStamp)!!

}
