package gallery

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.IncludedLayouts

/** A card of the home page's editorial gallery (gallery_layout_item, a kind 9 IncludedLayouts). */
class GalleryViewHolder(val binding: IncludedLayouts) : RecyclerView.ViewHolder(binding.root as FrameLayout)
