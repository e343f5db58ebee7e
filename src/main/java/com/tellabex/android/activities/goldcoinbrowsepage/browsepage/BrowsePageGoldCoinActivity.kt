/*
 * Shows a two-column grid of gold coin products for one category and lets the user narrow it by
 * coin weight and purity. onCreate binds the layout, wires the toolbar, bottom tabs and filter
 * rows to BrowsePageClickListener codes, then calls loadProducts. loadProducts shows the spinner,
 * hides the list and enqueues the category request with ResponseCallback. applyFilters builds
 * title text from the intent's weight and purity extras, keeps the matching products from
 * goldCoinProductsList in the adapter, and records the chosen option positions in the shared
 * static weightIndex and purityIndex, which loadProducts resets to zero.
 */
package com.tellabex.android.activities.goldcoinbrowsepage.browsepage

import bindings.AppComponent
import app.util2.AppHelper
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models.BrowsePageGoldCoinsApiResponse
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models.Product
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity
import com.tellabex.android.helper.TempDataManager
import api.callbacks.BrowsePageClickListener
import api.callbacks.GoldCoinWeightAndPurityClickListener
import api.callbacks.MultiTypeAdapter
import api.callbacks.ResponseCallback
import api.callbacks.VideoInfoListener
import api.callbacks.WeightAndPurityBottomSheet
import api.callbacks.WishlistResponseHandler
import base.BaseActivity
import network.NetworkStateListener
import app.network2.BluestoneApi
import app.binding.ProductRowLayoutBinding
import views.ViewFinder
import app.ui.RecyclerTitleBinding
import retrofit2.Response
import wishlist.WishlistHandler
import app.background.LaunchType
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b0_2
import java.util.ArrayList
import java.util.HashMap

class BrowsePageGoldCoinActivity : BaseActivity(), NetworkStateListener, WishlistHandler, VideoInfoListener, GoldCoinWeightAndPurityClickListener {

    /**
     * Full, unfiltered product list; applyFilters reads it but never changes it, so each new
     * filter starts again from all products. It is created empty in onCreate before loadProducts
     * runs.
     */
    lateinit var goldCoinProductsList: ArrayList<Product>
    lateinit var adapter: MultiTypeAdapter
    lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Root binding assembled at the end of onCreate's view lookups; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AppComponent
    @JvmField
    var activity: BrowsePageGoldCoinActivity? = null
    @JvmField
    var dataSource: WeightAndPurityBottomSheet? = null
    /** The open weight or purity sheet, and the page as its rows' listener, by their callers' names. */
    val weightAndPurityBottomSheet: WeightAndPurityBottomSheet get() = dataSource!!
    val goldCoinWeightAndPurityClickListener: BrowsePageGoldCoinActivity get() = this
    lateinit var blueStoneService: BluestoneApi

    /**
     * Runs at construction, before onCreate, so the application instance and its component must
     * already exist when the activity is created.
     */
    init {
        blueStoneService = BlueStoneApplication.instance.appComponent.blueStoneServiceProvider.get()
    }

    /**
     * Entries must match exactly the text applyFilters builds, such as "500 milligram" or "10
     * GRAM", or indexOf gives -1. Index 0 is "ALL", the position loadProducts resets to.
     */
    @JvmField
    val weightOptions: MutableList<String> = mutableListOf(
        "ALL",
        "500 milligram",
        "1 GRAM",
        "2 GRAM",
        "5 GRAM",
        "10 GRAM",
        "20 GRAM",
        "50 GRAM"
    )

    /**
     * Same matching rule as weightOptions: purity "22" becomes "22 KT", index 2.
     */
    @JvmField
    val purityOptions: MutableList<String> = mutableListOf(
        "ALL",
        "24 KT",
        "22 KT"
    )

    /**
     * weightIndex and purityIndex live on the companion, so they are shared by every instance of
     * this page rather than held per screen.
     */
    companion object {
        @JvmField
        var weightIndex: Int = 0
        @JvmField
        var purityIndex: Int = 0

        @JvmStatic
        fun encodeValue(activity: BrowsePageGoldCoinActivity, value: String?): String {
            // Null and empty values both give "" without calling the encoder.
            return if (!value.isNullOrEmpty()) AppHelper.getUtils().encodeString(value) else ""
        }

        // Shows only the products whose title matches the weight and purity passed in the intent
        @JvmStatic
        fun applyFilters(activity: BrowsePageGoldCoinActivity) {
            // The weight extra carries only the number; the unit is inferred from its length
            // below.
            val weight = activity.intent.getStringExtra("weight")

            // More than two characters means milligrams: "500" becomes "500 milligram" (index 1),
            // while "10" becomes "10 GRAM" (index 5).
            val weightUnit = if (weight?.length!! > 2) " milligram" else " GRAM"
            val weightText = "$weight$weightUnit"
            // Becomes -1 when the built text is not one of weightOptions; the product filter below
            // still runs on that text.
            weightIndex = activity.weightOptions.indexOf(weightText)

            val purity = activity.intent.getStringExtra("purity")
            val purityText = "$purity KT"
            purityIndex = activity.purityOptions.indexOf(purityText)

            val products = ArrayList<Product>()

            // A product stays only if its title contains both the weight and purity text as
            // substrings, so a title lacking the exact unit spelling is dropped.
            activity.goldCoinProductsList.forEach {
                if (it.title.contains(weightText) && it.title.contains(purityText)) products.add(it)
            }

            // Replaces the adapter's list with the filtered copy and redraws the whole grid; no
            // product matching gives an empty grid.
            activity.adapter.data = products
            activity.adapter.notifyDataSetChanged()
        }
    }

    override fun addToWishlist(position: Int, productKey: String) {
        // The trailing 0 here and 1 in removeFromWishlist are the only difference between the two
        // handlers; position and key are passed through unchanged.
        blueStoneService.addToWishlist(productKey).enqueue(WishlistResponseHandler(this, position, productKey, 0))
    }

    override fun removeFromWishlist(position: Int, productKey: String) {
        blueStoneService.removeFromWishlist(productKey).enqueue(WishlistResponseHandler(this, position, productKey, 1))
    }

    fun loadProducts(category: String) {
        // Resets both filter positions to the "ALL" entries, because a fresh load shows the whole
        // category.
        weightIndex = 0
        purityIndex = 0

        // Fixed values sent unchanged with every request, together with the "jewellery" type; only
        // category varies.
        val chCode: Byte = 24
        val version: Int = 418
        (binding.fourth as ProgressBar).visibility = View.VISIBLE
        ((binding.fifth as AppComponent).second as RecyclerView).visibility = View.GONE
        // The spinner stays on and the list stays hidden until ResponseCallback handles the reply,
        // so the reply handling must reverse both.
        blueStoneService.getProductsByCategory("jewellery", category, chCode, version)
            .enqueue(ResponseCallback(this, 0, category))
    }

    fun sendPageViewEvent(response: Response<*>) {
        val eventAttributes: HashMap<String, Any> = HashMap<String, Any>()
        eventAttributes["_eventId"] = "browse_page_viewed"
        // Records the full request URL, including any query string, from the raw OkHttp response.
        eventAttributes["currentURL"] = response.raw().request.url.toString()
        // If the body is missing, the safe call yields null and toString() stores the text "null";
        // the same count also fills numberOfDesigns.
        eventAttributes["selectedTapDesignCount"] =
            (response.body() as BrowsePageGoldCoinsApiResponse?)?.total_product_count.toString()
        eventAttributes["numberOfDesigns"] =
            (response.body() as BrowsePageGoldCoinsApiResponse?)?.total_product_count.toString()
        eventAttributes["pageType"] = "browse"
        eventAttributes["pageTitle"] =
            (response.body() as BrowsePageGoldCoinsApiResponse?)?.title.toString()
        eventAttributes["userAgent"] = "Android"
        BlueStoneApplication.instance.sendWebEngageEvent(eventAttributes)
    }

    override fun onBackPressed() {
        // Only a deep link, meaning action VIEW with data, takes the custom path; any other launch
        // uses normal back handling.
        if (getIntent().action == null || getIntent().action != "android.intent.action.VIEW" || getIntent().data == null) {
            super.onBackPressed()
            return
        }
        // A deep-linked page may have nothing behind it, so Home is opened explicitly and this
        // page closed.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate: View = getLayoutInflater().inflate(R.layout.activity_browse_page_gold_coin, null, false)
        // Binds the layout's child views, failing with the id of the first one that is missing
        var missingId = 2131361938
        // Each lookup advances missingId before searching, so a failed lookup leaves that view's
        // id for the exception message below.
        val bottomBarView = ViewFinder.p<View>(inflate, 2131361938)
        if (bottomBarView != null) {
            val bottomBar = ProductRowLayoutBinding.bind(bottomBarView)
            val viewRoot: RelativeLayout = inflate as RelativeLayout
            missingId = 2131362657
            val includedView = ViewFinder.p<View>(inflate, 2131362657)
            if (includedView != null) {
                val included = RecyclerTitleBinding.bind(includedView)
                missingId = 2131363126
                val loading = ViewFinder.p(inflate, 2131363126) as ProgressBar?
                if (loading != null) {
                    missingId = 2131363701
                    val viewPlaceHolder = ViewFinder.p<View>(inflate, 2131363701)
                    if (viewPlaceHolder != null) {
                        // These five views sit inside the placeholder, so their failures are
                        // reported through childMissingId and the placeholder's resources instead.
                        var childMissingId = 2131363139
                        val ll_body = ViewFinder.p(viewPlaceHolder, 2131363139) as LinearLayout?
                        if (ll_body != null) {
                            childMissingId = 2131363191
                            val rvTabs = ViewFinder.p(viewPlaceHolder, 2131363191) as RecyclerView?
                            if (rvTabs != null) {
                                childMissingId = 2131363524
                                val toolbar = ViewFinder.p(viewPlaceHolder, 2131363524) as Toolbar?
                                if (toolbar != null) {
                                    childMissingId = 2131363724
                                    val rlSeekBarWeight = ViewFinder.p(viewPlaceHolder, 2131363724) as LinearLayout?
                                    if (rlSeekBarWeight != null) {
                                        childMissingId = 2131363725
                                        val rlSeekBarPurity = ViewFinder.p(viewPlaceHolder, 2131363725) as LinearLayout?
                                        if (rlSeekBarPurity != null) {
                                            val ph = AppComponent(
                                                viewPlaceHolder as CoordinatorLayout,
                                                ll_body,
                                                rvTabs,
                                                toolbar,
                                                rlSeekBarWeight,
                                                rlSeekBarPurity,
                                                6
                                            )
                                            // Argument order fixes the accessors used below: first
                                            // is the bottom bar, fourth the ProgressBar and fifth
                                            // the inner binding. In the inner binding, second is
                                            // the RecyclerView, third the Toolbar, fourth and fifth
                                            // the weight row and first the purity row.
                                            binding = AppComponent(viewRoot, bottomBar, viewRoot, included, loading, ph, 2)

                                            // Must come before setSupportActionBar, which needs
                                            // the Toolbar already in the content hierarchy.
                                            setContentView(binding.root as RelativeLayout)
                                            activity = this

                                            setSupportActionBar((binding.fifth as AppComponent).third as Toolbar)
                                            // Safe to force only because setSupportActionBar has
                                            // just installed an action bar.
                                            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                                            supportActionBar!!.setElevation(4.0f)
                                            supportActionBar!!.setTitle("Gold Coins")

                                            ((binding.fifth as AppComponent).third as Toolbar).setNavigationOnClickListener(BrowsePageClickListener(this, 0))

                                            // Created before loadProducts so applyFilters never
                                            // reads an uninitialised list.
                                            goldCoinProductsList = ArrayList<Product>()

                                            // Two columns per row; how many columns each item
                                            // takes is decided by the lookup set on the next line.
                                            gridLayoutManager = GridLayoutManager(this, 2)
                                            gridLayoutManager.setSpanSizeLookup(b0_2(1))
                                            ((binding.fifth as AppComponent).second as RecyclerView).setHasFixedSize(true)

                                            ((binding.fifth as AppComponent).second as RecyclerView).setLayoutManager(gridLayoutManager)

                                            // Reference comparison with the enum constant: a
                                            // search launch tracks the search text, any other
                                            // launch tracks the stored category id.
                                            if (TempDataManager.getTempDataManager().getmLaunchMode() === LaunchType.SEARCH_ACTVITIY) {
                                                AnalyticsTracker.getInstance().trackBrowsePage(TempDataManager.getTempDataManager().getmSearchString())
                                            } else {
                                                AnalyticsTracker.getInstance().trackBrowsePage(TempDataManager.mgetmCatogeryId())
                                            }

                                            (binding.first as ProductRowLayoutBinding).thirdTab.setOnClickListener(BrowsePageClickListener(this, 3))
                                            (binding.first as ProductRowLayoutBinding).fourthTab.setOnClickListener(BrowsePageClickListener(this, 4))
                                            (binding.first as ProductRowLayoutBinding).fifthTab.setOnClickListener(BrowsePageClickListener(this, 5))
                                            (binding.first as ProductRowLayoutBinding).secondTab.setOnClickListener(BrowsePageClickListener(this, 6))
                                            (binding.first as ProductRowLayoutBinding).firstTab.setOnClickListener(BrowsePageClickListener(this, 7))

                                            // With a named category the weight row is hidden; the
                                            // plain gold coins page shows it.
                                            if (getIntent().hasExtra("category_goldCoin_name")) {
                                                ((binding.fifth as AppComponent).fourth as LinearLayout).visibility = View.GONE
                                                // Strips a trailing ".html", so "gold-coins.html"
                                                // loads "gold-coins"; a name without that suffix
                                                // passes unchanged.
                                                loadProducts(getIntent().getStringExtra("category_goldCoin_name").toString().removeSuffix(".html"))
                                            } else {
                                                ((binding.fifth as AppComponent).fourth as LinearLayout).visibility = View.VISIBLE
                                                loadProducts("gold coins")
                                            }

                                            ((binding.fifth as AppComponent).fifth as LinearLayout).setOnClickListener(BrowsePageClickListener(this, 1))
                                            ((binding.fifth as AppComponent).first as LinearLayout).setOnClickListener(BrowsePageClickListener(this, 2))

                                            // Same deep-link test as onBackPressed, so only those
                                            // launches are reported to analytics.
                                            if (getIntent().action == "android.intent.action.VIEW" && getIntent().data != null) {
                                                AnalyticsTracker.getInstance().trackDeepLink(true, getIntent().data!!)
                                            }
                                            return
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when a view inside the placeholder is missing; the message gives
                        // that view's resource name, not its number.
                        throw NullPointerException(
                            "Missing required view with ID: " + viewPlaceHolder.resources.getResourceName(childMissingId)
                        )
                    }
                }
            }
        }
        // Reached when any of the four outer views is missing; every successful path returned
        // earlier.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onNetworkStateChanged() {
        // Opens the error screen with a class name to come back to; this page itself is not
        // finished.
        val intent = Intent(this, ConnectionErrorActivity::class.java)
        intent.putExtra(
            "class",
            "com.tellabex.android.activities.product.ProductListingActivity"
        )
        // Clears any activities above an existing error screen and reuses it if it is already on
        // top, instead of stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }



}
