/*
 * Drives eleven different list screens from one RecyclerView adapter. Each constructor stores a
 * mode number from 0 to 10 and up to three untyped values in p0, p1 and p2. Every override
 * branches on that mode to decide which layout to inflate, how many rows exist and how a row is
 * bound. The meaning of p0, p1 and p2 changes with the mode, so each branch casts them back to the
 * type its constructor stored, and a mismatched cast throws at run time. Several view holders
 * receive the adapter itself and read its slots back, and modes 3, 7, 8 and 9 derive p2 during
 * construction.
 */
package api.callbacks

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.attrs.ThemeAttrs
import app.binding.RadioButtonBinding
import app.binding.PriceOverlayBinding
import app.binding.TextRecyclerLayoutBinding
import app.binding.StoreDetailsBinding
import app.browse.adapter.ClickActionListener
import app.browse.adapter.ClickHandler
import app.browse.filters.DispatchingClickListener
import app.browse.productlist.StoreItemViewHolder
import app.cards.CardBinding
import app.homepage.sections.SectionClickListener
import app.homepage.state.ViewModelContext
import app.jewellery.ui.CloseIconClickListener
import app.jewellery.ui.SubSubCategoryViewHolder
import app.product.InfoListAdapter
import app.product.ItemViewHolder
import app.product.PriceOverlayViewHolder
import app.product.StoreViewHolder2
import app.productpage.ProductPageViewModel
import app.productsize.ItemSizeBottomSheet
import androidx.core.content.ContextCompat
import app.rows.RowBinding
import app.sections.adapter.SearchSuggestionViewHolder
import app.sections.viewholders.CarouselSectionAdapter
import app.sections.viewholders.NewsViewHolder
import storeui.CityListFragment
import storeui.CityViewHolder
import storeui.StoreViewHolder
import storeui.StoresListFragment
import app.text.IdNameBuilder
import views.ViewFinder

import com.tellabex.android.R
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.search.model.SearchSuggestion
import com.tellabex.android.activities.sidebar.fragments.SubSubCategory
import com.tellabex.android.activities.store.singleStore.models.Stores
import com.tellabex.android.fragments.home.models.CarouselSectionDataItems
import com.tellabex.android.fragments.home.models.InfoCardSectionDataItems
import com.tellabex.android.helper.ConnectionManager
import com.tellabex.android.repository.product.model.DeliveryBoardModel
import com.tellabex.android.repository.product.model.NewStoreResponse
import com.tellabex.android.repository.product.model.ProductSizeTemp
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.internal.auth.k_2

import kotlin.jvm.internal.Ref

/**
 * Has no primary constructor, so one of the secondary constructors must run to assign mode and the
 * three slots, since none of them has an initial value.
 */
class MultiViewTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed for the life of the instance because it is a val. Only the mode 10 constructor sets a
     * value that no explicit branch matches, so only mode 10 reaches the else branches.
     */
    val mode: Int
    /**
     * Holds, by mode: 0 the WEIGHT or PURITY key string, 1 the search query, 2 and 6 a Context, 3
     * and 5 a ViewModelContext, 4 a nullable ViewModelContext, 7 and 10 a FragmentActivity, 8 the
     * delivery list, 9 the size bottom sheet.
     */
    var p0: Any?
    val p1: Any?
    val p2: Any?

    /** The three values by what the option, sidebar and store rows read from them. */
    val value: Any? get() = p0
    /**
     * Returns p1 in every mode. That is the row list in modes 0, 2, 4, 5, 9 and 10, the unpadded
     * list in modes 3 and 7, a Context in mode 1, the news string array in mode 6 and the
     * ProductDetailActivity in mode 8.
     */
    val items: Any? get() = p1
    /**
     * In mode 4 returns the nullable ViewModelContext from p0. In every other mode returns p2,
     * which is the click listener in modes 0 and 2 but a list, fragment, view model or
     * FragmentManager elsewhere.
     */
    val listener: Any? get() = if (mode == 4) p0 else p2

    /**
     * Mode 0: weightOrPurity is later compared with WEIGHT and PURITY to pick which static index
     * of BrowsePageGoldCoinActivity marks the checked option.
     */
    constructor(weightOrPurity: String, list: List<String>, goldCoinWeightAndPurityClickListener: GoldCoinWeightAndPurityClickListener) : super() {
        this.mode = 0
        this.p0 = weightOrPurity
        this.p1 = list
        this.p2 = goldCoinWeightAndPurityClickListener
    }

    /**
     * Mode 1: the slots do not follow the parameter order. The query goes to p0, the context to p1
     * and the suggestions to p2, and the suggestions and context getters at the end rely on this
     * layout.
     */
    constructor(context: Context, arrayList: ArrayList<SearchSuggestion>, query: String) : super() {
        this.mode = 1
        this.p1 = context
        this.p2 = arrayList
        this.p0 = query
    }

    /**
     * Mode 2: the context is used for Glide loads during binding, and the close listener sits in
     * p2, where the listener getter reads it.
     */
    constructor(context: Context, list: List<SubSubCategory>, closeIconClickListener: CloseIconClickListener) : super() {
        this.mode = 2
        this.p0 = context
        this.p1 = list
        this.p2 = closeIconClickListener
    }

    /**
     * Mode 7: the list must be non-empty, because last() and first() throw NoSuchElementException
     * on an empty list. Rows come from the padded p2, so items A, B, C become C, A, B, C, A, which
     * gives five rows.
     */
    constructor(context: FragmentActivity, listOfSaleItems: List<CarouselSectionDataItems>) : super() {
        this.mode = 7
        this.p0 = context
        this.p1 = listOfSaleItems
        // the last item is put in front and the first item at the end so the carousel can wrap around
        p2 = listOf(listOfSaleItems.last()) + listOfSaleItems + listOf(listOfSaleItems.first())
    }

    /**
     * Mode 8: rows come from dbtProducts in p0. The view model is fetched with the activity as
     * owner, so every adapter built on the same activity gets the same ProductPageViewModel
     * instance, whose formatDeliveryDate fills each row header.
     */
    constructor(dbtProducts: ArrayList<DeliveryBoardModel>, productDetailActivity: ProductDetailActivity) : super() {
        this.mode = 8
        this.p0 = dbtProducts
        this.p1 = productDetailActivity
        p2 = ViewModelProvider(productDetailActivity).get(ProductPageViewModel::class.java)
    }

    /**
     * Mode 4: the listener may be null. Rows are the city strings in p1, and the fragment in p2 is
     * what the secondary and dialog getters return.
     */
    constructor(cityList: MutableList<String?>, cityActionsListener: ViewModelContext?, cityListFragment: CityListFragment) : super() {
        this.mode = 4
        this.p1 = cityList
        this.p0 = cityActionsListener
        p2 = cityListFragment
    }

    /**
     * Mode 5: uses the same slot layout as mode 4, but with a non-null ViewModelContext and a
     * StoresListFragment in p2. Its rows use ItemClickListener with the position instead of
     * DispatchingClickListener with the city.
     */
    constructor(cityList: ArrayList<String?>, callBacks: ViewModelContext, storeListBottomSheetFragment: StoresListFragment) : super() {
        this.mode = 5
        this.p1 = cityList
        this.p0 = callBacks
        p2 = storeListBottomSheetFragment
    }

    /**
     * Mode 9: requireActivity throws IllegalStateException if the sheet is not attached, so this
     * constructor must run after attachment. The view model is scoped to that activity, so it is
     * shared with any mode 8 adapter on the same activity, and its selectedSize drives the row
     * highlight.
     */
    constructor(itemSizeBsFragment: ItemSizeBottomSheet, productSizeTempList: ArrayList<ProductSizeTemp>) : super() {
        this.mode = 9
        this.p0 = itemSizeBsFragment
        this.p1 = productSizeTempList
        val activity = itemSizeBsFragment.requireActivity()
        p2 = ViewModelProvider(activity).get(ProductPageViewModel::class.java)
    }

    /**
     * Mode 3: applies the same wrap-around padding as mode 7, with the same non-empty requirement.
     * Both the row count and the binding read the padded p2, while p1 keeps the original list.
     */
    constructor(callBacks: ViewModelContext, listOfSaleItems: ArrayList<Stores>) : super() {
        this.mode = 3
        this.p0 = callBacks
        this.p1 = listOfSaleItems
        // the last item is put in front and the first item at the end so the list can wrap around
        p2 = listOf(listOfSaleItems.last()) + listOfSaleItems + listOf(listOfSaleItems.first())
    }

    /**
     * Mode 6: the news string array is loaded once here, and only its length is used, as the row
     * count. Binding indexes the info list in p2 by the same position, so that list must be at
     * least as long as the array.
     */
    constructor(context: Context, list: ArrayList<InfoCardSectionDataItems>) : super() {
        this.mode = 6
        this.p0 = context
        this.p2 = list
        p1 = context.resources.getStringArray(R.array.news)
    }

    /**
     * Mode 10: the list may be null, which getItemCount treats as zero rows.
     */
    constructor(activity: FragmentActivity, manager: FragmentManager, list: List<NewStoreResponse>?) : super() {
        this.mode = 10
        this.p0 = activity
        this.p2 = manager
        this.p1 = list
    }

    /**
     * Picks the layout by mode alone. viewType is not read, even in mode 9, where getItemViewType
     * returns a distinct value for each position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.mode) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_suggest, parent, false)
                // Looks up a required child by a raw resource ID. If the child is absent, the
                // NullPointerException message carries the resource name, so a layout mismatch
                // shows up in the message.
                val textView = ViewFinder.findChildViewById(view, 2131363567) as TextView?
                if (textView == null) {
                    val message = "Missing required view with ID: " + view.resources.getResourceName(2131363567)
                    throw NullPointerException(message)
                }
                val layout = view as RelativeLayout
                val binding = RowBinding(4, layout, textView)
                return SearchSuggestionViewHolder(binding)
            }
            3 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = StoreDetailsBinding.inflate(inflater, parent, false)
                return StoreItemViewHolder(binding)
            }
            4 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = RadioButtonBinding.inflate(inflater, parent, false)
                // Modes 4 and 5 inflate the same radio button layout but use different holder
                // classes. Both receive this adapter, which the bind step reads back through the
                // holder's adapter property.
                return CityViewHolder(this, binding)
            }
            5 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = RadioButtonBinding.inflate(inflater, parent, false)
                return StoreViewHolder(this, binding)
            }
            6 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_making_news, parent, false)
                return NewsViewHolder(itemView)
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_sub_subcategory, parent, false)
                return SubSubCategoryViewHolder(itemView)
            }
            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sale, parent, false)
                // Tracks the ID currently being looked up. A missing image view reports the first
                // ID, and a missing inner layout reports the second.
                var missingId = 2131362628
                val imageView = ViewFinder.findChildViewById(view, 2131362628) as ImageView?
                if (imageView != null) {
                    missingId = 2131362629
                    val layout = ViewFinder.findChildViewById(view, 2131362629) as LinearLayout?
                    if (layout != null) {
                        val cardView = view as CardView
                        val binding = CardBinding(cardView, imageView, layout, 9)
                        return CarouselSectionAdapter(binding)
                    }
                }
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
            8 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = TextRecyclerLayoutBinding.inflate(inflater, parent, false)
                return ItemViewHolder(this, binding)
            }
            9 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = PriceOverlayBinding.inflate(inflater, parent, false)
                return PriceOverlayViewHolder(this, binding)
            }
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_filter_item_list, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The layout root must itself be a RadioButton, or this cast throws
                // ClassCastException.
                val button = view as RadioButton
                val binding = k_2(4, button, button)
                return OptionViewHolder(this, binding)
            }
            else -> {
                // Reached only by mode 10.
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_store_at_pincode, parent, false)
                return StoreViewHolder2(this, itemView)
            }
        }
    }

    /**
     * Counts the collection that each mode's bind step indexes. In modes 3 and 7 that is the
     * padded p2, so the count is two more than the size of the list given to the constructor.
     */
    override fun getItemCount(): Int {
        when (this.mode) {
            1 -> {
                return (p2 as ArrayList<*>).size
            }
            3 -> {
                return (p2 as List<*>).size
            }
            4, 5 -> {
                return (p1 as List<*>).size
            }
            6 -> {
                // Mode 6 counts the string array loaded from resources, not the item list in p2.
                return (p1 as Array<String>).size
            }
            7 -> {
                return (p2 as List<*>).size
            }
            2 -> {
                return (p1 as List<*>).size
            }
            8 -> {
                return (p0 as ArrayList<*>).size
            }
            9 -> {
                return (p1 as ArrayList<*>).size
            }
            0 -> {
                return (p1 as List<*>).size
            }
            else -> {
                // Mode 10 accepts a null list and reports zero rows instead of throwing.
                val list = p1 as List<*>?
                return list?.size ?: 0
            }
        }
    }

    /**
     * Mode 9 gives every position its own view type. RecyclerView only reuses a holder for a slot
     * of the same type, so each size row keeps its own holder. All other modes return the default
     * single type.
     */
    override fun getItemViewType(position: Int): Int {
        when (this.mode) {
            9 -> {
                return position
            }
            else -> return super.getItemViewType(position)
        }
    }

    /**
     * Binds by mode and casts the holder to the class that onCreateViewHolder made for the same
     * mode. The two always agree because mode cannot change after construction.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemText: String
        when (this.mode) {
            0 -> {
                // The option text comes from p1, while the checked state comes from a static index
                // on BrowsePageGoldCoinActivity, chosen by the key in p0.
                itemText = (this.p1 as List<String>)[position]

                with((holder as OptionViewHolder).binding) {
                    (this.c as RadioButton).text = itemText
                    // For any key other than WEIGHT or PURITY, including null, isChecked is left
                    // unchanged.
                    when (holder.adapter!!.p0 as String?) {
                        "WEIGHT" -> {
                            (this.c as RadioButton).isChecked = position == BrowsePageGoldCoinActivity.weightIndex
                        }
                        "PURITY" -> {
                            (this.c as RadioButton).isChecked = position == BrowsePageGoldCoinActivity.purityIndex
                        }
                    }
                    (this.c as RadioButton).setOnClickListener(ItemClickListener(position, 0, holder.adapter!!))
                }
            }
            1 -> {
                with((holder as SearchSuggestionViewHolder)) {
                    val textView = this.binding.content as TextView
                    val title = (p2 as ArrayList<SearchSuggestion>)[position].title
                    val query = p0 as String
                    // the part of the title that matches the query is shown in bold
                    val builder = SpannableStringBuilder(title)
                    // Blank queries skip the search. Only the first case-insensitive match is
                    // bolded: title Gold Ring with query ring gives start 5 and end 9, so Ring
                    // becomes bold.
                    if (query.isNotBlank()) {
                        val start = title.indexOf(query, ignoreCase = true)
                        if (start != -1) {
                            val end = query.length + start
                            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    textView.text = builder
                    (this.binding.content as TextView).setOnClickListener(
                            ClickHandler(
                                    this@MultiViewTypeAdapter,
                                    position,
                                    this,
                                    1
                            )
                    )
                }
            }

            2 -> {
                (holder as SubSubCategoryViewHolder).titleText.text = (p1 as List<SubSubCategory>)[position].subSubCategoryTitle
                // The title colour is applied only when its string is non-empty. Color.parseColor
                // throws IllegalArgumentException on a string it cannot parse.
                if ((p1 as List<SubSubCategory>)[position].subSubCategoryTitleColor.isNotEmpty()) {
                    holder.titleText.setTextColor(Color.parseColor((p1 as List<SubSubCategory>)[position].subSubCategoryTitleColor))
                }

                val imgUrl = ((p1 as List<SubSubCategory>)[position].subSubCategoryImageUrl)
                val isUrlEmpty = ((p1 as List<SubSubCategory>)[position].subSubCategoryImageUrl).isEmpty()
                // An empty URL hides the image instead of loading it. The other branch sets the
                // image visible again, because a reused holder may still be hidden from an earlier
                // row.
                if (isUrlEmpty) {
                    holder.imageView.visibility = View.GONE
                } else {
                    holder.imageView.visibility = View.VISIBLE
                    Glide.with(p0 as Context)
                        .load(((p1 as List<SubSubCategory>)[position].subSubCategoryImageUrl))
                        .into(holder.imageView)
                }
                holder.container.setOnClickListener(ItemClickListener(position, 2, this))

            }

            3 -> {
                // Indexes the padded p2, so position 0 shows the original last store and the final
                // position shows the original first one.
                val item = (p2 as List<Stores>)[position]
                val callBacks = p0 as ViewModelContext

                with((holder as StoreItemViewHolder)) {
                    this.binding.setStore(item)
                    this.binding.mListener = callBacks
                }
            }

            4 -> {
                val city = (p1 as List<String>)[position]
                with((holder as CityViewHolder)) {
                    this.binding.radioButton.text = city
                    // Mode 4 passes the city string itself to its listener, while mode 5 passes
                    // the row position.
                    this.binding.radioButton.setOnClickListener(
                            DispatchingClickListener(
                                    9,
                                    this.adapter,
                                    city
                            )
                    )
                }
            }

            5 -> {
                val city = (p1 as List<String>)[position]
                with((holder as StoreViewHolder)) {
                    this.binding.radioButton.text = city
                    this.binding.radioButton.setOnClickListener(ItemClickListener(position, 3, this.adapter))
                }

            }

            6 -> {
                // SectionClickListener gets the context from p0, while Glide starts from the image
                // view's own context.
                val context = this.p0 as Context
                val list = this.p2 as ArrayList<InfoCardSectionDataItems>
                val imageUrl = list[position].imageUrl
                val desc = list[position].description
                val finalUrl = list[position].link
                with((holder as NewsViewHolder)) {
                    this.imageView.let {
                        Glide.with(it.context).load(imageUrl).into(it)
                    }
                    this.descriptionView.text = desc
                    this.container.setOnClickListener(
                        SectionClickListener(
                            context,
                            finalUrl,
                            desc,
                        )
                    )

                }
            }

            7 -> {
                // Indexes the padded p2, so position 0 shows the original last item.
                val model = (p2 as List<*>)[position] as CarouselSectionDataItems
                val item = (this.p2 as List<*>)[position] as CarouselSectionDataItems
                val context = p0 as Context
                val binding = (holder as CarouselSectionAdapter).binding

                run {
                    (binding.content as ImageView).visibility = View.VISIBLE
                    val imgUrl = item.imgUrl
                    ConnectionManager.getConnectionManager().cloudinaryImageLoad(binding.content as ImageView, item.imgUrl, -1)
                    holder.itemView.setOnClickListener(ClickActionListener(item, holder, context, 8))
                    Glide.with(p0 as Context).load(((p2 as List<*>)[position] as CarouselSectionDataItems).imgUrl)
                        .into(binding.content as ImageView)
                }
            }

            8 -> {

                val deliveryBoardModel = (this.p0 as ArrayList<*>)[position] as DeliveryBoardModel
                with(holder as ItemViewHolder) {
                    // A new FlexboxLayoutManager and a new InfoListAdapter are created on every
                    // bind, so the nested list never carries layout or data from a previously
                    // bound position. requestLayout runs only when justifyContent was not already
                    // 0.
                    val manager = FlexboxLayoutManager(binding.recyclerView.context)
                    manager.flexDirection = 0
                    if (manager.justifyContent != 0) {
                        manager.justifyContent = 0
                        manager.requestLayout()
                    }
                    val recyclerView = binding.recyclerView
                    recyclerView.layoutManager = manager

                    // reads the theme divider and makes sure the grey line drawable exists
                    val array: TypedArray = recyclerView.context.obtainStyledAttributes(ThemeAttrs.dividerAttrs)
                    array.getDrawable(0)
                    array.recycle()
                    // Throws IllegalArgumentException if background_grey_line cannot be resolved,
                    // so a missing drawable fails at bind time.
                    if (ContextCompat.getDrawable(recyclerView.context, R.drawable.background_grey_line) == null) {
                        throw IllegalArgumentException("Drawable cannot be null.")
                    }

                    // Appending to a copy leaves the model's own properties list unchanged, so
                    // binding the same model again does not add the size line twice.
                    val properties = ArrayList<Any>(deliveryBoardModel.properties)
                    // Keeps a null element when sizeList is empty. Otherwise it holds the first
                    // size converted with toInt(). This same holder object goes to the footer's
                    // ClickActionListener.
                    val sizePreSelect = Ref.ObjectRef<Int>()
                    // The size line is added to a copy of the model's properties list, after the
                    // other properties, before that copy is handed to InfoListAdapter.
                    if (deliveryBoardModel.sizeList.isNotEmpty()) {
                        val size = deliveryBoardModel.allSizeString
                        val sizeTitle = "Size : $size"
                        properties.add(sizeTitle)
                        sizePreSelect.element = deliveryBoardModel.sizeList.first().toInt()
                    }
                    recyclerView.adapter = InfoListAdapter(properties as ArrayList<Any>, 0)

                    val title = "Delivery by : "
                    // The header joins a fixed label with the date string formatted by the
                    // activity-scoped view model held in the adapter's p2.
                    val path = (adapter.p2 as ProductPageViewModel).formatDeliveryDate(deliveryBoardModel.expectedDeliveryDate)
                    val titleText = IdNameBuilder.build(title, path)
                    this.binding.headerText.setText(titleText)
                    binding.footer.setOnClickListener(ClickActionListener(adapter, deliveryBoardModel, sizePreSelect, 6))
                }
            }

            9 -> {
                val sizeTemp = (this.p1 as ArrayList<ProductSizeTemp>)[position]
                with(holder as PriceOverlayViewHolder) {
                    binding.sizeValueText.text = sizeTemp.sizeValue
                    val cardView: View = binding.root
                    val context = cardView.context
                    // The view model's selectedSize must be non-null, or the !! throws
                    // NullPointerException.
                    val selectedSize = (adapter.p2 as ProductPageViewModel).selectedSize!!
                    // The selected size gets a green background, then the unavailable icon if its
                    // sizeDate is empty or the available icon otherwise. Every other size gets a
                    // transparent background and neither icon. Both branches set all three views,
                    // so a reused holder keeps no old highlight.
                    if (selectedSize.value == sizeTemp.sizeValue) {
                        val cardColor = ContextCompat.getColor(context, R.color.light_pastel_green)
                        binding.sizeBackground.setBackgroundColor(cardColor)
                        val isEmpty = sizeTemp.sizeDate.isEmpty()
                        binding.apply {
                            if (isEmpty) {
                                unavailableCheckIcon.visibility = View.VISIBLE
                                availableCheckIcon.visibility = View.GONE
                            } else {
                                unavailableCheckIcon.visibility = View.GONE
                                availableCheckIcon.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        binding.sizeBackground.setBackgroundColor(Color.TRANSPARENT)
                        binding.unavailableCheckIcon.visibility = View.GONE
                        binding.availableCheckIcon.visibility = View.GONE
                    }

                    // An empty sizeDate hides the date and size texts and shows the plain size
                    // text. The exact string Tomorrow shows the tomorrow label and hides the date.
                    // Any other value hides the label and writes the date text.
                    val orderPlacedIn = sizeTemp.sizeDate.isEmpty()
                    binding.apply {
                        when {
                            orderPlacedIn -> {
                                sizeDateText.visibility = View.GONE
                                sizeValueText.visibility = View.GONE
                                plainSizeText.visibility = View.VISIBLE
                                plainSizeText.setText(sizeTemp.sizeValue)
                            }
                            sizeTemp.sizeDate == "Tomorrow" -> {
                                tomorrowLabel.visibility = View.VISIBLE
                                sizeDateText.visibility = View.GONE
                            }
                            else -> {
                                tomorrowLabel.visibility = View.GONE
                                sizeDateText.text = sizeTemp.sizeDate
                            }
                        }
                    }

                    cardView.setOnClickListener(
                        ClickActionListener(
                            holder,
                            context, adapter, 7
                        )
                    )

                }
            }
            else -> {
                with(holder as StoreViewHolder2) {
                    val curItem = p1 as List<NewStoreResponse>
                    this.nameView.text = (curItem[position].storeName)
                    this.addressView.text = (curItem[position].storeAddress)

                    // Shows storeTimings in distanceView, or the not_available string when
                    // storeTimings is null.
                    if (curItem[position].storeTimings != null) {
                        this.distanceView.text = (curItem[position].storeTimings)
                    } else {
                        this.distanceView.text = this.distanceView.context.getString(R.string.not_available)
                    }
                    this.phoneView.text = (curItem[position].contactNumber)
                    // Passes the holder itself as the callback that receives the map once it is
                    // ready.
                    this.mapFragment.getMapAsync(this)
                }
            }
        }
    }

    /** Mode 1: the suggestion list (p2) and the context of the search screen (p1). */
    val suggestions: ArrayList<*> get() = p2 as ArrayList<*>
    /**
     * Meant for mode 1, where p1 is the Context. In modes where p1 is a list or an array, the cast
     * throws ClassCastException.
     */
    val context: Context get() = p1 as Context

    /** The sheet or activity a mode was built with (p0), its view model (p2), and the city list dialog (p2). */
    val primary: Any? get() = p0
    /**
     * Both secondary and dialog return p2. That is the CityListFragment in mode 4, the
     * StoresListFragment in mode 5 and the ProductPageViewModel in modes 8 and 9.
     */
    val secondary: Any? get() = p2
    val dialog: Any? get() = p2
}
