/*
 * Binds a list of DesignItem models to product cards in a RecyclerView shown by StoreActivity.
 * Every position reports the same view type, so in practice only ProductViewHolder is created, and
 * onBindViewHolder casts to it. Each bind fills the price and discount text, sets the like icon
 * from listOfDesignIds, and picks the first image and the first video from the item's carousel. It
 * also attaches click listeners that read from the holder. The holder's URL fields are reset on
 * every bind, so a recycled row carries no URL from an earlier item.
 */
package app.browse.productlist

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.browse.adapter.ClickActionListener
import app.banner.BannerViewHolder
import app.browse.filters.DispatchingClickListener
import app.ui.ItemDesignBinding
import com.bumptech.glide.Glide
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.DesignItem
import com.tellabex.android.activities.store.singleStore.StoreActivity
import com.tellabex.android.customview.SquareImageView
import com.tellabex.android.helper.ConnectionManager

class ProductListAdapter(
    // Dependencies
    private val arraylistProducts: ArrayList<DesignItem>,
    private val listOfDesignIds: ArrayList<String>,
    private val wishListProductAdd: StoreActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the one view type returned for every position, so the banner branch in
     * onCreateViewHolder is reached only if another value is passed in.
     */
    private val productViewType = 1

    override fun getItemViewType(position: Int): Int {
        return productViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == productViewType) {
            val inf = LayoutInflater.from(parent.context)
            val b = ItemDesignBinding.inflate(inf, parent)
            ProductViewHolder(b)
        } else {
            val inf = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
            BannerViewHolder(inf)
        }
    }

    override fun onBindViewHolder(holderRaw: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because every position maps to productViewType; a BannerViewHolder
        // here would throw ClassCastException.
        val holder = holderRaw as ProductViewHolder
        val model = arraylistProducts[position]
        val binding = holder.binding

        (binding.price as TextView).text = model.price
        (binding.price as TextView).visibility = View.VISIBLE

        // A null or empty name hides the view with GONE so it takes no space in the card.
        if (model.designName.isNullOrEmpty()) {
            (binding.designName as TextView).visibility = View.GONE
        } else {
            (binding.designName as TextView).text = model.designName
            (binding.designName as TextView).visibility = View.VISIBLE
        }

        (binding.image as SquareImageView).contentDescription = model.shortDesc

        // With a discount name, the original price is struck through only when it differs from the
        // discounted price, compared ignoring case. For example, "500" against "400" strikes,
        // while equal strings hide the price but keep its space. Without a discount name, the
        // price is GONE and only the discounted price shows.
        if (model.discountName != null) {
            (binding.discountName as TextView).visibility = View.VISIBLE
            if (!model.price.equals(model.discountedPrice, ignoreCase = true)) {
                // Strike through the original price when a discounted price differs
                (binding.price as TextView).paintFlags =
                    (binding.price as TextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                (binding.price as TextView).visibility = View.VISIBLE
            } else {
                (binding.price as TextView).visibility = View.INVISIBLE
            }
            (binding.discountedPrice as TextView).visibility = View.VISIBLE
            (binding.discountName as TextView).text = model.discountName
            (binding.discountedPrice as TextView).text = model.discountedPrice
            (binding.price as TextView).text = model.price
        } else {
            (binding.discountName as TextView).visibility = View.INVISIBLE
            (binding.price as TextView).visibility = View.GONE
            (binding.discountedPrice as TextView).visibility = View.VISIBLE
            (binding.discountedPrice as TextView).text = model.discountedPrice
        }
        // Joins the design and customization ids with a hyphen, so designId 1205 and
        // customizationId 3 give "1205-3"; ItemClickListener passes this on as the product code.
        holder.designKey = model.designId.toString() + "-" + model.customizationId

        // When listOfDesignIds is empty, the like icon and wishlistStatus are left unchanged by
        // this bind.
        if (listOfDesignIds.isNotEmpty()) {
            val newId = model.designId.toString()
            // The match uses designId alone, as a string and without the customization id, so
            // every customization of a listed design shows as liked.
            if (listOfDesignIds.contains(newId)) {
                (binding.likeButton as ImageView).setImageResource(R.drawable.like_p)
                // The status is written into the model, which is the same object handed to the
                // ClickActionListener built below.
                model.wishlistStatus = true
            } else {
                (binding.likeButton as ImageView).setImageResource(R.drawable.like)
                model.wishlistStatus = false
            }
        }

        // A row tap uses action 0, which opens product detail; the video icon below uses action 1.
        holder.itemView.setOnClickListener(ItemClickListener(holder, 0))
        (binding.likeButton as ImageView).setOnClickListener(
            ClickActionListener(
                holder,
                model,
                wishListProductAdd,
                4
            )
        )

        // Reset first so a recycled holder never keeps the previous row's URL or picture, even one
        // still loading. Only the first "image" entry is loaded.
        holder.imageUrl = ""
        Glide.with(holder.itemView.context).clear(binding.image as SquareImageView)
        for ((type, urls) in model.mediaItems.carouselSeq) {
            // The type match is exact; if no entry is "image", imageUrl stays empty and the image
            // view remains cleared.
            if (type == "image") {
                holder.imageUrl = urls.large_828
                ConnectionManager.getConnectionManager().cloudinaryImageLoadProductList_Test(
                    binding.image as SquareImageView,
                    holder.imageUrl
                )
                break
            }
        }

        holder.videoUrl = ""
        holder.posterUrl = ""
        // The same scan finds the first "video" entry, which supplies both the video and its
        // poster.
        for ((type, urls) in model.mediaItems.carouselSeq) {
            if (type.equals("video")) {
                holder.videoUrl = urls.video_url
                holder.posterUrl = urls.poster_url
                break
            }
        }

        // The icon, and with it the action-1 click path, is visible only when a video entry was
        // found.
        if (holder.videoUrl.isNotEmpty())
            (binding.videoIcon as ImageView).visibility = View.VISIBLE
        else (binding.videoIcon as ImageView).visibility = View.GONE

        (binding.videoIcon as ImageView).setOnClickListener(ItemClickListener(holder, 1))

        (binding.actionButton as AppCompatImageView).setOnClickListener(DispatchingClickListener(8, holder, model))
    }

    /**
     * The count comes from arraylistProducts alone; listOfDesignIds only affects the like state.
     */
    override fun getItemCount(): Int {
        return arraylistProducts.size
    }
}
