/*
 * Opens a screen for a bound product card. Mode 0 starts the full-screen video player with the
 * holder's poster and video URLs; any other mode starts the detail screen with the holder's
 * position and product code. Both read the holder's fields at click time, so they use the values
 * from the last bind.
 */
package app.browse.adapter

import android.content.Intent
import android.view.View
import com.tellabex.android.activities.browsepage.browse_page.FullScreenVideoActivity
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.helper.TempDataManager

public class ProductMediaClickListener(
    private val holder: ProductViewHolder,
    private val mode: Int,
) : View.OnClickListener {

    public override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val videoIntent = Intent(holder.context, FullScreenVideoActivity::class.java)
                videoIntent.putExtra("poster_url", holder.posterUrl)
                videoIntent.putExtra("video_url", holder.videoUrl)
                holder.context.startActivity(videoIntent)
            }
            else -> {
                // This is the same launch as ProductClickListener mode 0, but without the
                // analytics event.
                val productDetailsIntent = Intent(holder.context, ProductDetailActivity::class.java)
                productDetailsIntent.putExtra("position", holder.adapterPosition)
                TempDataManager.setProductCode(holder.productCode)
                productDetailsIntent.putExtra("PRODUCT_CODE", holder.productCode)
                productDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                holder.context.startActivity(productDetailsIntent)
            }
        }
    }
}
