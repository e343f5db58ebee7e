/*
 * Binds a product's asset list to a strip of thumbnail cells. Image assets show a loaded thumbnail
 * and hide the indicator; any other asset hides the thumbnail and shows the indicator instead. The
 * highlight comes from each asset's own isSelected flag, and taps go to an ItemClickListener built
 * with the bound position. The listener must be a ProductDetailActivity and is stored as a
 * ThumbnailClickListener.
 */
package app.product2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.callbacks.ItemClickListener
import com.tellabex.android.R
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.helper.ConnectionManager
import com.tellabex.android.models.product.Assets
import androidx.core.content.ContextCompat
import gallery.ThumbnailClickListener

/**
 * Product page thumbnail strip.
 */

class ThumbnailAdapter(
    val assets: ArrayList<Assets>,
    listener: ProductDetailActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition = 0
    val listener: ThumbnailClickListener = listener

    override fun getItemCount(): Int = assets.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ThumbnailViewHolder
        // The comparison is case-sensitive, so "Image" is not treated as an image.
        val isImage = assets[position].viewType.equals("image", false)
        val selectedIndicator = h.selectedIndicator
        val thumbnail = h.thumbnail

        if (isImage) {
            thumbnail.visibility = View.VISIBLE; selectedIndicator.visibility = View.GONE
            ConnectionManager.getConnectionManager().cloudinaryImageLoad(thumbnail, assets[position].imgUri, 1)
        }
        else { thumbnail.visibility = View.GONE; selectedIndicator.visibility = View.VISIBLE }

        if (assets[position].isSelected) {
            h.thumbContainer.setBackgroundResource(R.drawable.thumb_selected)
        } else {
            h.thumbContainer.setBackgroundColor(ContextCompat.getColor(thumbnail.context, android.R.color.transparent))
        }
        // A new listener is created on every bind, capturing the position at bind time.
        h.thumbContainer.setOnClickListener(ItemClickListener(position, 6, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ThumbnailViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_product_images_thumbnail_view, parent, false))
}
