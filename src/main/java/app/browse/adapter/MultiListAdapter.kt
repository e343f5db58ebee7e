/*
 * Binds one of six row kinds into a RecyclerView, chosen once per adapter by listType rather than
 * per row: 0 text links, 1 and 2 design cards, 3 stores, 4 price lines, and anything else promise
 * rows. onCreateViewHolder builds the holder class for listType and onBindViewHolder casts to that
 * same class, so the two switches must stay in step or binding throws ClassCastException. Each row
 * reads items[position] and casts it to the model type its branch expects. Clicks go out through
 * ClickHandler or DispatchingClickListener with a numeric code, the row data and a holder or
 * context.
 */
package app.browse.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.g4_2
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.product.OfferViewHolder
import app.product.PriceBreakupViewHolder
import app.product.ProductPromiseViewHolder
import app.ui.holders.CardViewHolder
import app.viewholder.CardItemViewHolder
import app.binding.OfferBinding
import app.binding.ItemPriceBreakupBinding
import app.binding.PriceBreakupBindingImpl
import app.binding.PromiseBinding
import app.binding.PromiseBindingImpl
import app.util2.AppHelper
import app.viewmodel.CustomizationRepository
import app.browse.filters.DispatchingClickListener
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.SeoLink
import com.tellabex.android.activities.product.similardesigns.models.DesignItem
import com.tellabex.android.customview.SquareImageView
import com.tellabex.android.helper.ConnectionManager
import com.tellabex.android.repository.product.model.AllNearbyStore
import com.tellabex.android.repository.product.model.PriceBreakupModel
import com.tellabex.android.repository.product.model.PromiseModel
import androidx.core.content.ContextCompat
import util.ConcatHashHelper
import app.browse.adapter.TextItemViewHolder

class MultiListAdapter(val listType: Int, items: ArrayList<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's ArrayList itself, not a copy, so later outside edits show up here and
     * need a notify call on this adapter to reach the screen.
     */
    val items: List<*> = items

    /**
     * Every branch returns items.size, so the row count is the list size whatever listType is; for
     * listType 0 the first element still takes a row even though its content is never read.
     */
    override fun getItemCount(): Int {
        when (listType) {
            0 -> {
                return items.size
            }

            1 -> {
                return items.size
            }

            2 -> {
                return items.size
            }

            3 -> {
                return items.size
            }

            4 -> {
                return items.size
            }

            else -> return items.size
        }
    }

    /**
     * For listType 0 and 4 each position is its own view type, so a holder is only reused for the
     * same position; every other list type shares the default type. onCreateViewHolder ignores
     * this value, so it changes recycling only.
     */
    override fun getItemViewType(position: Int): Int {
        when (listType) {
            0 -> {
                return position
            }

            4 -> {
                return position
            }

            else -> return super.getItemViewType(position)
        }
    }

    /**
     * Fills the holder made by onCreateViewHolder for this listType; each branch casts both the
     * holder and items[position] to fixed types, so a list of the wrong model type fails here.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (listType) {
            0 -> {
                viewHolder as TextItemViewHolder
                // Position 0 is a fixed heading in dark text and items[0] is not shown; later
                // positions show the SeoLink label in R.color.windows_blue.
                if (position == 0) {
                    (viewHolder.binding.linkText as TextView).text = "Explore other designs "
                    (viewHolder.binding.linkText as TextView).setTextColor(Color.parseColor("#252525"))
                } else {
                    (viewHolder.binding.linkText as TextView).text = (items[position] as SeoLink).label
                    (viewHolder.binding.linkText as TextView).setTextColor(
                        ContextCompat.getColor(
                            (viewHolder.binding.linkText as TextView).context, R.color.windows_blue
                        )
                    )
                }
                (viewHolder.binding.linkText as TextView).textSize = 14F
                (viewHolder.binding.linkText as TextView).setOnClickListener(ClickHandler(position, viewHolder, this))
            }
            // Design card: the discounted price, the struck-through full price, the image and a
            // saving line are filled, then the card click sends code 6 with the item and holder.
            1 -> {
                viewHolder as CardItemViewHolder
                val data = (items[position] as DesignItem)
                (viewHolder.binding.g as TextView).text = AppHelper.getInstance()
                    .formatRupeeAmount((viewHolder.binding.d as TextView).context, data.designItem.discountedPrice.toInt())+" "
                (viewHolder.binding.h as TextView).text = AppHelper.getInstance()
                    .formatRupeeAmount((viewHolder.binding.d as TextView).context, data.designItem.price.toInt())+" "
                (viewHolder.binding.h as TextView).paintFlags =
                    (viewHolder.binding.h as TextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                ConnectionManager.getConnectionManager().cloudinaryImageLoadProductList_Test(
                    viewHolder.binding.e as SquareImageView,
                    data.designItem.imageUrl
                )
                // Saving is full price minus discounted price, each cut to Int first; e.g. 1500
                // and 1200 give 300, shown as "Save " plus the formatted 300. Zero hides the full
                // price and blanks the saving; any other value, negative included, shows both.
                val amountSave = data.designItem.price.toInt() - data.designItem.discountedPrice.toInt()
                // Visibility is set in both branches because this list type shares one view type,
                // so a recycled holder may still be GONE from an earlier card.
                if (amountSave ==  0) {
                    (viewHolder.binding.h as TextView).visibility = View.GONE
                    (viewHolder.binding.d as TextView).text = ""
                }
                else{
                    (viewHolder.binding.h as TextView).visibility = View.VISIBLE
                    (viewHolder.binding.d as TextView).text = "Save " + AppHelper.getInstance().formatRupeeAmount((viewHolder.binding.d as TextView).context, amountSave)
                }
                (viewHolder.binding.b as CardView).setOnClickListener(DispatchingClickListener(6, data, viewHolder))
            }
            // Same steps as branch 1 but with CardViewHolder, and the card click sends code 7
            // instead of 6.
            2 -> {
                viewHolder as CardViewHolder
                val data = (items[position] as DesignItem)
                (viewHolder.binding.g as TextView).text = AppHelper.getInstance()
                    .formatRupeeAmount((viewHolder.binding.d as TextView).context, data.designItem.discountedPrice.toInt())+" "
                (viewHolder.binding.h as TextView).text = AppHelper.getInstance()
                    .formatRupeeAmount((viewHolder.binding.d as TextView).context, data.designItem.price.toInt())+" "
                (viewHolder.binding.h as TextView).paintFlags =
                    (viewHolder.binding.h as TextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                ConnectionManager.getConnectionManager().cloudinaryImageLoadProductList_Test(
                    viewHolder.binding.e as SquareImageView,
                    data.designItem.imageUrl
                )
                val amountSave = data.designItem.price.toInt() - data.designItem.discountedPrice.toInt()
                if (amountSave ==  0) {
                    (viewHolder.binding.h as TextView).visibility = View.GONE
                    (viewHolder.binding.d as TextView).text = ""
                }
                else{
                    (viewHolder.binding.h as TextView).visibility = View.VISIBLE
                    (viewHolder.binding.d as TextView).text = "Save " + AppHelper.getInstance().formatRupeeAmount((viewHolder.binding.d as TextView).context, amountSave)
                }
                (viewHolder.binding.b as CardView).setOnClickListener(DispatchingClickListener(7, data, viewHolder))
            }
            // Store row: name, address and contact number fill the detail, subtitle and title
            // views, the price view is hidden and the check icon is set. Tapping the contact
            // number sends code 10 with the store and the view's context rather than the holder.
            3 -> {
                viewHolder as OfferViewHolder
                val listData = items[position] as AllNearbyStore
                val context = (viewHolder.binding as OfferBinding).detailView.context
                (viewHolder.binding as OfferBinding).detailView.text =
                    listData.storeName
                (viewHolder.binding as OfferBinding).iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_checked
                    )
                )
                (viewHolder.binding as OfferBinding).subtitleView.text =
                    listData.storeAddress
                (viewHolder.binding as OfferBinding).titleView.text =
                    listData.contactNumber
                (viewHolder.binding as OfferBinding).priceView.visibility =
                    View.GONE
                (viewHolder.binding as OfferBinding).titleView.setOnClickListener(
                    DispatchingClickListener(
                        10,
                        listData,
                        context
                    )
                )
                (viewHolder.binding as OfferBinding).iconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_checked
                    )
                )

            }
            // Price line: the generated binding writes the model into the views, then the label is
            // struck through and the total turns green when isDiscountedColor is true.
            4 -> {
                viewHolder as PriceBreakupViewHolder
                val priceBreakupModel = items[position] as PriceBreakupModel

                (viewHolder.binding as PriceBreakupBindingImpl).apply {
                    priceBreakup = priceBreakupModel
                    // Raises bit 1 of dirtyFlags while holding the binding as lock, then notifies
                    // and requests a rebind, so the next binding pass treats the price model as
                    // changed.
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1
                    }
                    notifyChange()
                    requestRebind()
                }
                // Runs that binding pass now, inside this bind call, so the views hold the new
                // model's values before the direct view changes below.
                viewHolder.binding.executePendingBindings()
                viewHolder.binding.labelText.paintFlags =
                    viewHolder.binding.labelText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Only a true isDiscountedColor touches the total's color; false leaves whatever
                // color the view already has.
                if (priceBreakupModel.isDiscountedColor) viewHolder.binding.totalText.setTextColor(
                    ContextCompat.getColor(
                        viewHolder.binding.totalText.context, R.color.green
                    )
                )

            }
            else -> bindPromiseViewHolder(viewHolder, position)
        }
    }

    /**
     * Fallback for any listType outside 0 to 4: binds a PromiseModel, hiding the root at odd
     * positions such as 1 and 3 and showing it at even ones such as 0 and 2.
     */
    private fun bindPromiseViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as ProductPromiseViewHolder
        val data = items[position] as PromiseModel
        if (position % 2 == 1) {
            viewHolder.binding.mRoot.visibility = View.GONE
        } else {
            viewHolder.binding.mRoot.visibility = View.VISIBLE
        }

        // Same manual rebind as the price line: store the model, raise bit 1 of mDirtyFlags under
        // lock, notify, request a rebind, then run it at once.
        viewHolder.binding.apply {
            (this as PromiseBindingImpl).mPromise = data
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1
            }
            this.notifyChange()
            this.requestRebind()
            viewHolder.binding.executePendingBindings()

            // Set after executePendingBindings, so the binding pass in this call cannot undo the
            // hidden description.
            viewHolder.binding.mDescription.visibility = View.GONE

        }
    }

    /**
     * Only listType 0 gives ids, equal to the position; every other type falls back to
     * RecyclerView's default, NO_ID.
     */
    override fun getItemId(position: Int): Long {
        when (listType) {
            0 -> {
                return position.toLong()
            }
            else -> {
                return super.getItemId(position)
            }
        }
    }

    /**
     * Picks the holder by listType, not viewType, so all rows of one adapter get the same holder
     * class, which must match the cast in the same branch of onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (listType) {

            0 -> {
                // A null result from the inflate helper becomes a NullPointerException named
                // rootView; a non-null result must be a TextView or the cast throws.
                val bindi = ((ConcatHashHelper.inflateLayout(
                    parent,
                    "parent",
                    R.layout.item_text_explore_other_design,
                    parent,
                    false
                ) ?: throw NullPointerException("rootView")) as TextView)
                TextItemViewHolder(CustomizationRepository(4, bindi, bindi))
            }

            1 -> {
                // Branches 1 and 2 pass the result of the same g4_2.n call to different holder
                // classes.
                val bindi = g4_2.n(LayoutInflater.from(parent.context), parent)
                CardItemViewHolder(bindi)
            }

            2 -> {
                val bindi = g4_2.n(LayoutInflater.from(parent.context), parent)
                CardViewHolder(bindi)
            }

            3 -> {
                OfferViewHolder(
                    OfferBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent,
                        false
                    )
                )
            }

            4 -> {
                PriceBreakupViewHolder(
                    ItemPriceBreakupBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Default holder for every other listType, matching the cast in
                // bindPromiseViewHolder.
                ProductPromiseViewHolder(
                    PromiseBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent,
                        false
                    )
                )
            }
        }
    }


}
