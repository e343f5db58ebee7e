/*
 * Shows a two-column grid of products for a category, a search term or a deep link, with an "all"
 * tab and a "dis" tab that narrows results by a stored pincode. onCreate builds the view bindings
 * by hand from the inflated layout and wires the click listeners. It then either enqueues a
 * wishlist request (logged in) or calls loadPage at once. loadPage works out the API path, tags,
 * sort order and store ids from the launching intent or TempDataManager, saves a bundle that
 * onBackPressed later replays, and hands the values to fetchDesigns, which starts again at page 1
 * and enqueues the request. onResume repaints the controls in a blue or pink scheme chosen from
 * the selected tags, while page state is shared through the public fields, TempDataManager,
 * SharedPreferenceHandler and the static instance.
 */
package com.tellabex.android.activities.product.browse_page

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.g4_2
import androidx.appcompat.widget.j2_2
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b0_2
import androidx.recyclerview.widget.u
import adapter.ProductLiveDataCallback
import app.browse.adapter.ProductListAdapter
import app.browse.adapter.ViewClickHandler
import browse.BrowsePageBackgrounds
import app.browse.callbacks.BrowsePageClickListener
import app.browse.callbacks.HideViewRunnable
import app.browse.callbacks.ListChangeObserver
import app.browse.callbacks.ProductListCallback
import app.browse.callbacks.UserContextWishlistCallback
import app.browse.callbacks.WishlistCallback
import app.background.LaunchType
import app.binding.BrowsePageBinding
import app.binding.ProductRowLayoutBinding
import app.browse.filters.DispatchingClickListener
import app.network2.BluestoneApi
import app.network2.BrowsePageApi
import app.network2.ApiService
import app.pincode.PincodeBottomSheet
import pincode.PincodeSelectionListener
import app.ui.RecyclerTitleBinding
import app.util2.AppHelper
import app.util2.DeepLinkParser
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.android.volley.VolleyError
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.BrowsePageApiResponse
import com.tellabex.android.activities.browsepage.browse_page.models.DesignItem
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.helper.TempDataManager
import com.google.android.material.appbar.AppBarLayout
import com.webengage.sdk.android.WebEngage
import callback.ResultHandler
import androidx.core.content.ContextCompat
import app.text.IdNameBuilder
import drawable.CookieHelper
import base.BaseActivity
import network.NetworkStateListener
import com.google.android.material.snackbar.Snackbar
import java.net.URLEncoder
import views.ViewFinder
import profileinstaller.ProfileInstallerHelper
import org.json.JSONObject
import retrofit2.Response
import network.VolleyResponseListener
import wishlist.WishlistHandler
import analytics.AnalyticsTracker
import analytics.Analytics2

/**
 * Besides hosting the page, it answers wishlist add and remove requests, Volley success and error
 * results, network state changes and pincode selections through the interfaces it implements.
 */
class BrowsePageActivity : BaseActivity(), NetworkStateListener, WishlistHandler, VolleyResponseListener,
    PincodeSelectionListener {

    /**
     * Set once in onCreate, so reading it earlier throws UninitializedPropertyAccessException. Its
     * slots are cast at each use to the concrete binding the caller expects: h to
     * BrowsePageBinding, c to ProductRowLayoutBinding, e to RecyclerTitleBinding, f to ProgressBar
     * and g to g4_2.
     */
    lateinit var binding: g4_2

    /**
     * Client whose getBrowsePage call fetchDesigns enqueues. It is created when the activity
     * object is constructed, before onCreate runs.
     */
    var pageService: BrowsePageApi = ProfileInstallerHelper(27, 0).createApiService()

    lateinit var sharedViewModel: ProductLiveDataCallback

    /**
     * loadPage shows this value on the pincode button only when it is non-empty and usePincode is
     * false; otherwise the button reads "Pincode".
     */
    var pincode = ""
    var usePincode = true


    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var adapter: ProductListAdapter
    /**
     * loading is set to true by each fetchDesigns call, before the request is enqueued.
     */
    var pageCount: Int = 0
    var loading: Boolean = false
    /**
     * Taken in onCreate from the presence of a "banner" extra. When true, loadPage does not
     * overwrite the saved bundle, and onBackPressed rebuilds the page that was showing before.
     */
    var fromBanner: Boolean = false


    /**
     * Index 0 is the "all" tab and index 1 the "dis" tab. selectedTab is compared against these
     * entries by index throughout the class, so their order matters.
     */
    val filterTabs = arrayListOf("all", "dis")
    var selectedTab = "all"


    /**
     * fetchDesigns resets this to 1 on every new query.
     */
    var pageNumber: Int = 1
    var pageStart: Int = 1
    /**
     * categoryTags, apiPath and searchTerm hold the query last sent by loadPage. apiPath is either
     * "browse" or "search".
     */
    var categoryTags = ""
    var categoryTagForFiltersReset = ""
    var apiPath = "browse"
    var searchTerm = ""

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    val permissionLauncher =
        registerForActivityResult(StartActivityForResult(), ResultHandler(3, this))
    /**
     * Filled from a deep link's "storeIds" query parameter or from a "storeIds" intent extra. It
     * is passed unchanged to getBrowsePage.
     */
    var storeIds = ""
    var designItemsList = ArrayList<DesignItem>()
    var pageLimit = 10
    val pendingItems: ArrayList<String> = ArrayList()
    var lastPageTitle: String = ""
    /**
     * These defaults match the pink branch of onResume. onResume overwrites all three before any
     * of them is drawn.
     */
    var lightColorRes: Int = R.color.light_pink_new
    var darkColorRes: Int = R.color.dark_pink_new
    var backgroundRes = R.drawable.bg_rectangecard_browse
    var touchX: Float = 0f
    var touchY: Float = 0f


    /**
     * Sent with getBrowsePage. fetchDesigns reads it from preferences when the "dis" tab is
     * selected and sets it to null otherwise.
     */
    var sidPincode: String? = null

    companion object {
        /**
         * Static handle set in onCreate. onBackPressed finishes whatever activity it points to
         * before launching a rebuilt page.
         */
        var instance: BrowsePageActivity? = null
        /**
         * Returns "" for null or empty input and the AppHelper encoding otherwise.
         */
        fun encodeValue(activity: BrowsePageActivity, value: String?): String {
            return if (!value.isNullOrEmpty()) {
                AppHelper.getUtils().encodeString(value)
            } else {
                ""
            }

        }

        /**
         * Makes the banner card visible, sets its HTML-formatted text and click and touch
         * handlers, and writes count into the subtitle. For example, a count of 12 shows the text
         * "12".
         */
        fun showBanner(count: Int, activity: BrowsePageActivity, name: String) {
            ((activity.binding.g as g4_2).g as CardView).visibility = View.VISIBLE
            ((activity.binding.g as g4_2).h as ImageView).setOnClickListener(ViewClickHandler(3, activity.binding))
            ((activity.binding.g as g4_2).d as TextView).text = Html.fromHtml(name)
            ((activity.binding.g as g4_2).f as LinearLayout).setOnClickListener(
                DispatchingClickListener(
                    5,
                    activity,
                    activity.binding
                )
            )
            (activity.binding.c as ProductRowLayoutBinding).subtitle.visibility = View.VISIBLE
            (activity.binding.c as ProductRowLayoutBinding).subtitle.text = count.toString()
            ((activity.binding.g as g4_2).g as CardView).setOnTouchListener(j2_2(1, activity))
        }

        /**
         * Opens the pincode bottom sheet with the current tab and a men flag, and logs a WebEngage
         * event first.
         */
        fun showPincodeSheet(activity: BrowsePageActivity) {
            // True only when "men" is selected without "women". For example, ["men"] gives true
            // and ["men", "women"] gives false. This is the same test onResume uses to choose the
            // blue scheme.
            val isMens = TempDataManager.listOfSelectedTags.contains("men") && !TempDataManager.listOfSelectedTags
                .contains(
                    "women"
                )
            // Arguments read by PincodeBottomSheet. "designId" is put explicitly as null.
            val bundle = Bundle()
            bundle.apply {
                putBoolean("isMens", isMens)
                putString("current", activity.selectedTab)
                putString("designId", null)
            }

            // Event properties. "Logged In" and "Pincode" are read from preferences when the event
            // is sent.
            val parameter = HashMap<String, Any?>()
            parameter["Page Name"] = "PLP"
            parameter["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn
            parameter["Pincode"] = SharedPreferenceHandler.getInstance().pincode
            activity.trackEvent("Enter Pincode CTA Clicked", parameter)


            val plpPincodeSheetFragment = PincodeBottomSheet()
            plpPincodeSheetFragment.arguments = bundle
            // show() commits the fragment asynchronously and returns before the sheet appears.
            plpPincodeSheetFragment.show(activity.supportFragmentManager, "Pincode Bottom Sheet Dialog")
        }
    }

    /**
     * Used for every wishlist and user-context call in this class.
     */
    fun getBlueStoneService(): BluestoneApi {
        return blueStoneService
    }

    @JvmField
    var blueStoneService: BluestoneApi = BlueStoneApplication.instance.appComponent
        .apiProvider.get()

    val apiService: ApiService = BlueStoneApplication.instance.appComponent.apiServiceProvider.get()


    /**
     * Each requireChild lookup below throws with the resource name if the layout lacks that view,
     * so a layout change that drops an id fails here rather than later at a cast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looks up a required child view, failing with its resource name when it is missing
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(parent: View, id: Int): T =
            (ViewFinder.findChildViewById(parent, id) as T?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // Inflated with no parent and without attaching. The view becomes the content only at
        // setContentView below.
        val rootView = layoutInflater.inflate(R.layout.activity_browse_page, null, false)
        val bottomBarBinding = ProductRowLayoutBinding.bind(requireChild(rootView, 2131361938))
        val rootLayout = rootView as RelativeLayout
        val environmentBinding = RecyclerTitleBinding.bind(requireChild(rootView, 2131362657))
        val progressBar: ProgressBar = requireChild(rootView, 2131363126)

        val bannerView: View = requireChild(rootView, 2131363423)
        val bannerTitle: AppCompatTextView = requireChild(bannerView, 2131361940)
        val bannerSubtitle: AppCompatTextView = requireChild(bannerView, 2131361941)
        val bannerAction: LinearLayout = requireChild(bannerView, 2131361965)
        val bannerCard: CardView = requireChild(bannerView, 2131362162)
        val bannerClose: ImageView = requireChild(bannerView, 2131362606)
        val bannerMessage: TextView = requireChild(bannerView, 2131363557)
        // Groups the banner's child views. The bundle is stored later as one slot of binding,
        // which showBanner reads back.
        val bannerBinding = g4_2(
            bannerView as RelativeLayout, bannerTitle, bannerSubtitle, bannerAction, bannerCard,
            bannerClose, bannerMessage, 9
        )

        val contentView: View = requireChild(rootView, 2131363701)
        val allTab: AppCompatTextView = requireChild(contentView, 2131361892)
        val allTabBadge: AppCompatTextView = requireChild(contentView, 2131361894)
        val pincodeCard: CardView = requireChild(contentView, 2131362062)
        val disTabBadge: AppCompatTextView = requireChild(contentView, 2131362206)
        val noStoresMessage: AppCompatTextView = requireChild(contentView, 2131362263)
        val filterButton: LinearLayout = requireChild(contentView, 2131362301)
        val sortTab: AppCompatTextView = requireChild(contentView, 2131362302)
        val sortText: AppCompatTextView = requireChild(contentView, 2131362303)
        val disTab: AppCompatTextView = requireChild(contentView, 2131362645)
        // The results are discarded, but the lookups still require these views to exist in the
        // layout.
        requireChild<LinearLayout>(contentView, 2131362813)
        requireChild<LinearLayout>(contentView, 2131362816)
        val storeLayout: LinearLayout = requireChild(contentView, 2131362965)
        val pincodeButton: LinearLayout = requireChild(contentView, 2131363049)
        val sidebarView: AppCompatTextView = requireChild(contentView, 2131363050)
        val pincodeText: AppCompatTextView = requireChild(contentView, 2131363051)
        val productRecycler: RecyclerView = requireChild(contentView, 2131363191)
        val filterOption: LinearLayout = requireChild(contentView, 2131363361)
        val sidebarTop: AppCompatTextView = requireChild(contentView, 2131363362)
        val pincodeHint: AppCompatTextView = requireChild(contentView, 2131363363)
        val secondaryTab: AppCompatTextView = requireChild(contentView, 2131363453)
        val toolbar: Toolbar = requireChild(contentView, 2131363524)
        requireChild<AppBarLayout>(contentView, 2131363525)
        val browseBinding = BrowsePageBinding(
            allTab, allTabBadge, pincodeCard, disTabBadge, noStoresMessage, filterButton, sortTab,
            sortText, disTab, storeLayout, pincodeButton, sidebarView, pincodeText, productRecycler,
            filterOption, sidebarTop, pincodeHint, secondaryTab, toolbar
        )

        // rootLayout fills two slots. binding.b is what setContentView receives.
        binding = g4_2(
            rootLayout, bottomBarBinding, rootLayout, environmentBinding, progressBar, bannerBinding,
            browseBinding, 1
        )
        setContentView(binding.b as RelativeLayout)
        // Scoped to this activity, so the same model instance survives configuration changes.
        sharedViewModel = ViewModelProvider(this)[ProductLiveDataCallback::class.java]
        // Overwrites any previous page's handle with this one.
        instance = this
        // setSupportActionBar must come first. After it, supportActionBar is non-null, which the
        // !! calls below and setActionBarTitle rely on.
        setSupportActionBar((binding.h as BrowsePageBinding).toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setElevation(4f)
        setActionBarTitle("")
        (binding.h as BrowsePageBinding).toolbar.setNavigationOnClickListener(BrowsePageClickListener(this, 0))

        designItemsList = ArrayList()
        // Only the presence of the extra is checked, not its value.
        fromBanner = intent.hasExtra("banner")

        // Two columns per row. The span lookup decides how many of those columns each item takes.
        gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = b0_2(2)

        (binding.h as BrowsePageBinding).productRecycler.setHasFixedSize(true)
        (binding.h as BrowsePageBinding).productRecycler.layoutManager = gridLayoutManager
        (binding.h as BrowsePageBinding).productRecycler.addOnScrollListener(
            u(
                1,
                this
            )
        )

        // Which path runs decides how the first load starts: logged-in users get a wishlist
        // request first, and everyone else gets loadPage at once.
        if (SharedPreferenceHandler.getInstance().isLoggedIn) {
            getBlueStoneService().wishlist.enqueue(
                UserContextWishlistCallback(this,1)
            )
        } else {
            loadPage()
        }


        (binding.h as BrowsePageBinding).filterButton.setOnClickListener(BrowsePageClickListener(this, 9))
        (binding.h as BrowsePageBinding).filterOption.setOnClickListener(BrowsePageClickListener(this, 10))


        // Observed with this activity as the lifecycle owner, so updates stop when it is
        // destroyed.
        sharedViewModel.listChangeLiveData.value.observe(this, ListChangeObserver(this, 0))


        (binding.h as BrowsePageBinding).pincodeButton.setOnClickListener(BrowsePageClickListener(this, 11))
        (binding.h as BrowsePageBinding).allTab.setOnClickListener(BrowsePageClickListener(this, 1))
        (binding.h as BrowsePageBinding).disTab.setOnClickListener(BrowsePageClickListener(this, 2))


        (binding.h as BrowsePageBinding).pincodeCard.setOnClickListener(BrowsePageClickListener(this, 3))


        (binding.c as ProductRowLayoutBinding).priceContainer.setOnClickListener(BrowsePageClickListener(this, 4))
        (binding.c as ProductRowLayoutBinding).footer.setOnClickListener(BrowsePageClickListener(this, 5))
        (binding.c as ProductRowLayoutBinding).actionRow.setOnClickListener(BrowsePageClickListener(this, 6))
        (binding.c as ProductRowLayoutBinding).row.setOnClickListener(BrowsePageClickListener(this, 7))
        (binding.c as ProductRowLayoutBinding).container.setOnClickListener(BrowsePageClickListener(this, 8))


        // A null category id is treated as "0". In that case the search string is tracked instead
        // of the id.
        if ((TempDataManager.mCatogeryId ?: "0").equals(
                "0", ignoreCase = true
            )
        ) {
            AnalyticsTracker.getInstance().trackCategory(TempDataManager.getTempDataManager().getmSearchString())
        } else {
            AnalyticsTracker.getInstance().trackCategory(TempDataManager.mgetmCatogeryId())
        }


    }


    /**
     * Runs each time the activity comes back from stopped, so the user context is fetched again
     * after returning from another screen.
     */
    override fun onRestart() {
        super.onRestart()

        getBlueStoneService().userContext.enqueue(
            UserContextWishlistCallback(this,0)
        )
    }

    /**
     * Theme colours are recomputed on every resume because the selected tags in TempDataManager
     * may have changed while the page was hidden.
     */
    override fun onResume() {
        super.onResume()


        when {
            // Example: tags ["men"] take this blue branch, while ["men", "women"] or an empty list
            // fall to the pink branch.
            TempDataManager.listOfSelectedTags
                .contains("men") && !TempDataManager.listOfSelectedTags
                .contains("women") -> {
                lightColorRes = R.color.light_blue_new
                backgroundRes = R.drawable.bg_rectanglecard_browse_men
                darkColorRes = R.color.dark_blue_new
                (binding.h as BrowsePageBinding).sidebarView.background = CookieHelper.menSidebarBackground(this)
                (binding.h as BrowsePageBinding).sidebarTop.background = BrowsePageBackgrounds.menPrimary(this)
                (binding.h as BrowsePageBinding).sortTab.background = BrowsePageBackgrounds.menSecondary(this)
                (binding.h as BrowsePageBinding).allTabBadge.background = BrowsePageBackgrounds.menCard(this)
                (binding.h as BrowsePageBinding).secondaryTab.background = BrowsePageBackgrounds.menCard(this)
                (binding.h as BrowsePageBinding).disTabBadge.background = BrowsePageBackgrounds.menAccent(this)
            }

            else -> {
                lightColorRes = R.color.light_pink_new
                backgroundRes = R.drawable.bg_rectangecard_browse
                darkColorRes = R.color.dark_pink_new
                (binding.h as BrowsePageBinding).sidebarView.background = BrowsePageBackgrounds.womenPrimary(this)
                (binding.h as BrowsePageBinding).sidebarTop.background = BrowsePageBackgrounds.womenSecondary(this)
                (binding.h as BrowsePageBinding).sortTab.background = CookieHelper.womenSidebarBackground(this)
                (binding.h as BrowsePageBinding).allTabBadge.background = BrowsePageBackgrounds.womenCard(this)
                (binding.h as BrowsePageBinding).secondaryTab.background = BrowsePageBackgrounds.womenCard(this)
                (binding.h as BrowsePageBinding).disTabBadge.background =
                    BrowsePageBackgrounds.womenAccent(this)
            }

        }
        (binding.h as BrowsePageBinding).pincodeCard.background = getDrawable(darkColorRes)
        // Posts HideViewRunnable to run after 10000 ms, which is 10 seconds.
        Handler().postDelayed(
            HideViewRunnable(
                this,
                0
            ), 10000
        )
        (binding.h as BrowsePageBinding).allTab.setTextColor(ContextCompat.getColor(this, darkColorRes))
        (binding.h as BrowsePageBinding).disTab.setTextColor(ContextCompat.getColor(this, darkColorRes))
        (binding.h as BrowsePageBinding).pincodeButton.background = getDrawable(backgroundRes)
        (binding.h as BrowsePageBinding).filterOption.background = getDrawable(backgroundRes)
        (binding.h as BrowsePageBinding).filterButton.background = getDrawable(backgroundRes)

        (binding.h as BrowsePageBinding).pincodeText.setTextColor(ContextCompat.getColor(this, darkColorRes))
        (binding.h as BrowsePageBinding).pincodeHint.setTextColor(ContextCompat.getColor(this, darkColorRes))
        (binding.h as BrowsePageBinding).sortText.setTextColor(ContextCompat.getColor(this, darkColorRes))

        // Keeps the tab highlight in step with selectedTab after the colours change: the selected
        // tab gets backgroundRes and the other tab gets lightColorRes.
        if (selectedTab == filterTabs[1]) {
            (binding.h as BrowsePageBinding).disTab.background = getDrawable(backgroundRes)
            (binding.h as BrowsePageBinding).allTab.background = getDrawable(lightColorRes)
        } else {
            (binding.h as BrowsePageBinding).allTab.background = getDrawable(backgroundRes)
            (binding.h as BrowsePageBinding).disTab.background = getDrawable(lightColorRes)
        }

    }

    /**
     * The index and code are handed to the callback along with the request.
     */
    override fun addToWishlist(i: Int, sc: String) {
        getBlueStoneService().addToWishlist(sc).enqueue(
            WishlistCallback(this, i, sc, 0)
        )
    }

    override fun removeFromWishlist(i: Int, sc: String) {
        getBlueStoneService().removeFromWishlist(sc).enqueue(
            WishlistCallback(this, i, sc,1)
        )
    }

    /**
     * Errors are only logged. No message is shown to the user.
     */
    override fun onError(i: Int, volleyError: VolleyError?) {
        Log.e(
            BrowsePageActivity::class.java.simpleName,
            "onJsonResponseErrorListener: $i $volleyError"
        )
    }

    /**
     * Only responses with code 28 are handled, and all other codes are ignored. A null object
     * throws at the !!, and a missing or non-numeric "status" makes Integer.valueOf throw
     * NumberFormatException.
     */
    override fun onSuccess(i: Int, jSONObject: JSONObject?) {
        if (i == 28) {
            var snackbar: Snackbar
            if (Integer.valueOf(jSONObject!!.optString("status")) == 200) {
                // A duration of 0 is Snackbar.LENGTH_LONG.
                snackbar = Snackbar.make(
                    findViewById(
                        com.webengage.sdk.android.R.id.content
                    ), "Added to wishlist successfully", 0
                )
            } else {
                snackbar = Snackbar.make(findViewById(com.webengage.sdk.android.R.id.content), "Some thing went wrong!", 0)
            }
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.bs_orange))
            snackbar.show()
        }
    }


    /**
     * Switches to the "all" tab. It reloads with no pincode filter, because fetchDesigns sends a
     * null sidPincode for this tab.
     */
    fun showAllTab() {

        selectedTab = filterTabs[0]

        (binding.h as BrowsePageBinding).storeLayout.visibility = View.GONE
        loadPage()
        (binding.h as BrowsePageBinding).allTab.background = getDrawable(backgroundRes)
        (binding.h as BrowsePageBinding).disTab.background = getDrawable(lightColorRes)

        (binding.h as BrowsePageBinding).allTabBadge.visibility = View.VISIBLE
        (binding.h as BrowsePageBinding).disTabBadge.visibility = View.INVISIBLE
        (binding.h as BrowsePageBinding).secondaryTab.visibility = View.INVISIBLE
        // Schedules HideViewRunnable 10 seconds later.
        Handler().postDelayed(
            HideViewRunnable(
                this,
                2
            ), 10000
        )
    }

    /**
     * Switches to the "dis" tab. It either asks for a pincode or reloads, depending on two
     * preference checks.
     */
    fun showDisTab() {
        val parameter = Analytics2.hashMapOf("Page Name", "PLP")
        parameter["Pincode Value"] = SharedPreferenceHandler.getInstance().pincode
        parameter["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn
        trackEvent("Designs In Store Button Clicked", parameter)


        // selectedTab has to be set before any loadPage below, because fetchDesigns reads it to
        // decide whether to send sidPincode.
        selectedTab = filterTabs[1]
        (binding.h as BrowsePageBinding).disTabBadge.visibility = View.VISIBLE
        (binding.h as BrowsePageBinding).secondaryTab.visibility = View.INVISIBLE
        (binding.h as BrowsePageBinding).allTabBadge.visibility = View.INVISIBLE

        Handler().postDelayed(
            HideViewRunnable(
                this,
                1
            ), 10000
        )

        (binding.h as BrowsePageBinding).allTab.background = getDrawable(lightColorRes)
        (binding.h as BrowsePageBinding).disTab.background = getDrawable(backgroundRes)
        // show() returns at once, so the nested check below reads the popup preference as it
        // stands before the user acts on the sheet.
        if (SharedPreferenceHandler.getInstance().showTahPincodePopup()) {
            showPincodeSheet(this)
            if (!SharedPreferenceHandler.getInstance().showTahPincodePopup()) {
                if (SharedPreferenceHandler.getInstance().getDISAvailable()) {
                    (binding.h as BrowsePageBinding).storeLayout.visibility = View.GONE
                    loadPage()
                } else {
                    (binding.h as BrowsePageBinding).productRecycler.visibility = View.INVISIBLE

                    (binding.h as BrowsePageBinding).noStoresMessage.text =
                        "Currently, there are no stores in your area, but we're working on it! Double-check your pincode or try a different one."
                    (binding.h as BrowsePageBinding).storeLayout.visibility = View.VISIBLE

                    (binding.e as RecyclerTitleBinding).parent.visibility = View.GONE
                }
            }
        } else {
            // When no store serves the saved area, the grid is hidden and the no-stores message is
            // shown, and no request is made.
            if (SharedPreferenceHandler.getInstance().getDISAvailable()) {
                (binding.h as BrowsePageBinding).storeLayout.visibility = View.GONE
                loadPage()
            } else {
                (binding.h as BrowsePageBinding).productRecycler.visibility = View.INVISIBLE

                (binding.h as BrowsePageBinding).noStoresMessage.text =
                    "Currently, there are no stores in your area, but we're working on it! Double-check your pincode or try a different one."
                (binding.h as BrowsePageBinding).storeLayout.visibility = View.VISIBLE
                (binding.e as RecyclerTitleBinding).parent.visibility = View.GONE
            }
        }
    }

    /**
     * Chooses one of three sources for the query: a VIEW deep link, a search launch recorded in
     * TempDataManager, or plain intent extras.
     */
    fun loadPage() {

        // With the defaults (empty pincode, usePincode true), the label stays "Pincode".
        if (pincode.isNotEmpty() && !usePincode) {
            (binding.h as BrowsePageBinding).pincodeText.text = pincode
        } else {
            (binding.h as BrowsePageBinding).pincodeText.text = "Pincode"
        }

        // Any link whose data string contains "goldcoin" is handed to the gold coin page instead
        // of loading here.
        if (intent.dataString.orEmpty().contains("goldcoin")) {

            val intent1 = Intent(this, BrowsePageGoldCoinActivity::class.java)
            val str = intent.dataString.orEmpty()
            val transformedString = str.split('/')
            // Passes the last path segment without ".html". For example, "a/b/gold-coins.html"
            // gives "gold-coins".
            intent1.putExtra("category_goldCoin_name", transformedString[transformedString.size - 1].removeSuffix(".html"))
            intent1.data = Uri.parse("shop.example")
            intent1.action = Intent.ACTION_VIEW

            // This page is finished before the replacement starts, so back from the gold coin page
            // does not return here.
            finish()
            startActivity(intent1)
        } else {


            val filters = filterTabs


            if (intent != null && intent.action != null && intent.action == Intent.ACTION_VIEW && intent.data != null) {
                val parser = DeepLinkParser.getParser()
                val uri = intent.data
                val extras = Bundle()
                if (uri != null && uri.lastPathSegment != null) {
                    var categoryName = uri.lastPathSegment
                    // Example: a last segment of "rings.html" gives "rings". A segment of
                    // "jewellery" is sent as an empty category tag.
                    categoryName = categoryName?.replace(".html", "")
                    if (categoryName.equals("jewellery")) {
                        extras.putString("category_tag", "")
                    } else {
                        extras.putString("category_tag", categoryName)
                    }


                    if (uri.query != null) {
                        // "sortby" is stored as "sort_order". Every other query key, including
                        // "storeIds", is copied under its own name.
                        for (key in uri.queryParameterNames) {
                            if (key == "sortby") {
                                extras.putString("sort_order", uri.getQueryParameter(key))
                            } else if (key == "storeIds") {
                                extras.putString("storeIds", uri.getQueryParameter(key))
                            } else {
                                extras.putString(key, uri.getQueryParameter(key))
                            }
                        }
                    }
                }
                // Bundle.getString returns the default when a key is missing or holds null, so
                // these values are never null. For example, "rings.html?sortby=price" gives tags
                // "rings" and sortBy "price".
                val tags = extras.getString("category_tag", "")
                val sortBy = extras.getString("sort_order", "")
                storeIds = extras.getString("storeIds", "")

                categoryTags = tags!!
                apiPath = "browse"
                searchTerm = ""
                if (selectedTab == "") {
                    selectedTab = filters[0]
                }
                // When not opened from a banner, the bundle records how this page was opened so
                // that onBackPressed can replay the same deep link later.
                if (!fromBanner) {
                    val bundle = Bundle()
                    bundle.putString("intentAction", getIntent().action)
                    bundle.putString("intentData", getIntent().dataString.orEmpty())
                    bundle.putString("apiPath", apiPath)
                    bundle.putString("tags", tags)
                    TempDataManager.getTempDataManager().browsePageBundleBeforeBannerClicked = bundle
                }
                fetchDesigns(apiPath, tags, sortBy ?: TempDataManager.sortBy, searchTerm, storeIds)
                AnalyticsTracker.getInstance().trackPageView(true, intent.data ?: Uri.EMPTY)
            } else if (TempDataManager.getTempDataManager().getmLaunchMode() == LaunchType.SEARCH_ACTVITIY) {
                if (selectedTab == "") {
                    selectedTab = filters[0]
                }
                // A "url" extra turns a search launch into a category browse, with ".html"
                // stripped from its value.
                if (intent.hasExtra("url")) {
                    categoryTags = intent.getStringExtra("url").toString().removeSuffix(".html")
                    apiPath = "browse"
                    searchTerm = ""
                } else {
                    apiPath = "search"
                    searchTerm = TempDataManager.getTempDataManager().getmSearchString()

                    categoryTags = ""
                }
                // Only apiPath is saved here. onBackPressed sees "search" and switches the launch
                // mode back to search.
                if (!fromBanner) {
                    val bundle = Bundle()
                    bundle.putString("apiPath", apiPath)
                    TempDataManager.getTempDataManager().browsePageBundleBeforeBannerClicked = bundle
                }
                fetchDesigns(apiPath, categoryTags, TempDataManager.sortBy, searchTerm, storeIds)
                val tracker = AnalyticsTracker.getInstance()
                val searchBundle = Bundle()
                searchBundle.putString("search_term", searchTerm)
                tracker.analytics.logEvent("view_search_results", searchBundle)
            } else {
                if (selectedTab == "") {
                    selectedTab = filters[0]
                }

                // The bundle keeps the raw category name, while categoryTags is URL-encoded for
                // the request. For example, "gold rings" becomes "gold+rings".
                val bundle = Bundle()
                bundle.putString("apiPath", apiPath)
                if (intent.hasExtra("categoryName")) {
                    categoryTags = intent.getStringExtra("categoryName")!!
                    bundle.putString("tags", categoryTags)
                    categoryTags = URLEncoder.encode(categoryTags, "utf-8")
                }
                if (intent.hasExtra("storeIds")) {
                    storeIds = intent.getStringExtra("storeIds")!!

                }
                apiPath = "browse"
                searchTerm = ""



                if (!fromBanner) {
                    TempDataManager.getTempDataManager().browsePageBundleBeforeBannerClicked = bundle
                }
                fetchDesigns(apiPath, categoryTags, TempDataManager.sortBy, searchTerm, storeIds)
            }


        }
    }

    /**
     * Starts a fresh query. The page number resets to 1, the spinner replaces the grid, and the
     * same query values go to ProductListCallback.
     */
    fun fetchDesigns(
        tagsPath: String,
        tags: String,
        sortBy: String,
        search: String,
        storeIds: String
    ) {
        pageNumber = 1
        loading = true
        (binding.f as ProgressBar).visibility = View.VISIBLE
        (binding.h as BrowsePageBinding).productRecycler.visibility = View.GONE

        // Only the "dis" tab sends the stored pincode. The "all" tab sends null and resets the
        // badges to their "all" state.
        if (selectedTab == filterTabs[1]) {
            sidPincode = SharedPreferenceHandler.getInstance().sidPincode
        } else {
            sidPincode = null
            (binding.h as BrowsePageBinding).allTabBadge.visibility = View.VISIBLE
            (binding.h as BrowsePageBinding).disTabBadge.visibility = View.INVISIBLE
            (binding.h as BrowsePageBinding).secondaryTab.visibility = View.INVISIBLE
        }

        pageService.getBrowsePage(
            tagsPath,
            pageNumber,
            tags,
            sortBy,
            search,
            storeIds,
            sidPincode
        )
            .enqueue(
                ProductListCallback(
                    this,
                    tagsPath,
                    tags,
                    sortBy,
                    search,
                    storeIds,
                    0
                )
            )
    }

    /**
     * Sends a WebEngage event describing the browse response. A null body leaves the counts and
     * title as the string "null", because toString is called on a null value.
     */
    fun trackBrowsePageViewed(response: Response<*>) {


        val event = HashMap<String, Any?>()

        event["_eventId"] = "browse_page_viewed"
        val httpResponse = response.body() as BrowsePageApiResponse?
        val webRootUrl = "https://www.shop.example"

        // Falls back to "" when IdNameBuilder returns null.
        event["currentURL"] = IdNameBuilder.build(webRootUrl, httpResponse?.canonical) ?: ""
        event["selectedTapDesignCount"] = (response.body() as BrowsePageApiResponse?)?.totalCount.toString()
        event["numberOfDesigns"] = (response.body() as BrowsePageApiResponse?)?.totalCount.toString()
        event["pageType"] = "browse"
        event["pageTitle"] = (response.body() as BrowsePageApiResponse?)?.title.toString()
        event["userAgent"] = "Android"

        BlueStoneApplication.instance.sendWebEngageEvent(event)
    }


    /**
     * Requires the support action bar set in onCreate. Calling it earlier throws at the !!.
     */
    fun setActionBarTitle(title: String) {
        supportActionBar!!.setTitle(title)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // A banner page rebuilds the page that was open before the banner from the bundle loadPage
        // saved.
        if (fromBanner) {
            val intent = Intent(this, BrowsePageActivity::class.java)
            val bundle: Bundle = TempDataManager.getTempDataManager().browsePageBundleBeforeBannerClicked
            val tagsAPIPath: String? = bundle.getString("apiPath", "")

            // A saved "search" path restores the search launch mode, so the new page's loadPage
            // takes its search branch again.
            if (tagsAPIPath!!.equals("search")) {
                TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.SEARCH_ACTVITIY)
            } else if (bundle.containsKey("intentAction")) {
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(bundle.getString("intentData", ""))
            } else {
                intent.putExtra("categoryName", bundle.getString("tags", ""))
            }
            // Finishes the activity held in the static handle, which may be this one, before
            // starting the rebuilt page.
            if (instance != null) {
                instance!!.finish()
            }
            startActivity(intent)
        } else if (intent != null && intent.action != null && intent.action == Intent.ACTION_VIEW && intent.data != null) {
            // A deep link that opened the app simply closes. Any other VIEW launch goes to
            // HomeActivity, so back does not leave the app.
            if (TempDataManager.getTempDataManager().launchType === LaunchType.DEEPlINKING) {
                finish()
            } else {
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }


    /**
     * Opens the connection error screen and passes it a class name string. CLEAR_TOP with
     * SINGLE_TOP reuses an existing error screen if one is already on the stack.
     */
    fun showConnectionError() {
        val intent = Intent(this, ConnectionErrorActivity::class.java)
        intent.putExtra("class", "com.tellabex.android.activities.product.ProductListingActivity")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /**
     * Sends a named event with its properties to WebEngage analytics.
     */
    fun trackEvent(eventName: String, parameter: Map<String, Any?>) {
        WebEngage.get().analytics().track(eventName, parameter)
    }
}
