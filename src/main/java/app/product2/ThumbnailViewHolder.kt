/*
 * Looks up the thumbnail, indicator and container views of one thumbnail cell once, so
 * ThumbnailAdapter can bind them directly. If the layout lacks any of these ids, the non-null
 * properties fail during construction.
 */
package app.product2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R

class ThumbnailViewHolder(val adapter: ThumbnailAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    val selectedIndicator: ImageView = itemView.findViewById(R.id.selectedIndicator)
    val thumbContainer: RelativeLayout = itemView.findViewById(R.id.thumbContainer)
}
