/*
 * onCreate reads the intent, seeds the selected tags from the filters TempDataManager already
 * holds, wires close, reset and apply, and starts the first load. Each applyFilters disables
 * Apply, shows progress and enqueues getFilters with a BrowseFiltersCallback that receives this
 * activity. showLists builds the category and item fragments, and hideProgress re-enables Apply.
 * The selected tags live in TempDataManager.listOfSelectedTags, a static set shared beyond this
 * screen, so it is cleared and rebuilt here.
 */
package com.tellabex.android.activities.browsepage.filters

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.browse.filters.BrowseFiltersCallback
import app.browse.filters.DispatchingClickListener
import app.browse.filters.FilterActionClickListener
import app.browse.filters.FilterAdapter
import app.browse.filters.FilterCategoryClickListener
import app.browse.filters.FilterCategoryFragment
import app.browse.filters.FilterItemClickListener
import app.browse.filters.FilterItemListFragment
import app.network2.BrowsePageApi
import app.util2.FilterUtils
import base.BaseActivity
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.Filter
import com.tellabex.android.helper.TempDataManager
import com.webengage.sdk.android.WebEngage
import kotlin.jvm.internal.Ref
import profileinstaller.ProfileInstallerHelper

/**
 * The filter screen of the product list: categories on the left, the items of the selected one
 * on the right. Each change loads /page/{path}-filters again with the selected tags; Apply hands
 * the chosen tags back to the product list (filterTags, storeIds, current).
 */
class FiltersActivity : BaseActivity(), FilterCategoryClickListener, FilterItemClickListener {

    class FilterViews(root: View) {
        val applyButton: Button = root.findViewById(R.id.filter_apply)
        val progressBar: ProgressBar = root.findViewById(R.id.filter_progress)
    }

    /** The selected category and the filters shown, as the apply and category clicks read them. */
    inner class FilterState {
        val filters: List<Filter> get() = filterList

        fun selectCategory(category: String) {
            filterItemListFragment.selectCategory(category)
        }
    }

    var pageService: BrowsePageApi = ProfileInstallerHelper(27, 0).createApiService()

    private lateinit var views: FilterViews

    var apiPath = ""
    var storeId = ""
    var storeIds = ""
    var sid: String? = ""
    var current = ""
    var filterTags = ""
    var filterUrl = ""
    var sourceScreen = ""
    var initialFilterParams = ""
    var isCalledForResult = false
    var resetFilters = false
    var isMens = false
    var listsShown = false

    /**
     * filterList is the copy FilterState.filters returns; showLists refills it from
     * TempDataManager.
     */
    val filterList = ArrayList<Filter>()
    val previousFilters = ArrayList<Filter>()
    val tempFilters = ArrayList<Filter>()
    val savedFilters = ArrayList<Filter>()

    lateinit var categoryFragment: FilterCategoryFragment
    lateinit var filterItemListFragment: FilterItemListFragment

    val filterAdapter = FilterAdapter(this)
    /**
     * categoryAdapter is the same object as filterAdapter, so a selectedCategory set through
     * either is seen by both.
     */
    val categoryAdapter = filterAdapter
    val filterState = FilterState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_filters, null, false)
        setContentView(root)
        views = FilterViews(root)

        // Without a path the screen uses "browse"; "search" switches sourceScreen and adds
        // search_query to every request.
        apiPath = intent.getStringExtra("path") ?: "browse"
        storeIds = intent.getStringExtra("storeIds") ?: ""
        storeId = storeIds
        current = intent.getStringExtra("current") ?: ""
        sid = intent.getStringExtra("sid")
        isMens = intent.getBooleanExtra("isMens", false)
        sourceScreen = if (apiPath == "search") "search" else "browse"
        // callingActivity is non-null only when the screen was started for a result, as the
        // product list's filter launch does.
        isCalledForResult = callingActivity != null

        // A null filtersList leaves tempFilters empty, so no tags start selected.
        val known = TempDataManager.getTempDataManager().filtersList
        if (known != null) tempFilters.addAll(known)
        // The page's selected tags (as its filters mark them) are the starting selection.
        TempDataManager.listOfSelectedTags.clear()
        for (filter in tempFilters) for (item in filter.filterItemList) if (item.selected) TempDataManager.listOfSelectedTags.add(item.name)
        // Reset goes back to the page's category (its categoryTagForFiltersReset).
        initialFilterParams = intent.getStringExtra("resetTag") ?: ""
        // filterTags starts from FilterUtils' parameters; the first applyFilters call below stores
        // the same string again as a reset.
        filterTags = FilterUtils.getInstance().getFilterParams()

        root.requireViewById<ImageView>(R.id.filter_close).setOnClickListener(FilterActionClickListener(this, 0))
        root.requireViewById<TextView>(R.id.filter_reset).setOnClickListener(FilterActionClickListener(this, 1))
        // BooleanRef is a mutable box, so the apply listener sees any later change to element
        // rather than a copy of true.
        val isPage = Ref.BooleanRef()
        isPage.element = true
        views.applyButton.setOnClickListener(DispatchingClickListener(1, this, isPage))

        // The first load is a reset, so retainAll trims the selected tags to those named in
        // filterTags. Selected {gold, ring} with params "gold" keeps {gold}. Empty params split
        // into [""], which drops every named tag.
        applyFilters(filterTags, "", true)
    }

    fun bindings(): FilterViews = views

    /** Adds the two lists once the first filters are in TempDataManager. */
    fun showLists() {
        filterList.clear()
        filterList.addAll(TempDataManager.getTempDataManager().filtersList)
        val args = Bundle()
        args.putBoolean("isMens", isMens)
        categoryFragment = FilterCategoryFragment()
        categoryFragment.arguments = args
        filterItemListFragment = FilterItemListFragment()
        // The item fragment gets its own copy of the arguments, so the two fragments never share
        // one Bundle.
        filterItemListFragment.arguments = Bundle(args)
        // commitNow makes both fragments exist on return. Until showLists has run, onTagClick and
        // FilterState.selectCategory would throw, because filterItemListFragment is lateinit.
        supportFragmentManager.beginTransaction()
            .replace(R.id.filter_category_container, categoryFragment)
            .replace(R.id.filter_items_container, filterItemListFragment)
            .commitNow()
        listsShown = true
    }

    override fun onTagClick(category: String) {
        filterAdapter.selectedCategory = category
        filterItemListFragment.selectCategory(category)
    }

    override fun applyFilters(params: String, category: String, reset: Boolean) {
        // A reset both stores params as filterTags and narrows the selected tags to them; a
        // non-reset call changes neither.
        resetFilters = reset
        // A reset selects params alone; Apply with no other change hands them back.
        if (reset) { filterTags = params; TempDataManager.listOfSelectedTags.retainAll(params.split(",")) }
        // Apply stays disabled and the progress bar visible until hideProgress runs.
        views.applyButton.isEnabled = false
        views.progressBar.visibility = View.VISIBLE
        // The query is boxed in an ObjectRef because the same box is handed to the callback.
        val searchQuery = Ref.ObjectRef<String?>()
        searchQuery.element = if (sourceScreen == "search") {
            "search_query=" + TempDataManager.getTempDataManager().getmSearchString()
        } else {
            ""
        }
        // A null sid is sent as an empty string.
        pageService.getFilters(apiPath, params, category, searchQuery.element ?: "", storeIds, sid ?: "")
            .enqueue(BrowseFiltersCallback(reset || !listsShown, this, category, params, searchQuery))
    }

    fun hideProgress() {
        views.progressBar.visibility = View.GONE
        views.applyButton.isEnabled = true
    }

    fun trackEvent(eventName: String, parameter: Map<String, Any?>) {
        WebEngage.get().analytics().track(eventName, parameter)
    }
}
