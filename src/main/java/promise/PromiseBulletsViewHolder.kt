package promise

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

/**
 * One bullet of the promise list (item_promise_bullets): its text view.
 */
class PromiseBulletsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView = itemView.findViewById(R.id.promise_bullet_text)
}
