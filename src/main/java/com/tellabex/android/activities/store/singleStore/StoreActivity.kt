/*
 * Shows a single store's product page and hands each piece of view-model data to a store handler.
 * onCreate reads the store and city extras from the intent, asks the view model for store details,
 * and wires the two click listeners. It also registers observers that pass menu, detail, city,
 * loading, error, banner and response data to StoreResponseHandler, each with its own index, and
 * store data to StoreDetailHandler. applySidFilter re-requests stores for the current sid, and the
 * wishlist callbacks forward their string to the view model's page fetches.
 */
package com.tellabex.android.activities.store.singleStore

import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.tellabex.android.activities.store.singleStore.models.Stores
import com.tellabex.android.helper.SharedPreferenceHandler
import app.binding.ProductDetailContentBinding
import app.browse.productlist.StoreViewModel
import app.browse.productlist.StoreDetailHandler
import app.browse.productlist.StoreResponseHandler
import app.browse.productlist.StoreClickListener
import app.homepage.state.ViewModelContext
import wishlist.WishlistHandler

class StoreActivity : BaseActivity(), WishlistHandler {

    /**
     * Set once in onCreate; the public binding getter throws if read before that.
     */
    private lateinit var _binding: ProductDetailContentBinding
    val binding: ProductDetailContentBinding
        get() = _binding
    lateinit var viewModel: StoreViewModel
    lateinit var adapter: ViewModelContext


    /**
     * city, sidUrl and sid are set only when their intent extras are present, so reading any of
     * them otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var city: String

    lateinit var sidUrl: String
    lateinit var sid: String
    var isMultiStore: Boolean? = false
    var selectedStore: Stores? = null
    val storeItems = ArrayList<String>()
    private val selectedStores = ArrayList<Stores>()
    private val cityStores = ArrayList<Stores>()
    var startIndex = 0
    var endIndex = 0
    var isLoading = false
    var currentPage = 1
    var pageCount = 1
    private val handler = Handler()
    private val reloadRunnable = Runnable {
    }

    /**
     * Forwards only the string to fetchMorePageDataEdd.
     */
    override fun addToWishlist(page: Int, s: String) {
        viewModel.fetchMorePageDataEdd(s)
    }

    /**
     * Forwards only the string to fetchMorePageData.
     */
    override fun removeFromWishlist(page: Int, s: String) {
        viewModel.fetchMorePageData(s)
    }

    /**
     * Base64-encodes sid and requests stores filtered by that encoded value.
     */
    fun applySidFilter(page: Int? = 0) {
        val byte = sid.toByteArray(Charsets.UTF_8)
        val str = Base64.encodeToString(byte, Base64.DEFAULT)
        // Drop the last character of the encoded value
        val sidEncode = str.substring(0, str.length - 1)

        isLoading = true
        binding.progressBar.visibility = View.VISIBLE
        isMultiStore = false
        // Base64 output contains no commas, so this list holds a single code.
        val selectedCodes = sidEncode.split(",")

        val filteredStores = ArrayList<Stores>()
        var matchIndex = 0

        // Get current list of stores
        val storeList = viewModel.storeData.value
        // Uses whatever store data the view model holds right now, or no stores if none has
        // arrived or the city has no entry.
        val currentStores = (storeList?.cityToStoresMap)?.get(city)

        // Track filtered stores based on sid match
        for (store in currentStores.orEmpty()) {
            // Codes are matched in order: a store is kept only if its sid equals the next
            // unmatched code.
            if (matchIndex < selectedCodes.size && store.sid == selectedCodes[matchIndex]) {
                filteredStores.add(store)
                matchIndex++
            }
        }

        // page defaults to 0, so a call with no argument fetches page 0; only an explicit null
        // becomes 1.
        val pageNo = page ?: 1 // Default to page 1 if null
        // With sidUrl "store" and encoded sid "YWI=", this gives "store-reslnk-YWI=", which is
        // sent as the cityName argument.
        val resolveurl = "$sidUrl-reslnk-$sidEncode"
        viewModel.fetchStores(pageNo, sid = sidEncode, cityName = resolveurl, totalProducts = 1)
    }


    companion object {
        private val INITIAL_STATE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ProductDetailContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(StoreViewModel::class.java)
        adapter = ViewModelContext(viewModel, this)
        var startid = taskId

        // Wishlist items are loaded only for a logged-in user.
        if (SharedPreferenceHandler.getInstance().isLoggedIn()) {
            viewModel.loadWishlistItems()
        }

        val intent = intent

        if (intent != null) {
            isMultiStore = intent.getBooleanExtra("isMultiStore", false)
            intent.getStringExtra("sidUrl")?.let {
                sidUrl = it
            }
            intent.getStringExtra("sid")?.let {
                sid = it
            }

            intent.getStringExtra("cityName")?.let {
                city = it
            }


        }

        // Requested only after the intent extras have been read.
        viewModel.fetchStoreDetails()



        // The title uses listener index 1 and the whole layout uses index 0.
        binding.includedDetails.titleText.setOnClickListener {
            StoreClickListener(this, 1).onClick(it)
        }

        binding.includedDetails.rootLayout.setOnClickListener {
            StoreClickListener(this, 0).onClick(it)
        }



        // Each emission creates a new StoreResponseHandler, and its index (0 to 6 across these
        // observers) tells which data it received.
        viewModel.menuData.observe(this, Observer { menuData ->
            StoreResponseHandler(this, 0).invoke(menuData)
        })

        // Store data goes to StoreDetailHandler instead; applySidFilter also reads the latest
        // value of this same LiveData.
        viewModel.storeData.observe(this, Observer { storeDetailModel ->
            StoreDetailHandler(this).invoke(storeDetailModel)
        })

        viewModel.detailData.observe(this, { responseData ->
            StoreResponseHandler(this, 1).invoke(responseData)
        })

        viewModel.cityData.observe(this, { rs ->
            StoreResponseHandler(this, 2).invoke(rs)
        })

        viewModel.loadingData.observe(this, { isLoading ->
            StoreResponseHandler(this, 3).invoke(isLoading)

        })

        viewModel.errorData.observe(this, { errorMessage ->
            StoreResponseHandler(this, 4).invoke(errorMessage)

        })


        viewModel.sidLiveData.observe(this, { sidvalue ->
        })

        viewModel.bannerData.observe(
            this,
            androidx.lifecycle.Observer { bannerList ->
                StoreResponseHandler(this, 5).invoke(bannerList)
            })

        viewModel.responseData.observe(
            this,
            androidx.lifecycle.Observer { responseData ->
                StoreResponseHandler(this, 6).invoke(responseData)
            })

    }

    // What the store page's handlers read.
    /** The city from the intent (its cityName extra). */
    val storeCity: String get() = city
    /** The designs of the store (or stores) shown, built up page by page. */
    val storeDesigns = ArrayList<com.tellabex.android.activities.browsepage.browse_page.models.DesignItem>()
    /** The designs of the city shown, built up page by page. */
    val cityDesigns = ArrayList<com.tellabex.android.activities.browsepage.browse_page.models.DesignItem>()
}
