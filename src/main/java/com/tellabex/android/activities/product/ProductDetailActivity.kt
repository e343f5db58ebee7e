/*
 * Drives a product page for one design, chosen from a deep link or from intent extras.
 * handleIntent hands the design id to loadProduct, which starts the repository requests, points
 * the view model's LiveData at the repositories' results and re-registers this activity's
 * observers. The delivery section runs in this order: updateDeliveryInfo picks a SKU from
 * eddDetails using the selected size or the key "00", showDeliveryEstimate turns it into the
 * expected-delivery text, and the pincode from the first EDD entry drives two store lookups.
 * binding must be set in onCreate before handleIntent runs, and loadProduct must have built the
 * observers before updateDeliveryInfo uses them. onRestart and onDestroy remove observers and
 * clear the view model's product, storeList and cartItems; onRestart then posts a reload one
 * second later.
 */
package com.tellabex.android.activities.product

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration

import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.SeoLink
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.helper.DatabaseHelper
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.repository.product.model.CustomizationDetails
import com.tellabex.android.repository.product.model.CustomizationIdVsCustomizationDetailsForEDD
import com.tellabex.android.repository.product.model.CustomizationOptions
import com.tellabex.android.repository.product.model.ProductSizeTemp
import com.tellabex.android.repository.product.model.PromiseModel
import com.tellabex.android.repository.product.model.SkuDetails
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.j256.ormlite.android.apptools.OpenHelperManager

import api.callbacks.MultiTypeAdapter as CallbackMultiTypeAdapter
import analytics.AnalyticsTracker
import base.BaseActivity
import androidx.appcompat.app.AlertDialog
import app.binding.ProductDetailBinding
import callbacks.CountCallback
import app.browse.filters.DispatchingClickListener
import app.browse.adapter.ClickActionListener
import app.browse.adapter.MultiListAdapter
import androidx.core.content.ContextCompat
import app.auth2.DialogDismissListener
import app.product2.ThumbnailAdapter
import gallery.ThumbnailClickListener
import app.productsize.StoreLocatorBottomSheetFragment
import lazyinit.DeferredInitializer
import app.product3.DialogCancelListener
import listeners.LoadingStateHandler
import app.product3.PincodeFocusListener
import app.product3.ProductDetailClickListener
import app.product3.ProductDetailObserver
import app.product3.ProductDetailUpdater
import listeners.ReloadRunnable
import listeners.VideoInfoListener
import com.google.android.gms.location.Priority
import permission.PermissionHelper
import app.pincode.TahHost
import refresh.RefreshRunnable
import remote.PairRequestCallback
import remote.ProductRepository
import remote.SingleRequestCallback
import app.sections.adapter.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util2.AppHelper
import utils.CertificateTabListener
import app.util2.DeepLinkParser
import app.productpage.ProductPageViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Keeps the page state in mutable fields. loadProduct rebuilds the observers and registers them
 * again each time a design is loaded, and onRestart and onDestroy remove them.
 */
class ProductDetailActivity : BaseActivity(), AdapterView.OnItemClickListener, RefreshRunnable, TahHost,
    ThumbnailClickListener {
    lateinit var binding: ProductDetailBinding
    /**
     * Assigned only when the intent carries PRODUCT_CODE; reading it after a DESIGN_ID or
     * deep-link launch throws UninitializedPropertyAccessException.
     */
    lateinit var designAndCustomizationId: List<String>
    /**
     * These observer fields stay null until loadProduct first runs. updateDeliveryInfo
     * dereferences newStoreResponseObserver and newStoreListResponseObserver with !!, so it must
     * not run before a load.
     */
    var productObserver: ProductDetailObserver? = null
    var sizeObserver: ProductDetailObserver? = null
    var skuObserver: ProductDetailObserver? = null
    var cartObserver: ProductDetailObserver? = null
    var newStoreResponseObserver: ProductDetailObserver? = null
    var newStoreListResponseObserver: ProductDetailObserver? = null
    var designObserver: ProductDetailObserver? = null
    var extraObserver: ProductDetailObserver? = null
    /**
     * Attached to the view model's detailsLiveData in loadProduct and removed from it in onRestart
     * and onDestroy.
     */
    var qObserver: VideoInfoListener? = null
    var userContextObserver: ProductDetailObserver? = null
    /**
     * Holds the raw PRODUCT_CODE extra, e.g. "1234-56", before it is split into design and
     * customization.
     */
    var productCode: String = ""
    var sizeList: List<com.tellabex.android.repository.product.model.NewStoreResponse>? = null
    var isFirstLoad: Boolean = true
    /**
     * showDeliveryEstimate hides the store card while this map is empty, even when a delivery date
     * is known.
     */
    var pendingStores: HashMap<String, com.tellabex.android.repository.product.model.DeliveryBoardModel> = HashMap()
    /**
     * Its key is formatted to two digits in updateDeliveryInfo to find the matching SKU in the
     * customization's skuCodeMap.
     */
    var selectedSize: CustomizationOptions.Size? = null
    val sharedPreferences: SharedPreferenceHandler = SharedPreferenceHandler(this)
    /**
     * Starts true. showLoading reveals the location icon and label only when this is false.
     */
    var isLoading: Boolean = true
    var imageAdapter: ThumbnailAdapter? = null
    var recyclerAdapter: MultiTypeAdapter? = null
    var sizeAdapter: CallbackMultiTypeAdapter? = null
    var seoLinkAdapter: MultiListAdapter? = null
    var designTitle: String? = null
    var hasFetchedDetails: Boolean = false
    /**
     * updateDeliveryInfo reads this map from a customization key to its details. While it is null,
     * no SKU is found and showDeliveryEstimate changes no text.
     */
    var eddDetails: CustomizationIdVsCustomizationDetailsForEDD? = null
    /**
     * Set from the "position" extra only when that extra is present, because -1 is used as the
     * absent default.
     */
    var selectedPosition: Int? = null
    var isImageZoomed: Boolean = false
    /**
     * Toggled by the more menu item together with mMoreLayout's visibility, so both always flip
     * together.
     */
    var isDetailsVisible: Boolean = false
    var designId: String = ""
    var selectedCustomization: String = ""
    /**
     * Taken from OpenHelperManager at most once, in loadProduct, and released once in onDestroy.
     * The null check keeps repeated loads from taking extra uses of the helper.
     */
    var databaseHelper: DatabaseHelper? = null
    var promiseAdapter: MultiListAdapter? = null
    var seoLinks: ArrayList<com.tellabex.android.models.product.Assets> = ArrayList()
    /**
     * Filled from the SKU's delivery info in showDeliveryEstimate and used to prefill the pincode
     * dialog.
     */
    var pincode: String? = null
    /**
     * Scoped to this activity's ViewModelStore. The view model is created on the first
     * getViewModel call and outlives configuration changes, which is why onDestroy clears its
     * fields by hand.
     */
    private val viewModel: ViewModelLazy<ProductPageViewModel> =
        ViewModelLazy(ProductPageViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    val deferredValue: Lazy<Any?> = lazy(DeferredInitializer(4, this))
    /**
     * Created once with the activity and exposed as helper.
     */
    val pageHelper = StoreLocatorBottomSheetFragment()

    fun getViewModel(): ProductPageViewModel {
        // The first call creates the view model; later calls return the same instance.
        return viewModel.value
    }

    /**
     * A VIEW intent with data is treated only as a deep link, and its extras are ignored.
     * Otherwise PRODUCT_CODE and DESIGN_ID are each handled if present. When both are present,
     * loadProduct runs twice and designId ends as the DESIGN_ID value.
     */
    fun handleIntent(intent: Intent?) {
        if (intent != null && intent.action == Intent.ACTION_VIEW && intent.data != null) {
            // When no design id can be read from the link, nothing is loaded, but the link is
            // still tracked below.
            val designCode: String? = DeepLinkParser.getInstance().getDesignId(intent.data)
            if (designCode != null) {
                designId = designCode
                loadProduct(designCode, null)
            }
            AnalyticsTracker.getInstance().trackDeepLink(true, intent.data ?: Uri.EMPTY)
            return
        }
        if (intent == null) {
            return
        }
        intent.extras?.let { bundle ->
            val position = bundle.getInt("position", -1)
            if (position != -1) {
                selectedPosition = position
            }
            // PRODUCT_CODE is expected as design and customization joined by '-', e.g. "1234-56"
            // loads design "1234" with customization "56". Without a '-' the whole code is the
            // design and no customization is passed.
            bundle.getString("PRODUCT_CODE")?.let { code ->
                productCode = code
                // "1234-56-7" splits into three parts and the third is ignored. An empty code
                // gives [""], and loadProduct then returns at once because "" is not an integer.
                designAndCustomizationId = code.split("-")
                designId = designAndCustomizationId[0]
                loadProduct(designAndCustomizationId[0], designAndCustomizationId.getOrNull(1))
            }
            // Handled after PRODUCT_CODE, so its load is the last one started when both extras
            // exist.
            bundle.getString("DESIGN_ID")?.let { id ->
                designId = id
                loadProduct(id, null)
            }
        }
    }

    /**
     * Opens the pincode editor as a bottom sheet. It does nothing while the delivery progress
     * indicator is showing, i.e. between showLoading and the delivery result.
     */
    fun showPincodeDialog() {
        if (binding.mGalleryBinding.deliveryLayout.deliveryProgress.isShown) {
            return
        }

        val dialogView = layoutInflater.inflate(R.layout.edd_alert, null)
        val dialog = BottomSheetDialog(this)
        val editText = dialogView.findViewById<EditText>(R.id.update_pincode)
        // A null pincode leaves the field empty.
        editText.setText(pincode)
        // Copied to a local so the null check can smart-cast; pincode is a mutable property.
        val currentPincode = pincode
        if (currentPincode != null) {
            editText.setSelection(currentPincode.length)
        }
        val textView = dialogView.findViewById<TextView>(R.id.btn_close)
        dialog.setContentView(dialogView)
        dialog.show()
        // The focus, cancel and close listeners are attached after show(). The close button's
        // listener gets the field, this activity and the dialog.
        editText.onFocusChangeListener = PincodeFocusListener(1, dialog)
        dialog.setOnCancelListener(DialogCancelListener(editText, 0))
        textView.setOnClickListener(ClickActionListener(editText, this, dialog, 2))
    }

    /**
     * Builds the horizontal SEO link strip. An empty SeoLink always comes first, so a map of 2
     * links yields 3 items, and the rest keep the LinkedHashMap's insertion order.
     */
    fun showSeoLinks(seolinksList: LinkedHashMap<String, String>) {
        val seoLinkArray = ArrayList<SeoLink>()
        val emptyLink = SeoLink("", "")
        seoLinkArray.add(0, emptyLink)
        for ((key, value) in seolinksList) {
            val linkModel = SeoLink(key, value)
            seoLinkArray.add(linkModel)
        }
        binding.mBadgeView.seoLinksList.apply {
            setHasFixedSize(true)
            // Orientation 0 is RecyclerView.HORIZONTAL; reverse layout is off.
            layoutManager = LinearLayoutManager(context, 0, false)
            adapter = MultiListAdapter(0, seoLinkArray)
        }
    }

    /**
     * Returns at once without a product. It builds the customization key from the product's stone,
     * purity, metal and solitaire fields, finds that customization in eddDetails, and shows the
     * estimate for the chosen SKU. It then starts the store lookups and rebuilds the size list
     * behind the select-size text.
     */
    fun updateDeliveryInfo() {
        val product = getViewModel().product ?: return
        val customizationKey = getViewModel().buildMetalDescription(
            product.diamondStoneType,
            product.goldPurity,
            product.metal,
            product.solitaireTotalCarat,
            product.solitaireClarity,
            product.solitaireColor
        )
        var customizationDetails: CustomizationDetails? = null
        val currentEddDetails = eddDetails
        if (currentEddDetails != null) {
            customizationDetails = currentEddDetails.designEddDetails?.get(customizationKey)
        }

        // Products with size options look up their SKU by the selected size; products without them
        // use the fixed key "00".
        if (getViewModel().getSizeOptions() != null) {
            var skuDetails: SkuDetails? = null
            val sizeSkuCodeMap = customizationDetails?.skuCodeMap
            if (sizeSkuCodeMap != null) {
                // A numeric size key such as 7 becomes "07", matching two-digit skuCodeMap keys.
                val sizeFormatted = String.format("%02d", selectedSize?.key)
                skuDetails = sizeSkuCodeMap[sizeFormatted]
            }
            // Called even when no SKU matched; showDeliveryEstimate then leaves the delivery text
            // as it was.
            showDeliveryEstimate(skuDetails)
        } else {
            var defaultSkuDetails: SkuDetails? = null
            val defaultSkuCodeMap = customizationDetails?.skuCodeMap
            if (defaultSkuCodeMap != null) {
                defaultSkuDetails = defaultSkuCodeMap["00"]
            }
            showDeliveryEstimate(defaultSkuDetails)
        }

        // Runs apart from the SKU choice above, so the store lookups and the size list depend only
        // on eddDetails and the current customization.
        val storeEddDetails = eddDetails
        if (storeEddDetails != null) {
            val designEddDetails = storeEddDetails.designEddDetails
            if (designEddDetails != null) {
                // Only the first customization and its first SKU are read to find the pincode.
                // When that first entry has a null or empty skuCodeMap, no pincode is found.
                if (designEddDetails.entries.iterator().hasNext()) {
                    val firstDeliveryInfo = designEddDetails.entries.iterator().next().value.skuCodeMap?.entries
                        ?.firstOrNull()?.value?.deliveryDateInfo
                    if (firstDeliveryInfo?.pincode != null) {
                        val customizationId = getViewModel().product?.customizationId.toString()
                        val storePincode = firstDeliveryInfo?.pincode.toString()
                        val storeRepository = ProductRepository.getInstance()
                        // Two requests use the same pincode: store details for this pincode and
                        // customization, and the store list for the pincode. For each, the view
                        // model's LiveData is pointed at the repository's LiveData before
                        // observing, so the observer follows the result of this request.
                        storeRepository.apiService.getStoreDetails(storePincode, customizationId)
                            .enqueue(PairRequestCallback(storeRepository, storePincode, customizationId, 3))
                        getViewModel().newStoreResponseLiveData = storeRepository.storeLiveData
                        getViewModel().newStoreResponseLiveData.observe(this, newStoreResponseObserver!!)

                        val storesPincode = firstDeliveryInfo?.pincode.toString()
                        val storesRepository = ProductRepository.getInstance()
                        storesRepository.apiService.getStoresByPincode(storesPincode)
                            .enqueue(SingleRequestCallback(storesRepository, storesPincode, 0))
                        getViewModel().newStoreListResponseLiveData = storesRepository.storesLiveData
                        getViewModel().newStoreListResponseLiveData.observe(this, newStoreListResponseObserver!!)
                    }
                }
                // One entry per SKU of the current customization, in the map's iteration order.
                // The list stays empty when the customization is unknown, but the click listener
                // is still set.
                val productSizes = ArrayList<ProductSizeTemp>()
                if (customizationDetails != null) {
                    val skuCodeMap = customizationDetails.skuCodeMap
                    if (skuCodeMap != null) {
                        for ((key, value) in skuCodeMap) {
                            var displaySize = value.displaySize
                            // A missing display size becomes "" so ProductSizeTemp always gets a
                            // string.
                            if (displaySize == null) {
                                displaySize = ""
                            }
                            productSizes.add(
                                ProductSizeTemp(
                                    key,
                                    displaySize,
                                    getViewModel().formatDeliveryDate(
                                        value.deliveryDateInfo?.expectedDeliveryDate
                                    )
                                )
                            )
                        }
                    }
                }
                binding.mInfoIconAlt.selectSizeText.setOnClickListener(
                    DispatchingClickListener(4, productSizes, this)
                )
            }
        }
    }

    /**
     * Picks a label by calendar day in the default time zone, ignoring the time of day: "Today
     * (MMM day)", "Tomorrow (MMM day)", or "E, MMM," followed by the day. The day text in every
     * case comes from the view model's getDayWithSuffix. Nothing is drawn when the SKU, its
     * delivery info or its date is null. The pincode is still taken whenever delivery info exists.
     */
    fun showDeliveryEstimate(skuDetails: SkuDetails?) {
        val evaluate: String
        val deliveryDateInfo = skuDetails?.deliveryDateInfo
        if (deliveryDateInfo != null) {
            val expectedDeliveryDate = deliveryDateInfo.expectedDeliveryDate
            if (expectedDeliveryDate != null) {
                val currentDate = Date()
                val expectedDate = Date(expectedDeliveryDate)
                // Tomorrow is today plus one calendar day, so the check also crosses month and
                // year ends, e.g. Dec 31 to Jan 1.
                val tomorrow = Calendar.getInstance()
                tomorrow.add(Calendar.DATE, 1)
                val tomorrowDate = tomorrow.time
                if (expectedDate.date == currentDate.date && expectedDate.month == currentDate.month && expectedDate.year == currentDate.year) {
                    evaluate = "Today" + " (" + SimpleDateFormat("MMM").format(expectedDate) + " " + getViewModel().getDayWithSuffix(
                        expectedDate
                    ) + ")"
                } else {
                    if (expectedDate.date == tomorrowDate.date && expectedDate.month == tomorrowDate.month && expectedDate.year == tomorrowDate.year) {
                        evaluate = "Tomorrow" + " (" + SimpleDateFormat("MMM").format(expectedDate) + " " + getViewModel().getDayWithSuffix(
                            expectedDate
                        ) + ")"
                    } else {
                        // For a later date this yields text like "Wed, Mar," and then the day
                        // text.
                        evaluate = SimpleDateFormat("E, MMM,").format(expectedDate) + " " + getViewModel().getDayWithSuffix(
                            expectedDate
                        )
                    }
                }
                // The prefix "Expected Delivery : " is 20 characters, which is why the span below
                // starts at index 20.
                val leftSideEddStaticText = "Expected Delivery : $evaluate"
                val spannable = SpannableString(leftSideEddStaticText)
                // HOUR_OF_DAY runs 0–23, so the check below stops passing at 16:00.
                val currentTime = Calendar.getInstance()
                // The same-day / next-day cut-off hint is only shown until the 16th hour of the day
                if (currentTime.get(Calendar.HOUR_OF_DAY) < 16) {
                    // The label text chosen above is checked again here to choose the hint.
                    if (spannable.contains("Today")) {
                        binding.mGalleryBinding.deliveryLayout.orderBeforeText.setVisibility(View.VISIBLE)
                        binding.mGalleryBinding.deliveryLayout.orderBeforeText.setText("(Order before 4pm for same-day-delivery)")
                    } else if (spannable.contains("Tomorrow")) {
                        binding.mGalleryBinding.deliveryLayout.orderBeforeText.setVisibility(View.VISIBLE)
                        binding.mGalleryBinding.deliveryLayout.orderBeforeText.setText("(Order before 4pm for next-day-delivery)")
                    } else {
                        binding.mGalleryBinding.deliveryLayout.orderBeforeText.setVisibility(View.GONE)
                    }
                } else {
                    binding.mGalleryBinding.deliveryLayout.orderBeforeText.setVisibility(View.GONE)
                }
                val navyColor = ContextCompat.getColor(this, R.color.navy)
                AppHelper.getUtils()
                // Colour everything after the "Expected Delivery : " prefix
                spannable.setSpan(
                    ForegroundColorSpan(navyColor),
                    20, spannable.length, 33
                )
                binding.mGalleryBinding.deliveryLayout.expectedDeliveryText.setText(spannable)
                // The store card is shown only when the date is serviceable and at least one
                // pending store exists; otherwise it is hidden.
                if (getViewModel().isNonServiceableDate(expectedDeliveryDate)) {
                    binding.mRatingView.storeCard.visibility = View.GONE
                } else if (pendingStores.isEmpty()) {
                    binding.mRatingView.storeCard.visibility = View.GONE
                } else {
                    binding.mRatingView.storeCard.visibility = View.VISIBLE
                }
            }
        }
        val pincodeInfo = skuDetails?.deliveryDateInfo
        if (pincodeInfo != null) {
            // The pincode is shown as text and kept in the pincode field for the next dialog.
            val deliveryPincode = pincodeInfo.pincode
            pincode = deliveryPincode.toString()
            binding.mGalleryBinding.deliveryLayout.pincodeText.text = deliveryPincode.toString()
            getViewModel().formatDeliveryDate(skuDetails?.deliveryDateInfo?.expectedDeliveryDate)
        }
    }

    /**
     * designId must parse as an Int, or the method returns without loading anything or showing the
     * loader. "1234" loads; "12a", "" or a number past Int range such as "99999999999" do nothing.
     */
    fun loadProduct(designId: String, sku: String?) {
        try {
            designId.toInt()
        } catch (e: Exception) {
            return
        }

        getViewModel().getProductDetails()

        // Four requests go out for this design: product, remaining count, similar designs and
        // matching design. Each one's LiveData is handed to the view model right after the request
        // is enqueued.
        val productRepository = ProductRepository.getInstance()
        productRepository.productApi.getProduct(designId, sku, null, null)
            .enqueue(PairRequestCallback(productRepository, designId, sku, 0))
        getViewModel().productLiveData = productRepository.productLiveData

        val countRepository = ProductRepository.getInstance()
        countRepository.apiService.getRemainingCount(designId)
            .enqueue(CountCallback(2, countRepository, designId))
        getViewModel().remainingCountLiveData = countRepository.remainingCountLiveData

        val similarRepository = ProductRepository.getInstance()
        similarRepository.apiService.getSimilarDesigns(designId)
            .enqueue(SingleRequestCallback(similarRepository, designId, 1))
        getViewModel().similarDesignsLiveData = similarRepository.similarDesignsLiveData

        val matchingRepository = ProductRepository.getInstance()
        matchingRepository.apiService.getMatchingDesign(designId)
            .enqueue(SingleRequestCallback(matchingRepository, designId, 2))
        getViewModel().matchingDesignLiveData = matchingRepository.matchingDesignLiveData

        // The delivery area is put into its loading state before the price fetch and before the
        // observers are attached.
        showLoading()
        getViewModel().fetchDesignPrice(designId, "", null, null)
        val actionBar = supportActionBar
        // Needs a support action bar; without one the !! throws.
        actionBar!!.setTitle("")
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.show()
        actionBar.setElevation(4.0f)
        if (databaseHelper == null) {
            databaseHelper =
                OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
        }
        // setOnClickListener replaces any earlier listener, so assigning these on every load does
        // not stack handlers.
        binding.mGalleryBinding.deliveryLayout.changePincodeView
            .setOnClickListener(ProductDetailClickListener(this, 0))
        binding.mGalleryBinding.deliveryLayout.pincodeText
            .setOnClickListener(ProductDetailClickListener(this, 1))
        binding.mSubtitleView.primaryText
            .setOnClickListener(ProductDetailClickListener(this, 2))
        binding.mInfoIcon.firstIcon
            .setOnClickListener(ProductDetailClickListener(this, 3))
        binding.mInfoIcon.secondIcon
            .setOnClickListener(ProductDetailClickListener(this, 4))
        binding.mGalleryBinding.sdVideoText
            .setOnClickListener(ProductDetailClickListener(this, 5))
        binding.mSubtitleView.secondaryText
            .setOnClickListener(ProductDetailClickListener(this, 6))
        binding.mScrollView
            .setOnScrollChangeListener(ProductDetailUpdater(this))
        binding.mHeaderLayout.setOnClickListener(
            ProductDetailClickListener(
                this,
                7
            )
        )
        binding.mContentLayout.setOnClickListener(
            ProductDetailClickListener(
                this,
                8
            )
        )
        // Old registrations are removed before new ones are added, so a second load, after a new
        // intent or the restart reload, does not deliver each update twice.
        getViewModel().loadingState.removeObservers(this)
        getViewModel().designPrice?.removeObservers(this)
        getViewModel().detailsLiveData?.removeObservers(this)
        getViewModel().productLiveData.removeObservers(this)
        userContextObserver?.let { observer ->
            getViewModel().userContext.removeObserver(observer)
        }
        getViewModel().loadingState
            .observe(this, CertificateTabListener(LoadingStateHandler(this, 0)))
        // Fresh observer objects are created on every load; those registered here replace the
        // instances removed above.
        productObserver = ProductDetailObserver(this, 0)
        sizeObserver = ProductDetailObserver(this, 2)
        skuObserver = ProductDetailObserver(this, 3)
        cartObserver = ProductDetailObserver(this, 4)
        newStoreResponseObserver = ProductDetailObserver(this, 5)
        newStoreListResponseObserver = ProductDetailObserver(this, 6)
        extraObserver = ProductDetailObserver(this, 7)
        qObserver = VideoInfoListener()
        getViewModel().designPrice?.observe(this, extraObserver!!)
        getViewModel().detailsLiveData?.observe(this, qObserver!!)
        getViewModel().productLiveData.observe(this, productObserver!!)
        designObserver = ProductDetailObserver(this, 9)
        userContextObserver = ProductDetailObserver(this, 1)
        getViewModel().userContextLiveData
            .observe(this, userContextObserver!!)
    }

    /**
     * Builds the four promise cards once; later calls do nothing because promiseAdapter is then
     * set. The cards always come in this order: refund, exchange, certification, designs. With a
     * two-column grid that makes two rows.
     */
    fun setupPromises() {
        if (promiseAdapter == null) {
            val viewModel = getViewModel()
            val promises = ArrayList<PromiseModel>()

            // Drawables are loaded from the application context held by the view model.
            promises.add(
                PromiseModel(
                    ContextCompat.getDrawable(
                        viewModel.getApplication<Application>(),
                        R.drawable.ic_100refund
                    ),
                    "100% REFUND",
                    "Return within 30 Days of Delivery",
                    "You can return the product within 30 days from the date of delivery if you are not satisfied with the product or " +
                            "if it doesn\u2019t fit you. Your return shipping charges are free and you get 100% refund to your bank account or you may choose to make another purchase.",
                    null
                )
            )
            promises.add(
                PromiseModel(
                    ContextCompat.getDrawable(
                        viewModel.getApplication<Application>(),
                        R.drawable.ic_lifetime_exchange
                    ),
                    "LIFETIME EXCHANGE & BUYBACK",
                    "Exchange for current value or get Cash",
                    "The product purchased on Lumina can be exchanged on Lumina anytime if you don\u2019t need it anymore. Its value will be determined based on product specifications and the current price listed on our website with deductions towards making charges. This value can be used to buy any other product on Lumina.",
                    null
                )
            )
            promises.add(
                PromiseModel(
                    ContextCompat.getDrawable(
                        viewModel.getApplication<Application>(),
                        R.drawable.ic_certified_jewelry
                    ),
                    "100% CERTIFIED JEWELLERY",
                    "BIS Hallmark, IGI, SGL, GIA, HKD",
                    "Every piece you get is fully checked for quality and authenticity by reputed agencies:",
                    ArrayList(
                        listOf(
                            "GOLD certified with BIS Hallmark.",
                            "DIAMOND certificate of authenticity from IGI, SGL and HKD.",
                            "SOLITAIRES carry a certificate of authenticity from GIA and IGI."
                        )
                    )
                )
            )
            promises.add(
                PromiseModel(
                    ContextCompat.getDrawable(
                        viewModel.getApplication<Application>(),
                        R.drawable.ic_designer
                    ),
                    "EXCLUSIVE DESIGNS",
                    "6000+ Designs by award winning designers",
                    "Our in-house award-winning design team pays great attention to detail to make each piece a symbol of perfection. Our designs are stylish, modern and contemporary and we have a design to suit every mood, budget and occasion.",
                    null
                )
            )
            promiseAdapter = MultiListAdapter(5, promises)
            binding.mPromiseView.promiseList.layoutManager = GridLayoutManager(this, 2)
            val context: Context = binding.mPromiseView.promiseList.context
            // Orientation 1 is vertical, so the decoration draws a line between rows.
            val mDividerItemDecoration = DividerItemDecoration(context, 1)
            val divider = ContextCompat.getDrawable(this, R.drawable.background_white_line)!!
            if (divider == null) {
                throw IllegalArgumentException("Drawable cannot be null.")
            }
            mDividerItemDecoration.setDrawable(divider)
            binding.mPromiseView.promiseList.addItemDecoration(mDividerItemDecoration)
            binding.mPromiseView.promiseList.adapter = promiseAdapter
            // With nested scrolling off, the list moves with the enclosing scroll view instead of
            // scrolling by itself.
            binding.mPromiseView.promiseList.isNestedScrollingEnabled = false
            binding.mPromiseView.knowMoreText.setOnClickListener(ProductDetailClickListener(this, 17))
        }
    }

    /**
     * Puts the delivery area into its loading state: progress on, pincode text reset to "Pincode",
     * and details and store group hidden. While the progress is shown, showPincodeDialog refuses
     * to open.
     */
    fun showLoading() {
        binding.mGalleryBinding.deliveryLayout.deliveryProgress.visibility = View.VISIBLE
        binding.mGalleryBinding.deliveryLayout.deliveryLoader.visibility = View.VISIBLE
        binding.mGalleryBinding.deliveryLayout.pincodeText.text = "Pincode"
        binding.mGalleryBinding.deliveryLayout.deliveryDetails.visibility = View.GONE
        binding.mGalleryBinding.deliveryLayout.storeGroup
            .visibility = View.GONE

        if (!this.isLoading) {
            binding.mGalleryBinding.deliveryLayout.locationIcon
                .visibility = View.VISIBLE
            binding.mGalleryBinding.deliveryLayout.locationLabel.visibility = View.VISIBLE
        }
    }

    fun showDimensionInfo(dimensionName: String?) {
        // The name is formatted into the string resource; a null name appears as "null".
        val message = getString(R.string.info_dimension, dimensionName)
        val builder = AlertDialog.Builder(this)
        val params = builder
        params.setMessage(message)
        builder.setPositiveButton("Ok", DialogDismissListener(2))
        val dialog = builder.create()
        dialog.show()
    }

    fun showSnackbar(message: String) {
        val snackbar =
            Snackbar.make(findViewById<View>(android.R.id.content), message, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        // The cast throws if the snackbar has no view with this id.
        val textView =
            snackbarView.findViewById<View>(com.freshchat.consumer.sdk.R.id.snackbar_text) as TextView
        // -1 is the ARGB int for opaque white.
        textView.setTextColor(-1)
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.bs_orange))
        textView.text = message
        snackbar.show()
    }

    /**
     * A request code of 20001 with RESULT_OK shows the loader and asks once for a high-accuracy
     * fix, with no cancellation token; the result goes to a ProductDetailUpdater. Any other result
     * for 20001 does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            20001 -> {
                if (resultCode == RESULT_OK) {
                    showLoading()
                    // Request a single location update
                    val updater = ProductDetailUpdater(this)
                    LocationServices.getFusedLocationProviderClient(this)
                        .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                        .addOnSuccessListener(updater)
                }
            }

            16061 -> {
                val perms = arrayOf("android.permission.ACCESS_FINE_LOCATION")
                // Below API 23, permissions are granted at install time, so this branch counts
                // them as held.
                val havePermissions: Boolean =
                    if (Build.VERSION.SDK_INT < 23) {
                        Log.w(
                            "EasyPermissions",
                            "hasPermissions: API version < M, returning true by default"
                        )
                        true
                    } else {
                        // 0 is PackageManager.PERMISSION_GRANTED.
                        ContextCompat.checkSelfPermission(this, perms[0]) == 0
                    }

                if (havePermissions) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "Permission not Granted", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * After a deep-link launch it starts HomeActivity before finishing; any other launch just
     * finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (intent != null && intent.action == Intent.ACTION_VIEW && intent.data != null) {
            this.startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    /**
     * binding is set before handleIntent because loadProduct and showLoading write to the bound
     * views.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail)
        handleIntent(intent)

        val toolbar = binding.mToolbar
        toolbar.backContainer
            .setOnClickListener(ProductDetailClickListener(this, 15))
        toolbar.cartContainer
            .setOnClickListener(ProductDetailClickListener(this, 16))
        binding.mSpecsView.specsLayout.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_product, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Removes the product, price and details observers and clears the view model's product,
     * storeList and cartItems. It then releases the database helper taken in loadProduct.
     */
    override fun onDestroy() {
        super.onDestroy()

        productObserver?.let { observer ->
            getViewModel().productLiveData.removeObserver(observer)
        }

        extraObserver?.let { observer ->
            getViewModel().designPrice?.removeObserver(observer)
        }

        qObserver?.let { observer ->
            getViewModel().detailsLiveData?.removeObserver(observer)
        }

        getViewModel().storeList = null
        getViewModel().product = null
        getViewModel().cartItems = null

        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper()
            databaseHelper = null
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        view?.id
    }


    /**
     * The activity's own intent is not replaced, so the deep-link checks in onBackPressed and the
     * home item still see the intent that started it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The more item toggles mMoreLayout and then falls through to super's result. The shopping bag
     * and home items return true. Home behaves like back: after a deep link it opens HomeActivity
     * first.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        if (itemId == R.id._menu_more) {
            if (isDetailsVisible) {
                binding.mMoreLayout.visibility = View.GONE
                isDetailsVisible = false
            } else {
                binding.mMoreLayout.visibility = View.VISIBLE
                isDetailsVisible = true
            }
        } else if (itemId == R.id._menu_shopping_bag) {
            // Handle menu shopping bag click
            this.startActivity(Intent(this, ShoppingBagUserCartActivity::class.java))
            return true
        } else if (itemId == android.R.id.home) {
            if (intent != null && intent.action == Intent.ACTION_VIEW && intent.data != null) {
                this.startActivity(Intent(this, HomeActivity::class.java))
                finish()
            } else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each result is also passed on with this activity to PermissionHelper.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    /**
     * The observer removals and the clearing of the view model run at once. Only the
     * ReloadRunnable is posted, on the main looper, one second later.
     */
    override fun onRestart() {
        super.onRestart()


        Handler(Looper.getMainLooper()).apply {
            productObserver?.let { observer ->
                getViewModel().productLiveData.removeObserver(observer)
            }
            extraObserver?.let { observer ->
                getViewModel().designPrice?.removeObserver(observer)
            }
            qObserver?.let { observer ->
                getViewModel().detailsLiveData?.removeObserver(observer)
            }
            getViewModel().storeList = null
            getViewModel().product = null
            getViewModel().cartItems = null

            val runnable = ReloadRunnable(this@ProductDetailActivity, 0)
            postDelayed(runnable, 1000L)
        }

    }

    override fun onResume() {
        super.onResume()
        // Rebinds every visible item of the section adapter on each resume, once the adapter
        // exists.
        if (recyclerAdapter != null) {
            recyclerAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        @JvmField var lastProductCode: String = ""
    }

    /**
     * This and the two methods after it each open CommonWebViewActivity with a fixed page address
     * in EXTRA_DATA_COMMON_WV. They differ only by the page and the section it points to.
     */
    fun openCertificationInCommonWebView(view: View) {
        val intent = Intent(this, CommonWebViewActivity::class.java)
        intent.putExtra(
            URLConstants.EXTRA_DATA_COMMON_WV,
            "https://www.lumina.example/certifications-app.html"
        )
        startActivity(intent)
    }

    fun openLifeTimeExchangeInCommonWebView(view: View) {
        val intent = Intent(this, CommonWebViewActivity::class.java)
        intent.putExtra(
            URLConstants.EXTRA_DATA_COMMON_WV,
            "https://www.lumina.example/shipping-return-app.html#lifetime-exchange"
        )
        startActivity(intent)
    }

    fun openThirtyDayReturnInCommonWebView(view: View) {
        val intent = Intent(this, CommonWebViewActivity::class.java)
        intent.putExtra(
            URLConstants.EXTRA_DATA_COMMON_WV,
            "https://www.lumina.example/shipping-return-app.html#30-day-return"
        )
        startActivity(intent)
    }

    /** The thumbnail strip's adapter under the name the page's observers and pager use. */
    var productThumbnailAdapter: ThumbnailAdapter
        get() = imageAdapter!!
        set(value) {
            // Writing here sets imageAdapter. Reading through the getter throws while imageAdapter
            // is still null.
            imageAdapter = value
        }

    /** The store locator sheet (pageHelper) under the name the delivery card's store link uses. */
    val helper: StoreLocatorBottomSheetFragment
        get() = pageHelper
}
