package app.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The banner row of a product list (item_banner); the lists bind nothing into it.
 */
class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view)
