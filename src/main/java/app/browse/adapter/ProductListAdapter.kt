/*
 * Binds a fixed list of DesignItem entries to product cards in a RecyclerView. Each bind fills a
 * ProductViewHolder with the price and discount texts, the wishlist icon, and the first image and
 * first video found in the item's media. It then attaches fresh click listeners, which read the
 * holder's fields only when tapped. Wishlist state comes from designIds and is written back into
 * each item, so binding changes the list's items.
 */
package app.browse.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerViewHolder
import app.ui.ItemDesignBinding
import wishlist.WishlistHandler
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.DesignItem
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.ConnectionManager

public class ProductListAdapter(
    arraylistProducts: ArrayList<DesignItem>,
    listOfDesignIds: ArrayList<String>,
    wishListProductAdd: BrowsePageActivity,
    toolbarTitle: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These hold the ArrayLists that were passed in, not copies, so later changes to those lists
     * show up here.
     */
    public val products: List<DesignItem> = arraylistProducts
    public val designIds: List<String> = listOfDesignIds
    public val browsePage: WishlistHandler = wishListProductAdd

    public val VIEW_TYPE_PRODUCT = 1

    public override fun getItemCount(): Int = products.size

    /**
     * Every position reports VIEW_TYPE_PRODUCT, and the cast to ProductViewHolder in
     * onBindViewHolder relies on that.
     */
    public override fun getItemViewType(position: Int): Int = VIEW_TYPE_PRODUCT

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productHolder = holder as ProductViewHolder
        val product = products[position]
        val binding = productHolder.binding

        // product details
        binding.priceText.text = product.price
        // A null or empty name hides the view entirely, so it takes no space.
        if (product.designName.isNullOrEmpty()) {
            binding.designNameText.visibility = View.GONE
        } else {
            binding.designNameText.text = product.designName
            binding.designNameText.visibility = View.VISIBLE
        }
        binding.priceText.visibility = View.VISIBLE
        binding.productImage.contentDescription = product.shortDesc

        // discount details
        if (product.discountName != null) {
            binding.discountNameText.visibility = View.VISIBLE
            // The original price is struck through only when it differs from the discounted one,
            // ignoring case; equal prices make priceText INVISIBLE, so it keeps its space.
            if (!product.price.equals(product.discountedPrice, ignoreCase = true)) {
                binding.priceText.paintFlags =
                    binding.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.priceText.visibility = View.VISIBLE
            } else {
                binding.priceText.visibility = View.INVISIBLE
            }
            binding.discountedPriceText.visibility = View.VISIBLE
            binding.discountNameText.text = product.discountName
            binding.discountedPriceText.text = product.discountedPrice
            binding.priceText.text = product.price
        } else {
            binding.discountNameText.visibility = View.INVISIBLE
            // GONE removes the original price from the layout, leaving the discounted price as the
            // only price shown.
            binding.priceText.visibility = View.GONE
            binding.discountedPriceText.visibility = View.VISIBLE
            binding.discountedPriceText.text = product.discountedPrice
        }

        // check wishlist
        productHolder.productCode = "${product.designId}-${product.customizationId}"
        // When the id list is empty, this bind changes neither the icon nor wishlistStatus.
        if (designIds.isNotEmpty()) {
            if (designIds.contains(product.designId.toString())) {
                binding.likeButton.setImageResource(R.drawable.like_p)
                product.wishlistStatus = true
            } else {
                binding.likeButton.setImageResource(R.drawable.like)
                product.wishlistStatus = false
            }
        }

        productHolder.itemView.setOnClickListener(ProductClickListener(productHolder, product, 0))
        binding.likeButton.setOnClickListener(
            ClickActionListener(productHolder, product, browsePage, 0)
        )

        // image
        productHolder.imageUrl = ""
        // Only the first "image" entry is used and loaded; any later ones are ignored.
        for ((key, urls) in product.mediaItems.carouselSeq) {
            if (key == "image") {
                productHolder.imageUrl = urls.large_828
                ConnectionManager.getConnectionManager()
                    .cloudinaryImageLoadProductList_Test(binding.productImage, productHolder.imageUrl)
                break
            }
        }

        // video
        productHolder.videoUrl = ""
        productHolder.posterUrl = ""
        for ((key, urls) in product.mediaItems.carouselSeq) {
            if (key == "video") {
                productHolder.videoUrl = urls.video_url
                productHolder.posterUrl = urls.poster_url
                break
            }
        }
        // The play button follows the video loop above, so it stays hidden when no "video" entry
        // was found.
        if (productHolder.videoUrl.isNotEmpty()) {
            binding.playButton.visibility = View.VISIBLE
        } else {
            binding.playButton.visibility = View.GONE
        }
        // Mode 0 opens the video and mode 1 opens the detail screen; mode 1 on the video-call
        // button takes ProductClickListener's cart path.
        binding.playButton.setOnClickListener(ProductMediaClickListener(productHolder, 0))
        binding.detailsText.setOnClickListener(ProductMediaClickListener(productHolder, 1))
        binding.videoCallButton.setOnClickListener(
            ProductClickListener(productHolder, product, 1)
        )
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_PRODUCT) {
            val binding = ItemDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ProductViewHolder(binding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
            BannerViewHolder(view)
        }
    }
}
