/*
 * Builds and fills RecyclerView rows for several screens from one adapter. An integer mode, fixed
 * at construction, picks both the row layout and how each item is bound. onCreateViewHolder
 * switches on that mode, inflates a layout, looks up its child views through ViewFinder and wraps
 * them in a binding and view holder, and it throws a NullPointerException naming the first absent
 * view. onBindViewHolder switches on the same mode, casts the holder and items[position] to the
 * matching types, loads images through Glide or ConnectionManager, and attaches click listeners
 * that receive this adapter. Because items is an untyped list, each mode expects its own model
 * class, and an element of another class fails with a ClassCastException during binding.
 */
package app.sections.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import api.callbacks.ItemClickListener

import app.browse.adapter.ClickHandler
import app.homepage.sections.CardViewHolder
import app.homepage.sections.ConstraintViewHolder
import app.homepage.sections.ImageViewHolder
import app.homepage.sections.ReelVideoCallback
import app.homepage.sections.VideoViewHolder as ReelsViewHolder
import app.homepage.sections.SectionClickListener
import app.notifications.CardListBinding
import app.product.VideoCompletionListener2
import app.product2.VideoErrorListener
import app.product2.VideoViewHolder
import app.ui.ActivityBinding
import app.ui.IncludedLayouts
import app.ui.ListBinding

import bindings.AppComponent

import gallery.GalleryViewHolder

import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.search.model.SearchProductsItem
import com.tellabex.android.activities.search.model.SearchTrendingItem
import com.tellabex.android.fragments.home.models.CollectionSectionDataItems
import com.tellabex.android.fragments.home.models.EditorialSectionDataItems
import com.tellabex.android.fragments.home.models.ReelsSectionDataItems
import com.tellabex.android.fragments.home.models.RoundIconSectionDataItems
import com.tellabex.android.fragments.home.models.TrendingSectionDataItems
import com.tellabex.android.helper.ConnectionManager
import com.tellabex.android.models.product.Assets
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tellabex.android.R

import utils.HtmlUtils

import views.ViewFinder

/**
 * items holds the row models for the whole list, and viewType is the adapter-wide mode, not a
 * per-row type; modes 0 to 6 each have their own branch, and any other value falls through to the
 * trending section branch.
 */
class MultiTypeAdapter(
    val context: Context,
    val items: ArrayList<*>,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixes the mode at 3, so every row shows a product image or video taken from listOfAssets.
     */
    constructor(
        context: ProductDetailActivity,
        listOfAssets: ArrayList<*>
    ) : this(context, listOfAssets, 3)

    /**
     * Adds nothing to the base implementation, which returns RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    // The collection section uses the position as the view type
    override fun getItemViewType(position: Int): Int {
        // RecyclerView only reuses a holder for a row of the same type, so giving each collection
        // position its own type keeps a holder with the position it was created for; every other
        // mode returns the base type 0 for all rows.
        return if (viewType == 4)
            position
        else
            super.getItemViewType(position)
    }

    /**
     * The row count equals the list size, so an empty list shows no rows and onBindViewHolder is
     * never called.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The viewType parameter is ignored and the branch is chosen by this.viewType, the adapter
     * mode, so all rows of one adapter share one layout, even in mode 4 where getItemViewType
     * returns a different value for each row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (this.viewType) {
            // Trending search suggestions
            1 -> {
                // Inflating with attachToRoot false leaves it to RecyclerView to attach the row to
                // the parent.
                val view = LayoutInflater.from(parent.context).inflate(
                    com.tellabex.android.R.layout.trending_suggestions_item,
                    parent,
                    false
                )
                // The title is the only required child; if it is absent, the message names its
                // resource through getResourceName.
                val title = ViewFinder.findChildViewById(view, 2131363567) as TextView?
                if (title == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363567)
                    )
                }
                // The cast requires the inflated layout's root to be a RelativeLayout.
                val binding = ListBinding(view as RelativeLayout, title)
                TrendingSuggestionViewHolder(binding)
            }
            // Suggested products
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    com.tellabex.android.R.layout.item_suggested_product,
                    parent,
                    false
                )
                // missingId is advanced just before each lookup, so when the chain stops, the
                // thrown message names the first view that was not found; for example, a card that
                // is found followed by an absent image leaves missingId at the image's ID.
                var missingId = 2131362008
                val card = ViewFinder.findChildViewById(view, 2131362008) as CardView?
                if (card != null) {
                    missingId = 2131363085
                    val image = ViewFinder.findChildViewById(view, 2131363085) as AppCompatImageView?
                    if (image != null) {
                        missingId = 2131363084
                        val container = ViewFinder.findChildViewById(view, 2131363084) as LinearLayout?
                        if (container != null) {
                            missingId = 2131363566
                            val title = ViewFinder.findChildViewById(view, 2131363566) as AppCompatTextView?
                            if (title != null) {
                                val binding = CardListBinding(view as RelativeLayout, card, image, container, title, 8)
                                return SuggestedProductViewHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Product detail images and videos
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    com.tellabex.android.R.layout.item_product_page_image_and_video_view,
                    parent,
                    false
                )
                // The holder keeps a reference to this adapter, and binding for this mode reads
                // items and context through that reference.
                VideoViewHolder(this, view)
            }
            // Round icon section
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    com.tellabex.android.R.layout.promise_section_item_homepage,
                    parent,
                    false
                )
                // This uses the same advance-then-look-up pattern as the suggested product chain,
                // checking the image and then the title.
                var missingId = 2131362631
                val image = ViewFinder.findChildViewById(view, 2131362631) as AppCompatImageView?
                if (image != null) {
                    missingId = 2131363598
                    val title = ViewFinder.findChildViewById(view, 2131363598) as AppCompatTextView?
                    if (title != null) {
                        // The root must be a ConstraintLayout; onBindViewHolder reads the image
                        // back as firstView and the title as secondView.
                        val binding = IncludedLayouts(view as ConstraintLayout, image, title, 14, 0)
                        return ConstraintViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Collection section
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    com.tellabex.android.R.layout.item_collection,
                    parent,
                    false
                )
                // No lookups happen here, because ImageViewHolder exposes its image itself, and
                // binding later dereferences that image with !!.
                ImageViewHolder(view)
            }
            // Reels section
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    com.tellabex.android.R.layout.reels_section_item_homepage,
                    parent,
                    false
                )
                // Unlike the other chains, missingId is set in the else branches after a failed
                // lookup; it starts at the title's ID, so a missing title, the last check, is
                // reported without any change.
                var missingId = R.id.title
                val videoView = ViewFinder.findChildViewById(view, 2131362529) as VideoView?
                if (videoView != null) {
                    val container = ViewFinder.findChildViewById(view, 2131362779) as FrameLayout?
                    if (container != null) {
                        val progress = ViewFinder.findChildViewById(view, 2131363027) as ProgressBar?
                        if (progress != null) {
                            val thumbnail = ViewFinder.findChildViewById(view, 2131363063) as AppCompatImageView?
                            if (thumbnail != null) {
                                val title = ViewFinder.findChildViewById(view, R.id.title) as TextView?
                                if (title != null) {
                                    // The cast requires the root to be a LinearLayout, and the
                                    // found video view, container, progress bar, thumbnail and
                                    // title become the binding's fields, which onBindViewHolder
                                    // reads by name.
                                    val binding = AppComponent(
                                        view as LinearLayout,
                                        videoView,
                                        container,
                                        progress,
                                        thumbnail,
                                        title,
                                        9
                                    )
                                    return ReelsViewHolder(binding)
                                }
                            } else {
                                missingId = 2131363063
                            }
                        } else {
                            missingId = 2131363027
                        }
                    } else {
                        missingId = 2131362779
                    }
                } else {
                    missingId = 2131362529
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Editorial section
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    com.tellabex.android.R.layout.gallery_layout_item,
                    parent,
                    false
                )
                // Same advance-then-look-up pattern: the card is checked first, then the image.
                var missingId = 2131361962
                val card = ViewFinder.findChildViewById(view, 2131361962) as CardView?
                if (card != null) {
                    missingId = 2131362736
                    val image = ViewFinder.findChildViewById(view, 2131362736) as AppCompatImageView?
                    if (image != null) {
                        // The root must be a FrameLayout; binding later uses the card as
                        // firstView, the image as secondView, and a container field for clicks.
                        val binding = IncludedLayouts(view as FrameLayout, card, image, 9, 0)
                        return GalleryViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Trending section
            else -> {
                // Reached for mode 7 and for any mode value not matched above.
                val view = LayoutInflater.from(parent.context).inflate(
                    com.tellabex.android.R.layout.trending_section_item,
                    parent,
                    false
                )
                // Same else-branch pattern as the reels chain: only a missing title leaves
                // missingId at its starting value.
                var missingId = R.id.title
                val description = ViewFinder.findChildViewById(view, 2131362184) as TextView?
                if (description != null) {
                    val image = ViewFinder.findChildViewById(view, 2131362529) as AppCompatImageView?
                    if (image != null) {
                        val title = ViewFinder.findChildViewById(view, R.id.title) as TextView?
                        if (title != null) {
                            // The cast requires the root to be a CardView, which binding later
                            // uses as the click target.
                            val binding = ActivityBinding(view as CardView, description, image, title)
                            return CardViewHolder(binding)
                        }
                    } else {
                        missingId = 2131362529
                    }
                } else {
                    missingId = 2131362184
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * Branches on the adapter mode again, so each cast here must match the holder class that
     * onCreateViewHolder created for the same mode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (viewType) {

            1 -> {
                // Shows the suggestion name and makes the title, not the whole row, the click
                // target.
                val itemViewHolder = holder as TrendingSuggestionViewHolder
                (itemViewHolder.binding.title as TextView).text =
                    (items[position] as SearchTrendingItem).name
                (itemViewHolder.binding.title as TextView).setOnClickListener(
                    ClickHandler(this, position, itemViewHolder, 2)
                )
            }
            0 -> {
                // The click listener is attached to the inner container rather than to the row
                // root.
                val itemView = holder as SuggestedProductViewHolder
                (itemView.binding.title as AppCompatTextView).text =
                    (items[position] as SearchProductsItem).name
                ConnectionManager.getConnectionManager().cloudinaryImageLoad(
                    itemView.binding.image as AppCompatImageView,
                    (items[position] as SearchProductsItem).image,
                    -1
                )
                (itemView.binding.container as LinearLayout).setOnClickListener(
                    ItemClickListener(position, 1, this)
                )
            }
            // Here the holder's adapter reference is used for items and context instead of this.
            3 -> {
                val videoViewHolder = holder as VideoViewHolder
                val adapter = videoViewHolder.adapter
                // The asset's viewType string picks the branch: "image" hides the video and shows
                // the image, "video" does the reverse, and any other value changes neither view
                // but still gets the click handler.
                val isImage = "image" == (adapter.items[position] as Assets).viewType
                val assets = adapter.items
                val image = videoViewHolder.image
                val video = videoViewHolder.video
                if (isImage) {
                    video.visibility = View.GONE
                    image.visibility = View.VISIBLE
                    // The image load is skipped when HtmlUtils rejects the adapter's context, and
                    // the image view stays visible with whatever it held before.
                    if (HtmlUtils.isValidContext(adapter.context)) {
                        ConnectionManager.getConnectionManager().cloudinaryImageLoad(
                            adapter.context,
                            videoViewHolder.image,
                            (assets[position] as Assets).imgUri,
                            0,
                            0,
                            false
                        )
                    }
                } else if ("video" == (assets[position] as Assets).viewType) {
                    image.visibility = View.GONE
                    video.visibility = View.VISIBLE
                    // Playback starts as soon as the row is bound, and the completion and error
                    // listeners are attached after start; the error listener receives the adapter
                    // and the position.
                    video.setVideoURI(Uri.parse((assets[position] as Assets).videoUri))
                    video.start()
                    video.setOnCompletionListener(VideoCompletionListener2(1, videoViewHolder))
                    video.setOnErrorListener(VideoErrorListener(videoViewHolder, adapter, position))
                }
                // Clicks are taken on the holder's container for both images and videos.
                videoViewHolder.container.setOnClickListener(
                    ClickHandler(position, 5, videoViewHolder, adapter)
                )
            }
            5 -> {
                val view = holder as ConstraintViewHolder
                // The icon loads through the adapter's context into firstView, and the title is
                // written to secondView.
                Glide.with(context).load((items[position] as RoundIconSectionDataItems).imageUrl)
                    .into(view.binding.firstView as AppCompatImageView)
                (view.binding.secondView as AppCompatTextView).text =
                    (items[position] as RoundIconSectionDataItems).title
            }
            4 -> {
                val view = holder as ImageViewHolder
                val title = (items[position] as CollectionSectionDataItems).title
                val link =
                    (items[position] as CollectionSectionDataItems).link
                val imageUrl =
                    (items[position] as CollectionSectionDataItems).imageUrl

                val image = view.image
                // image is nullable on the holder, so a null image throws here; Glide is tied to
                // the image's own context rather than to the adapter's.
                Glide.with(image!!.context).load(imageUrl).into(image)

                // The click listener receives the item's title, link and the adapter context
                // instead of a position.
                view.itemView.setOnClickListener(SectionClickListener(title, link, this.context))
            }
            6 -> {
                val view = holder as ReelsViewHolder
                val itemView = view.binding
                val itemViewHolder = view
                (itemView.title as TextView).text = (items[position] as ReelsSectionDataItems).title
                // The video URL is parsed here but is only handed to ReelVideoCallback, the Glide
                // listener for the poster load; the progress bar and thumbnail are shown before
                // that load starts.
                val uri = Uri.parse((items[position] as ReelsSectionDataItems).url)
                (itemView.progress as ProgressBar).visibility = View.VISIBLE
                (itemView.thumbnail as AppCompatImageView).visibility = View.VISIBLE

                // DiskCacheStrategy.RESOURCE stores the decoded poster in Glide's disk cache, and
                // skipMemoryCache(false) keeps the memory cache in use.
                Glide
                    .with(context)
                    .load((items[position] as ReelsSectionDataItems).posterUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .listener(
                        ReelVideoCallback(
                            this,
                            position, itemViewHolder,
                            uri
                        )
                    )
                    .into(itemView.thumbnail as AppCompatImageView)

                (itemView.container as FrameLayout).visibility = View.VISIBLE
                // The whole row root is the click target for reels.
                itemView.root.setOnClickListener(ItemClickListener(position, 8, this))
            }
            2 -> {
                val view = holder as GalleryViewHolder
                val itemView = view.binding

                // The image is loaded only when HtmlUtils accepts the adapter's context.
                if (HtmlUtils.isValidContext(context))
                    Glide.with(context)
                        .load((items[position] as EditorialSectionDataItems).imageUrl)
                        .into(itemView.secondView as AppCompatImageView)


                // The card is made visible only when the string form of btn is non-empty and
                // gridArea equals "big" in any letter case; this branch only ever sets it visible.
                if (((items[position] as EditorialSectionDataItems).btn).toString().isNotEmpty()) {
                    val gridArea = (items[position] as EditorialSectionDataItems).gridArea
                    if (gridArea != null && gridArea.equals("big", ignoreCase = true)) {
                        (itemView.firstView as CardView).visibility = View.VISIBLE
                    }
                }
                (view.binding.container as FrameLayout).setOnClickListener(
                    ItemClickListener(position, 4, this)
                )
            }
            else -> {
                // The fallback branch loads imageUrl as an animated image through asGif and makes
                // the whole card the click target.
                val view = holder as CardViewHolder
                (items[position] as TrendingSectionDataItems).imageUrl
                (view.binding.title as TextView).text = (items[position] as TrendingSectionDataItems).title
                (view.binding.description as TextView).text =
                    (items[position] as TrendingSectionDataItems).description
                Glide.with(context).asGif().load((items[position] as TrendingSectionDataItems).imageUrl)
                    .into(view.binding.image as AppCompatImageView)
                (view.binding.root as CardView).setOnClickListener(ItemClickListener(position, 9, this))
            }
        }
    }

}
