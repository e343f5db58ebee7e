/*
 * Handles taps on a product row by starting an activity chosen by the action code. The row's key,
 * position and media URLs are read from the ProductViewHolder at click time, so they reflect
 * whatever the adapter last bound to that holder.
 */
package app.browse.productlist

import android.content.Intent
import android.view.View
import com.tellabex.android.activities.browsepage.browse_page.FullScreenVideoActivity
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.helper.TempDataManager

class ItemClickListener(private val holder: ProductViewHolder, private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            // Code 0 opens product detail, and the adapter uses it for row taps; every other code,
            // such as 1 from the video icon, opens the fullscreen video screen.
            0 -> {
                val intent = Intent(holder.context, ProductDetailActivity::class.java)
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the row is being removed
                // or is not yet laid out.
                intent.putExtra("position", holder.adapterPosition)
                // The key reaches the detail screen twice, through TempDataManager and through the
                // PRODUCT_CODE extra.
                TempDataManager.setProductCode(holder.designKey)
                intent.putExtra("PRODUCT_CODE", holder.designKey)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                holder.context.startActivity(intent)
            }
            else -> {
                val intent = Intent(holder.context, FullScreenVideoActivity::class.java)
                intent.putExtra("poster_url", holder.posterUrl)
                intent.putExtra("video_url", holder.videoUrl)
                holder.context.startActivity(intent)
            }
        }
    }
}
