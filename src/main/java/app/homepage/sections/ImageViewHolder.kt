/*
 * Row holder that looks up the sliderImage ImageView once, at creation. image returns that same
 * view, typed as nullable for callers.
 */
package app.homepage.sections

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView = itemView.findViewById<ImageView>(R.id.sliderImage)
    val image: ImageView? get() = imageView
}
