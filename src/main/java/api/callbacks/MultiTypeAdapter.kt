/*
 * Drives one RecyclerView that shows one of five row kinds, fixed by which constructor builds the
 * adapter: product cards, promise bullets, customisation sections, product detail rows or store
 * offers. Each constructor sets viewType and stores its two arguments in the untyped fields data
 * and listener. Every later call casts those fields back according to viewType. onCreateViewHolder
 * picks the binding and holder for that kind, getItemCount reads the size from the matching
 * collection, and onBindViewHolder fills the views and attaches click handlers.
 */
package api.callbacks

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellabex.android.R
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models.Product
import com.tellabex.android.helper.ConnectionManager
import com.tellabex.android.models.product.CustomizationModel
import com.tellabex.android.repository.product.model.NewStoreResponse
import com.tellabex.android.repository.product.model.ProductDetail
import app.browse.filters.DispatchingClickListener
import app.browse.adapter.ClickActionListener
import app.browse.adapter.ViewClickHandler
import app.product.CustomizeOptionAdapter
import app.product.CustomizeViewHolder
import app.product.ProductImageViewHolder
import app.product.StoreActionListener
import app.product.StoreSelectListener
import app.product.StoreViewHolder
import app.binding.ProductImageBaseBinding
import app.binding.RecyclerSectionBinding
import app.binding.OfferBinding
import app.ui.ItemDesignBinding
import app.productsize.CustomiseBottomSheet
import app.productsize.StoreListBottomSheetFragment
import androidx.core.content.ContextCompat
import promise.PromiseBulletsViewHolder
import wishlist.WishlistHandler
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the second constructor argument: the activity for kind 0, the customisation rows for
     * kind 2, a nullable text size for kind 1, the bottom sheet for kind 4 and a string for kind
     * 3.
     */
    @JvmField
    val listener: Any?

    // 0: product list, 1: promise bullets, 2: customisation list, 3: product details, 4: store list
    @JvmField
    val viewType: Int

    /**
     * Holds the row collection for kinds 0, 3 and 4 and the bullet TypedArray for kind 1. For kind
     * 2 it holds the bottom sheet, not the rows. It is a var, so the list can be swapped through
     * productList, but the adapter must then be notified by the caller.
     */
    @JvmField
    var data: Any

    /** The gold coin list's products under the name its filter (ItemClickListener) uses. */
    var productList: Any
        get() = data
        set(value) { data = value }


    /**
     * Builds the product grid. The activity is later cast to WishlistHandler in bind, so it must
     * implement that type or binding a row throws ClassCastException.
     */
    constructor(arrayListOfProducts: ArrayList<*>, wishListProductAdd: BrowsePageGoldCoinActivity) : super() {
        viewType = 0
      this.data = arrayListOfProducts
        this.listener = wishListProductAdd
    }

    /**
     * Stores the rows in listener and the sheet in data, the reverse of the other kinds, so
     * getItemCount and bind read listener for this kind.
     */
    constructor(customiseBottomSheet: CustomiseBottomSheet, customizeList: List<*>) : super() {
        viewType = 2
        this.data = customiseBottomSheet
        this.listener = customizeList
    }

    /**
     * Reads the bullet texts from a string array resource. A null textSize is accepted here, but
     * the Int cast fails when the first row binds.
     */
    constructor(context: Context, textSize: Int?) : super() {
        viewType = 1
        this.data = context.resources.obtainTypedArray(R.array.bullet_text)
        listener = textSize
    }

    /**
     * Builds the store offers list. Rows come from storeList, and the fragment is only kept in
     * listener.
     */
    constructor(storeList: ArrayList<*>, storeListBottomSheetFragment: StoreListBottomSheetFragment) : super() {
        viewType = 4
        this.data = storeList
        this.listener = storeListBottomSheetFragment
    }

    /**
     * Builds the product detail rows. Because the String comes first, this overload stays distinct
     * from the ArrayList-first product and store constructors.
     */
    constructor(listener: String?, productDetails: ArrayList<*>) : super() {
        viewType = 3
        this.data = productDetails
        this.listener = listener
    }

    /**
     * Ignores the viewType argument. getItemViewType is not overridden, so every row uses the
     * adapter-wide kind chosen at construction. Any kind other than 0 to 3 gets the store offer
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view : RecyclerView.ViewHolder
        when (this.viewType) {
            1 -> view = PromiseBulletsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_promise_bullets, parent, false))
            0 -> {
                val mItemBinding = ItemDesignBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                view = ProductViewHolder(mItemBinding)
            }
            2 -> {
                val binding = RecyclerSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                view = CustomizeViewHolder(this, binding)
            }

            3 -> {
                val binding = ProductImageBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                view = ProductImageViewHolder(binding)
            }
            else -> {
                val binding = OfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                view = StoreViewHolder(this, binding)
            }
        }
        return view
    }

    /**
     * Counts from the same field that bind reads. For example, 12 products give 12, while kind 2
     * counts the listener list, not data.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            1 -> (data as TypedArray).length()
            0 -> (data as ArrayList<*>).size
            2 -> (listener as List<*>).size
            3 -> (data as List<*>).size
            else -> (data as List<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                val viewHolder = holder as PromiseBulletsViewHolder
                viewHolder.textView.text = (data as TypedArray).getText(position)
                // The textSize property setter takes scaled pixels, so a listener value of 14
                // gives 14sp text.
                viewHolder.textView.textSize = (listener as Int).toFloat()
            }
            0 -> {
                val vHolder=holder as ProductViewHolder
                val  Ins = data as ArrayList<Product>
                val product = Ins[position]
                val wishListProductAdd = listener as WishlistHandler
                val binding = vHolder.binding
                val context = vHolder.context

                // Price is a string passed through toInt, so "1999" shows the rupee label, a
                // space, then 1,999 grouped per the en-IN locale. A decimal or blank price throws
                // NumberFormatException.
                binding.priceText.text =
                    context.getString(R.string.bluestone_rupee_product) + " " + NumberFormat.getNumberInstance(
                        Locale("en", "IN")
                    ).format(product.price.toInt())
                binding.priceText.visibility = View.VISIBLE
                binding.productImage.contentDescription = product.title
                // isGrey supplies a colour resource id, which is resolved here to a background
                // colour.
                binding.productImage.setBackgroundColor(context.resources.getColor(product.isGrey()))

                // trim keeps a whitespace-only message hidden, like an empty one.
                if (product.splDiscMsgStr.trim().isNotEmpty()) {
                    binding.specialDiscountView.apply {
                        text = product.splDiscMsgStr
                        visibility = View.VISIBLE
                    }
                } else binding.specialDiscountView.visibility = View.GONE

                // With a discount message, the discounted price is shown beside the original. The
                // original price is struck through when the two strings differ, ignoring case.
                // When they match, it is made INVISIBLE, so it still keeps its space. Without a
                // message, the base price is shown in the discounted-price view and priceText is
                // removed.
                if (product.discountMessageString != null) {
                    binding.discountMessageText.visibility = View.VISIBLE
                    if (!product.price.equals(product.priceAfterDiscount, ignoreCase = true)) {
                        binding.priceText.apply {
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            visibility = View.VISIBLE
                        }
                    } else {
                        binding.priceText.visibility = View.INVISIBLE
                    }
                    binding.discountedPriceText.visibility = View.VISIBLE
                    binding.discountMessageText.text = product.discountMessageString
                    binding.discountedPriceText.text =
                        context.getString(R.string.bluestone_rupee_product) + " " + NumberFormat.getNumberInstance(
                            Locale("en", "IN")
                        ).format(product.priceAfterDiscount.toInt())
                    binding.priceText.text =
                        context.getString(R.string.bluestone_rupee_product) + " " + NumberFormat.getNumberInstance(
                            Locale("en", "IN")
                        ).format(product.price.toInt())
                } else {
                    binding.discountMessageText.visibility = View.GONE
                    binding.priceText.visibility = View.GONE
                    binding.discountedPriceText.visibility = View.VISIBLE
                    binding.discountedPriceText.text =
                        context.getString(R.string.bluestone_rupee_product) + " " + NumberFormat.getNumberInstance(
                            Locale("en", "IN")
                        ).format(product.price.toInt())
                }

                // Chooses the filled or outline icon from the product's current wishlist_status,
                // so a change needs a rebind to show.
                if (product.wishlist_status) {
                    binding.wishlistIcon.setImageResource(R.drawable.like_p)
                } else {
                    binding.wishlistIcon.setImageResource(R.drawable.like)
                }

                // Both listeners are rebuilt on every bind with this row's product, so a recycled
                // holder never acts on a product from an earlier position.
                vHolder.itemView.setOnClickListener(DispatchingClickListener(2, vHolder, product))
                binding.wishlistIcon.setOnClickListener(ClickActionListener(vHolder, product, wishListProductAdd, 1))
                // Loads the product image from product.url into productImage on each bind.
                ConnectionManager.getConnectionManager().cloudinaryImageLoadProductList_Test(binding.productImage, product.url)
            }
            2 -> {
                val viewHolder = holder as CustomizeViewHolder
                // For this kind, rows come from listener, not data.
                val model = (listener as List<CustomizationModel>)[position]
                val binding = viewHolder.binding
                binding.titleText.text = model.title
                val recyclerView = binding.optionsRecycler
                // A new horizontal layout manager and option adapter are set on every bind. This
                // way a recycled section shows only this model's options and selected option.
                recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = CustomizeOptionAdapter(
                    viewHolder,
                    viewHolder.adapterPosition,
                    model.options,
                    model.selectedOption
                )
                // Applies the title and pending binding expressions now, instead of on the next
                // frame.
                binding.executePendingBindings()
            }
            3 -> {
                val viewHolder = holder as ProductImageViewHolder
                val product = (data as List<ProductDetail>)[position]
                val numberOfItems = (data as List<ProductDetail>).size
                val binding = viewHolder.binding
                binding.setProductDetail(product)
                // Bindings must run before the text checks below. Otherwise those checks would
                // read the section title and label left over from a recycled row.
                binding.executePendingBindings()
                // Reset first, so a recycled row that showed dimensions hides them unless this
                // item's title matches again.
                binding.dimensionView.visibility = View.GONE
                // no divider after every second item and after the last one
                if (viewHolder.adapterPosition % 2 == 1 || viewHolder.adapterPosition == numberOfItems - 1) {
                    // With 5 items, positions 1, 3 and 4 hide the divider, while 0 and 2 show it.
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }
                // This is an exact, case-sensitive match on the bound title, whereas the weight
                // check below only needs the label to contain "Weight".
                if (binding.sectionTitleText.text.toString() == "Product Dimension") {
                    binding.dimensionView.visibility = View.VISIBLE
                }
                if (binding.labelText.text.toString().contains("Weight")) {
                    binding.weightInfoIcon.visibility = View.VISIBLE
                } else {
                    binding.weightInfoIcon.visibility = View.GONE
                }
                // The info icon tap goes to ViewClickHandler with code 8 and this holder.
                binding.weightInfoIcon.setOnClickListener(ViewClickHandler(8, viewHolder))
            }
            else -> {
                holder as StoreViewHolder
                val response = (data as List<NewStoreResponse>)[position]
                val binding = holder.binding
                val context = binding.storeNameText.context
                binding.storeNameText.text = response.storeName
                binding.storeAddressText.text = response.storeAddress
                binding.contactNumberText.text = response.contactNumber
                // The selection icon follows the item's isSelected flag, so toggling the flag
                // shows only after the row is rebound.
                if (response.isSelected) {
                    binding.selectionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked))
                } else {
                    binding.selectionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unchecked))
                }
                // Tapping the whole row goes to StoreSelectListener. The contact number and
                // directions views share StoreActionListener and differ only by the last argument,
                // 0 or 1.
                binding.root.setOnClickListener(StoreSelectListener(response, holder.adapter, holder, context))
                binding.contactNumberText.setOnClickListener(StoreActionListener(response, context, 0))
                binding.directionsView.setOnClickListener(StoreActionListener(response, context, 1))
            }
        }
    }

}
