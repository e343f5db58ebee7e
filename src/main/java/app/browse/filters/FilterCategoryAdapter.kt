/*
 * Backs two different lists with one RecyclerView adapter, and the constructor chooses which. Mode
 * 0 shows filter categories as icon-and-title rows, and mode 1 shows the items of one category as
 * checkboxes. The items and listener fields are typed loosely and cast in each method according to
 * mode, so every method must branch on mode the same way. selectedCategory drives the highlight in
 * mode 0, and in mode 1 FilterItemCheckListener reads it as the category a toggled item belongs
 * to. Category taps go to FilterCategoryClickListener.onTagClick, and checkbox changes go through
 * FilterItemCheckListener to the activity's applyFilters.
 */
package app.browse.filters

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.FilterUtils
import bindings.AppComponent
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.Filter
import com.tellabex.android.activities.browsepage.browse_page.models.FilterItem
import com.tellabex.android.helper.TempDataManager
import com.google.android.gms.internal.measurement.p4_2
import androidx.core.content.ContextCompat
import views.ViewFinder

class FilterCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set to 0 for category rows and 1 for checkbox item rows, and fixed at construction.
     */
    private val mode : Int
    /**
     * Holds Filter objects in mode 0 and FilterItem objects in mode 1. The list object is kept as
     * given, so a caller that edits it in place changes what the adapter shows after a notify.
     */
    private val items : List<Any>
    private val isMens : Boolean
    /**
     * Holds a FilterCategoryClickListener in mode 0 or a FilterItemClickListener in mode 1. It is
     * public because FilterItemCheckListener casts it to reach the activity.
     */
    val listener : Any
    private val context : Context

    /**
     * Compared by string equality with each Filter's category to pick the highlighted row, so
     * callers change it and then notify.
     */
    var selectedCategory : String

    constructor(
        context: Context,
        listOfFilter: ArrayList<Filter>,
        isMens: Boolean,
        filterCategoryClickListener: FilterCategoryClickListener
    ) {
        mode = 0
        this.context = context
        this.items= listOfFilter
        this.isMens = isMens
        listener = filterCategoryClickListener
        selectedCategory = ""
        // The category mode starts with the first category held by TempDataManager selected, so
        // that list must not be empty when the adapter is built.
        selectedCategory = TempDataManager.getTempDataManager().filtersList[0].category
        Log.e("FilterCategoryAdapter", ":selectedName : $selectedCategory")
    }

    constructor(
        isMens: Boolean,
        context: Context,
        categoryName: String,
        filterItemList: ArrayList<FilterItem>,
        filterItemClickListener: FilterItemClickListener
    ){
        mode = 1
        this.isMens = isMens
        this.context = context
        // In item mode this names the category whose items are listed, and FilterItemListFragment
        // updates it whenever it switches category.
        selectedCategory = categoryName
        items = filterItemList
        listener = filterItemClickListener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Item mode uses the position as the id, while category mode keeps RecyclerView's default.
        return if(mode==1)
            position.toLong()
        else
            super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        // Each item row gets its own view type equal to its position, so RecyclerView only hands a
        // holder back to the same position. Category mode uses the single default type.
        return if(mode==1)
            position;
        else
            super.getItemViewType(position)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(mode==0) {
            val bindingViewHolder = holder as BindingViewHolder
            val filter = items[position] as Filter
            (bindingViewHolder.binding.iconView as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    FilterUtils.getInstance().getCategoryIcon(filter.category)
                )
            )
            (bindingViewHolder.binding.titleView as TextView).text = filter.category
            (bindingViewHolder.binding.containerView as FrameLayout).setOnClickListener {
                (listener as FilterCategoryClickListener).onTagClick(
                    filter.category
                )
            }
            // The selected category gets a tinted background, an accent title colour and no
            // indicator. Other rows get a white background, the default title colour and a visible
            // indicator. The men's and women's styles differ in the tint and accent colours.
            if (isMens) {
                if (filter.category == selectedCategory) {
                    (bindingViewHolder.binding.containerView as FrameLayout).setBackgroundColor(Color.parseColor("#DCE9F1"))
                    (bindingViewHolder.binding.titleView as TextView).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.dark_blue_new
                        )
                    )
                    (bindingViewHolder.binding.indicatorView as ImageView).visibility = View.GONE
                } else {
                    (bindingViewHolder.binding.containerView as FrameLayout).setBackgroundColor(Color.parseColor("#FFFFFF"))
                    (bindingViewHolder.binding.titleView as TextView).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.filter_category_item_color
                        )
                    )
                    (bindingViewHolder.binding.indicatorView as ImageView).visibility = View.VISIBLE
                }
            } else {
                if (filter.category == selectedCategory) {
                    (bindingViewHolder.binding.containerView as FrameLayout).setBackgroundColor(Color.parseColor("#F8F1F4"))
                    (bindingViewHolder.binding.titleView as TextView).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.dark_pink_new
                        )
                    )
                    (bindingViewHolder.binding.indicatorView as ImageView).visibility = View.GONE
                } else {
                    (bindingViewHolder.binding.containerView as FrameLayout).setBackgroundColor(Color.parseColor("#FFFFFF"))
                    (bindingViewHolder.binding.titleView as TextView).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.filter_category_item_color
                        )
                    )
                    (bindingViewHolder.binding.iconView as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            FilterUtils.getInstance().getCategoryIcon(filter.category)
                        )
                    )
                    (bindingViewHolder.binding.indicatorView as ImageView).visibility = View.VISIBLE
                }
            }
        }
        else {
            val bindingViewHolder = holder as FilterItemViewHolder
            val filterItem = items[position] as FilterItem

            (bindingViewHolder.binding.b as CheckBox).setOnCheckedChangeListener(null)
            (bindingViewHolder.binding.b as CheckBox).text =
                "${filterItem.displayName} (${filterItem.count})"
            (bindingViewHolder.binding.b as CheckBox).isChecked = filterItem.selected
            //change drawable
            if (isMens)
                (bindingViewHolder.binding.b as CheckBox).setButtonDrawable(R.drawable.custom_checkbox_men)
            else
                (bindingViewHolder.binding.b as CheckBox).setButtonDrawable(R.drawable.custom_checkbox)

            //set checked listener
            (bindingViewHolder.binding.b as CheckBox).setOnCheckedChangeListener(
                FilterItemCheckListener(this, filterItem)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(mode==0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.filter_single_list, parent, false)
            // look up each required row view; the id of the first missing one is reported
            var missingId = 2131362278
            val iconView = ViewFinder.findChildViewById(view, 2131362278) as ImageView?
            if (iconView != null) {
                missingId = 2131362279
                val containerView = ViewFinder.findChildViewById(view, 2131362279) as FrameLayout?
                if (containerView != null) {
                    missingId = 2131362280
                    val titleView = ViewFinder.findChildViewById(view, 2131362280) as TextView?
                    if (titleView != null) {
                        missingId = 2131362796
                        val indicatorView = ViewFinder.findChildViewById(view, 2131362796) as ImageView?
                        if (indicatorView != null) {
                            missingId = 2131362797
                            val dividerView = ViewFinder.findChildViewById<View>(view, 2131362797)
                            if (dividerView != null) {
                                // All five views were found, so they are wrapped together with the
                                // root LinearLayout into an AppComponent for the holder.
                                val binding = AppComponent(
                                    view as LinearLayout,
                                    iconView,
                                    containerView,
                                    titleView,
                                    indicatorView,
                                    dividerView,
                                    4
                                )
                                return BindingViewHolder(binding)
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. missingId then holds the id of the first
            // absent view, and its resource name goes into the exception.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        else {

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_filter_item_list_cb, parent, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }
            // The layout's root must itself be the CheckBox, and the p4_2 is built from that view
            // passed twice.
            val checkBox = view as CheckBox
            val binding = p4_2(checkBox, checkBox)
            return FilterItemViewHolder(binding)
        }
    }


}
