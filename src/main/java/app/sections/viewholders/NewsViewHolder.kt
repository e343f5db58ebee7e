/*
 * Finds the news card's image, description and container once, when the holder is built, so each
 * rebind of a recycled row reuses them.
 */
package app.sections.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

/** Holder of a news card (item_making_news, MultiViewTypeAdapter mode 6). */
class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.news_image)
    val descriptionView: TextView = itemView.findViewById(R.id.news_description)
    val container: View = itemView.findViewById(R.id.news_container)
}
