/*
 * Backs the product page: turns the held Product into display text (metal and title labels, detail
 * rows, a price breakup, delivery date labels) and starts the page's network requests. Each
 * request method enqueues a Retrofit call on a service of the shared ProductViewModel singleton,
 * then points one of this class's LiveData fields at the LiveData its callback fills. So each must
 * run before the page observes that field, and the lateinit ones throw if read first. The label
 * and price methods read product, which the page sets beforehand. onCleared gives the singleton
 * and CustomizationRepository fresh LiveData so later pages start from empty results.
 */
package app.productpage

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.a1_2
import app.util2.AppHelper
import app.viewmodel.CustomisedProductCallback
import app.viewmodel.CustomizationRepository
import app.viewmodel.ProductEddCallback
import app.viewmodel.ProductViewModel
import com.tellabex.android.R
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.repository.product.model.CommonApiResponse
import com.tellabex.android.repository.product.model.CustomisedProductModel
import com.tellabex.android.repository.product.model.CustomizationIdVsCustomizationDetailsForEDD
import com.tellabex.android.repository.product.model.CustomizationOptions
import com.tellabex.android.repository.product.model.NewStoreListResponse
import com.tellabex.android.repository.product.model.PriceBreakupModel
import com.tellabex.android.repository.product.model.Product
import com.tellabex.android.repository.product.model.ProductDetail
import com.webengage.sdk.android.WebEngage
import retrofit2.Callback
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ProductPageViewModel(application: Application) : AndroidViewModel(application) {

    val loadingState = MutableLiveData<Any>()

    /**
     * Assigned by fetchCustomization to the same object as productLiveData; reading it before that
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var customizationLiveData: LiveData<*>
    var deliveryLiveData: LiveData<*>? = null
    /**
     * Assigned by addToCart2 to the singleton's addToCartResult, so the page has to call
     * addToCart2 before reading it.
     */
    lateinit var addToCartStatus: LiveData<*>
    var priceLiveData: LiveData<*>? = null
    var wishlistLiveData: LiveData<*>? = null
    var stockLiveData: LiveData<*>? = null
    var bagLiveData: LiveData<*>? = null
    var designLiveData: LiveData<*>? = null
    var detailLiveData: LiveData<*>? = null
    var sizeLiveData: LiveData<*>? = null
    var errorLiveData: LiveData<*>? = null
    /**
     * Assigned by fetchUserContext to userContextAnswers, so every fetch reuses one LiveData for
     * this page.
     */
    lateinit var userContext: LiveData<*>
    /**
     * Compared by key in getSizeOptions and reset to null in onCleared.
     */
    var selectedSize: CustomizationOptions.Size? = null

    @JvmField var product: Product? = null
    /**
     * Points at the singleton's eddResult once fetchDesignPrice has run; null until then.
     */
    var designPrice: MutableLiveData<*>? = null
    var detailsLiveData: MutableLiveData<*>? =null
    var customizationDetailsForEdd: CustomizationIdVsCustomizationDetailsForEDD? = null
    var storeList: NewStoreListResponse? = null
    var cartItems: ArrayList<*>? = null

    // The product page swaps these for the repositories' LiveData before observing them.
    lateinit var productLiveData: LiveData<*>
    lateinit var remainingCountLiveData: LiveData<*>
    lateinit var similarDesignsLiveData: LiveData<*>
    lateinit var matchingDesignLiveData: LiveData<*>
    lateinit var newStoreResponseLiveData: LiveData<*>
    lateinit var newStoreListResponseLiveData: LiveData<*>
    lateinit var mIsAddedToCartLiveData: LiveData<*>
    lateinit var mIsAddedToWishlistLiveData: LiveData<*>
    lateinit var mIsRemovedFromWishlistLiveData: LiveData<*>
    lateinit var mIsAddedToTah: LiveData<*>
    // The page observes the user context it asks the shop for when it loads a design.
    val userContextLiveData: LiveData<*> get() { fetchUserContext(); return userContext }

    /**
     * Checks run in the listed order, case-insensitively, and the first contained word wins, so
     * "Chain Necklace" gives "Chain"; a type naming none of the five gives null.
     */
    fun getCategoryLabel(categoryType: String): String? {
        return when {
            categoryType.contains("Ring", true) -> "Ring"
            categoryType.contains("Bangle", true) -> "Bangle"
            categoryType.contains("Bracelet", true) -> "Bracelet"
            categoryType.contains("Chain", true) -> "Chain"
            categoryType.contains("Necklace", true) -> "Necklace"
            else -> {
                null
            }
        }
    }

    /**
     * Puts the purity before the metal and inserts "Yellow" only for gold in any case: "18K" with
     * "Gold" gives "18K Yellow Gold", with "Platinum" gives "18K Platinum". Without a metal the
     * purity alone is returned, and with neither the result is empty.
     */
    fun getMetalLabel(): String {
        val metal = product?.goldPurity ?: ""
        val name = product?.metal?.let {
            if (it.equals("gold",true))
                "$metal Yellow $it"
            else
                "$metal $it"
        } ?: metal
        return name

    }

    fun isPlatinum(): Boolean {
        // Case-sensitive: only "Platinum" exactly matches, and a missing product or metal gives
        // false.
        val metal = product?.metal.equals("Platinum")
        return metal == true
    }

    /**
     * True when the product has any diamond stone type set; false with no product.
     */
    fun hasDiamond(): Boolean {
        val diamond = product?.diamondStoneType != null
        return diamond == true
    }

    /**
     * Any solitaire carat value counts; the answer decides which parts buildMetalDescription,
     * getPriceBreakup and getProductDetails include.
     */
    fun hasSolitaire(): Boolean {
        val solitaire = product?.solitaireTotalCarat != null
        return solitaire == true
    }

    /**
     * Appends the weight in brackets when metalWeight is set and uppercases only the first
     * character: "18K Yellow Gold" with 4.5 gives "18K Yellow Gold (4.5 gram)". The result is
     * never null.
     */
    fun getProductTitle(): String? {
        val metalName = getMetalLabel()
        val metalWeight = product?.metalWeight?.let {
            " (${product?.metalWeight} gram)"
        }
        return metalName.plus(metalWeight ?: "").capitalize()
    }

    fun buildMetalDescription(
        karatage: String?, metalColor: String?, metalType: String?,
        shellWeight: String?, platinumColor: String?,
        platinumPurityPercent: String?
    ): String {
        // Platinum in any case returns "950" followed by the karatage argument; the other
        // arguments are ignored.
        val isPlatinum = metalType.equals("platinum", true)
        if (isPlatinum) {
            return "950".plus(karatage ?: "")
        }
        // From here the karatage argument is held in color, while the local karatage shadows the
        // parameter and holds platinumColor.
        val color = karatage ?: ""
        // Drops the last two characters, so "Rose01" becomes "Rose".
        val mediumColor = metalColor?.dropLast(2)
        val karatage = platinumColor ?: ""
        val purity = platinumPurityPercent ?: ""
        val weight = shellWeight?.toDouble()?.let { DecimalFormat("0.00").format(it) } ?: ""
        // A type containing "white" or "rose" maps to that code and everything else to YELLOW;
        // white is checked first.
        val metalColorCode = metalType?.let {
            when {
                it.contains("white", true) -> "WHITE"
                it.contains("rose", true) -> "ROSE"
                else -> "YELLOW"
            }
        }
        // Trace: type "Rose Gold", color "Rose01", karatage "18", shell weight "2.5" and the rest
        // null gives "ROSERose182.50".
        var metalDescription = metalColorCode + mediumColor + color + weight + karatage + purity
        // With a solitaire the karatage argument is left out, so the same inputs give
        // "ROSERose2.50".
        if (hasSolitaire()) {
            metalDescription = metalColorCode + mediumColor + weight + karatage + purity
        }
        return metalDescription
    }

    /**
     * Builds rows in a fixed order: metal, then Diamond, Solitaire and Gemstone when present,
     * Making Charge, an optional Discount, GST and Total. The second PriceBreakupModel argument
     * holds the undiscounted amount only when a discount applies and is null otherwise; the fourth
     * is true only for the Discount row.
     */
    fun getPriceBreakup(): ArrayList<PriceBreakupModel>? {
        val list = ArrayList<PriceBreakupModel>()
        // The metal row is labelled Gold or Platinum when the lower-cased metal contains that
        // word, otherwise Metal, which a null metal also gets.
        val metalVal = product?.metal?.lowercase().let {
            when {
                it?.contains("gold") == true -> "Gold"
                it?.contains("platinum") == true -> "Platinum"
                else -> "Metal"
            }
        }
        val discountAmount = product?.goldSellingPrice ?: ""
        list.add(PriceBreakupModel(metalVal, null, discountAmount, false))
        if (hasDiamond()) {
            var disAmount = product?.diamondSellingPrice
            var amount = product?.diamondPriceAfterDiscount ?: ""
            // A null or empty discounted diamond price means no diamond discount: the row then
            // shows the selling price alone with no undiscounted amount.
            val isDiscountAmount = !product?.diamondPriceAfterDiscount.isNullOrEmpty()
            if (!isDiscountAmount) {
               amount = product?.diamondSellingPrice ?: ""
                disAmount = null
            }
            list.add(PriceBreakupModel("Diamond", disAmount, amount!!, false))
        }
        if (hasSolitaire()) {
            val disAmount = product?.presetSolitaireSellingPrice ?: ""
            list.add(PriceBreakupModel("Solitaire", null, disAmount, false))
        }
        if (product?.gemstonesTypeAndCount != null) {
            val disAmount = product?.coloredStoneSellingPrice ?: ""
            list?.add(PriceBreakupModel("Gemstone", null, disAmount, false))
        }
        var disAmount: String
        var amount: String?
        if (product?.makingChargePriceAfterDiscount == null || product?.makingChargePrice == product?.makingChargePriceAfterDiscount) {
            disAmount = product?.makingChargePrice ?: ""
            amount = null
        } else {
            amount = product?.makingChargePrice
            disAmount = product?.makingChargePriceAfterDiscount ?: ""
        }
        list.add(PriceBreakupModel("Making Charge", amount, disAmount, false))
        // The Discount row needs a non-empty discountValue and a flatDiscountPercent that is
        // either null or above zero.
        if (!(product?.flatDiscountPercent != null && product?.flatDiscountPercent!! <= 0) && product?.discountValue != null &&
            product?.discountValue!!.isNotEmpty()) {
            var makingCharge = AppHelper.getUtils().getUnformattedPrice(product?.discountValue!!).toInt()
            val makingChargeString = AppHelper.getUtils().getUnformattedPrice(product?.makingChargePrice)
            val afterDiscount = AppHelper.getUtils().getUnformattedPrice(product?.makingChargePriceAfterDiscount)
            // When the making charge was itself discounted, that reduction already shows in the
            // Making Charge row and is taken out here: discountValue 5000 with a making charge of
            // 3000 reduced to 2000 gives 5000 - 1000 = 4000, shown as "- " plus the formatted
            // amount.
            if ((product?.makingChargeDiscountValue != null && product?.makingChargeDiscountValue!! > 0)) {
                makingCharge = makingCharge - (makingChargeString.toInt() -  afterDiscount.toInt())
            }
            val diffMakingCharge = "- ".plus(AppHelper.getUtils().formatRupeeAmount(getApplication(), makingCharge))
            list.add(PriceBreakupModel("Discount", null, diffMakingCharge, true))
        }
        // subTotal starts as the parsed discountValue, or 0 when it is missing, and then loses
        // whichever reduction already has its own row.
        var subTotal = 0
        product?.discountValue?.let {
            subTotal = AppHelper.getUtils().getUnformattedPrice(it).toInt()
        }
        val diff = product?.makingChargeDiscountValue
        val makingCharge = AppHelper.getUtils().getUnformattedPrice(product?.makingChargePrice).toInt()
        val afterDiscount = AppHelper.getUtils().getUnformattedPrice(product?.makingChargePriceAfterDiscount).toInt()
        val totalDiamond = product?.discountOnDiamondPriceValue
        val percent =  product?.flatDiscountPercent
        var gst = AppHelper.getUtils().getUnformattedPrice(product?.gstPrice).toInt()
        // With a non-zero discount, makingChargeDiscountValue must be non-null, and when it is not
        // above zero discountOnDiamondPriceValue must be non-null too, or the !! throws
        // NullPointerException. The making-charge reduction takes precedence over the diamond one.
        if (subTotal != 0) {
            if (diff!! > 0) {
                subTotal = subTotal - (makingCharge - afterDiscount)
            } else if (totalDiamond!! > 0) {
                val diamondPrice = AppHelper.getUtils().getUnformattedPrice(product?.diamondSellingPrice).toInt()
                val after =
                    diamondPrice -  AppHelper.getUtils().getUnformattedPrice(product?.diamondPriceAfterDiscount).toInt()
                subTotal -= after
            }
        }
        // Without a flat discount the discount is taken off the GST shown
        if (percent == null || percent <= 0) {
           // Example: GST 1500, discountValue 1000 and a diamond of 10000 reduced to 9800 with no
           // making-charge discount give subTotal 800 and a GST row of 700.
           gst -=subTotal
        }
        val gstValue = AppHelper.getUtils().formatRupeeAmount(getApplication(), gst)
        list.add(PriceBreakupModel("GST", null, gstValue, false))
        val isDiscountAmount = !product?.discountValue.isNullOrEmpty()
        // The usual price is carried on the Total row only when a discount value exists.
        val totalUsualPrice = if (isDiscountAmount) {
            product?.price
        } else {
            null
        }
        // discountedPrice must be set, or !! throws NullPointerException.
        list.add(PriceBreakupModel("Total", totalUsualPrice, product?.discountedPrice!!, false))
        return list
    }

    /**
     * Builds detail rows in order: metal (always present, since getProductTitle never yields
     * null), diamonds, solitaires, coloured stones and product weight, each of the later ones only
     * when its data is present.
     */
    fun getProductDetails(): ArrayList<ProductDetail>? {
        val list = ArrayList<ProductDetail>()
        val productTitle = getProductTitle()

        productTitle?.let {

            val metalTitle = getMetalLabel()
            val weight = product?.metalWeight?.let { "${product?.metalWeight} gram" } ?: ""
            // The label depends on isPlatinum alone; every other metal is labelled Gold Weight.
            val label = if (isPlatinum()) "Platinum Weight" else "Gold Weight"
            list.add(
                ProductDetail(
                    ContextCompat.getDrawable(getApplication<Application>(), R.drawable.ic_goldmine),
                    metalTitle,
                    weight,
                    label, true
                )
            )
        }

        if (hasDiamond()) {
            // Count and quality join as "12 VS Diamonds"; a count of 1 gives the singular, while a
            // count of 0 or none drops the number but keeps the plural.
            val diamondCount = product?.totalDiamonds ?: 0
            val numberOfDiamond = if (diamondCount > 0) "$diamondCount " else ""
            val quality = product?.diamondStoneType?.let {"$numberOfDiamond$it "}?:numberOfDiamond
            val typeOfDiamond = if (diamondCount == 1) "Diamond" else "Diamonds"
            val diamondText = "$quality$typeOfDiamond"
            val diamondWeight = product?.diamondCarat?.let { "${product?.diamondCarat} Ct" } ?: ""
            list.add(
                ProductDetail(
                    ContextCompat.getDrawable(getApplication<Application>(), R.drawable.ic_diamond),
                    diamondText,
                    diamondWeight,
                    "Diamond Weight",
                    true
                )
            )
        }
        if (hasSolitaire()) {
            // Same pattern using clarity and stone count, so 1 and "VVS1" give "1 VVS1 Solitaire";
            // the row reuses the Diamond Weight label.
            val solitaireCount = product?.solitaireTotalNoOfStones ?: 0
            val numberOfSolitaire = if (solitaireCount > 0) "$solitaireCount " else ""
            val quality = product?.solitaireClarity?.let {"$numberOfSolitaire$it "}?:numberOfSolitaire
            val typeOfSolitaire = if (solitaireCount == 1) "Solitaire" else "Solitaires"
            val diamondText = "$quality$typeOfSolitaire"
            val solitaireWeight =
                product?.solitaireTotalCarat?.let { "${product?.solitaireTotalCarat} Ct" } ?: ""
            list.add(
                ProductDetail(
                    ContextCompat.getDrawable(getApplication<Application>(), R.drawable.ic_solitaire),
                    diamondText,
                    solitaireWeight,
                    "Diamond Weight",
                    true
                )
            )
        }
        if (product?.gemstonesTypeAndCount != null) {
            // Each entry with both count and type adds a line such as "2 Ruby"; entries missing
            // either are skipped, and trim removes the final line break, leaving empty text when
            // none qualify.
            var colouredStones = ""
            product?.gemstonesTypeAndCount?.forEach {
                if (it.count != null && it.type != null) {
                    colouredStones =
                        "${colouredStones}${it.count} ${it.type}\n"
                }
            }
            list.add(
                ProductDetail(
                    ContextCompat.getDrawable(getApplication<Application>(), R.drawable.ic_stone),
                    null,
                    colouredStones.trim(),
                    null,
                    false
                )
            )
        }
        // The product weight row, with no icon, is shown only when there are no coloured stones.
        if (product?.productWeight != null && product?.gemstonesTypeAndCount == null) {
            val weight = product?.productWeight.toString() + " gram"
            list.add(
                ProductDetail(null, null, weight, "Product Weight", true)
            )
        }
        return list
    }

    /**
     * Returns the product's size list on both paths; a key match with selectedSize only ends the
     * loop early. Null when there is no product or no customization options.
     */
    fun getSizeOptions(): List<CustomizationOptions.Size>? {
        product?.customizationOptions?.size?.forEach {
            if(selectedSize?.key == it.key) return product?.customizationOptions?.size
        }
        return product?.customizationOptions?.size
    }

/**
 * Sends the WebEngage "Added To Cart" event first and then enqueues the cart request, so the event
 * is tracked whether or not the request succeeds; addToCartStatus is pointed at the singleton's
 * result afterwards.
 */
fun addToCart2(productCode: String, size: String?) {
    val analytics = WebEngage.get().analytics()
    val eventAndAttribute: MutableMap<String, Any> = HashMap()
    eventAndAttribute["Page Name"] = "Product Page"
    eventAndAttribute["Currency"] = "INR"
    eventAndAttribute["Quantity"] = 1
    product?.designId?.let {
        eventAndAttribute["Product Id"] = product?.designId.toString()
    }
    product?.designName?.let {
        eventAndAttribute["Product Name"] = it
    }
    product?.categoryType?.let {
        eventAndAttribute["Category Name"] = it
    }
    product?.price?.let {
        val price = it
            .replace(",", "")
            .replace("₹", "")
            .replace(" ", "")
        eventAndAttribute["Price"] = price.toDouble()
        // Retail Price holds the discounted price and Discount the difference: 12500 and 11000
        // give 1500.0.
        product?.discountedPrice?.let { discountedPrice ->
            val discount = discountedPrice
                .replace(",", "")
                .replace("₹", "")
                .replace(" ", "")
            eventAndAttribute["Retail Price"] = discount.toDouble()
            eventAndAttribute["Discount"] = (price.toDouble() - discount.toDouble())
        }
    }
    product?.size?.let {
        eventAndAttribute["Size"] = product?.size.toString()
    }
    product?.metal?.let {
        eventAndAttribute["Color"] = product?.metal!!
    }
    // first() throws NoSuchElementException when carouselSeq is an empty list; a null list or URL
    // just omits Image.
    val url = product?.mediaItems?.carouselSeq?.first()?.urlMap?.medium
    url?.let {
        eventAndAttribute["Image"] = product?.mediaItems?.carouselSeq?.first()?.urlMap?.medium!!
    }
    // Read from the SharedPreferenceHandler singleton at call time.
    eventAndAttribute["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn()
    analytics.track("Added To Cart", eventAndAttribute)

    val viewModel = ProductViewModel.getInstance()
    viewModel.productService.addToCart(productCode, size)
        .enqueue(ProductEddCallback(viewModel, productCode, size, 1) as Callback<CommonApiResponse>)
    addToCartStatus = viewModel.addToCartResult
}

/**
 * Requests the product for the chosen options; CustomisedProductCallback writes into
 * productLiveData, which must already be assigned and be a MutableLiveData, or the access or cast
 * throws.
 */
fun fetchCustomization(
        designId: Int,
        metalColor: String?,
        metalKaratage: String?,
        diamondType: String?,
        solitaireCarat: Float?,
        solitaireClarity: String?,
        solitaireColor: String?,
        solitaireQuality: String?,
        size: Int?
    ) {
        val viewModel = ProductViewModel.getInstance()
        viewModel.customizationService.getProductCustomization(
            designId, metalColor, metalKaratage,
            diamondType, solitaireCarat, solitaireClarity, solitaireColor, solitaireQuality, size
        ).enqueue(
            CustomisedProductCallback(
                productLiveData as MutableLiveData<*>, designId, metalColor, metalKaratage,
                diamondType, solitaireCarat, solitaireClarity, solitaireColor, solitaireQuality, size, 0
            ) as Callback<Product>
        )
        // The customised product goes into the page's product LiveData, whose observer merges it
        // into the product shown.
        customizationLiveData = productLiveData
    }

    /**
     * Parses with the Date(String) constructor, which throws IllegalArgumentException on text it
     * cannot read. The cutoff is now plus three days, time of day included, so midnight three days
     * ahead passes while four days ahead does not; past dates also pass, and null gives false.
     */
    fun isDeliverableSoon(date:String?): Boolean {
        var isDeliverable = false
        date?.let {
            val c = Calendar.getInstance()
            val today = Date()
            c.time = today
            c.add(Calendar.DATE, 3)
            val endDeliveryDate = c.time
            val eddDate = Date(date)
            val isSoon = eddDate <= endDeliveryDate
            if (isSoon) {
                isDeliverable = true
            }
        }
        return isDeliverable
    }

    /** A delivery date that is not soon (see isDeliverableSoon): the store card is not offered for it. */
    fun isNonServiceableDate(date: String?): Boolean = !isDeliverableSoon(date)

    /**
     * Compares day of month, month and year in the default time zone: today gives "Today",
     * tomorrow "Tomorrow", anything else the abbreviated weekday, abbreviated month and two-digit
     * day in the default locale, separated by commas. Null gives an empty string; unreadable text
     * throws from Date(String).
     */
    fun formatDeliveryDate(eddDate:String?): String {
        var deliveryDate = ""
        eddDate?.let {
            val today = Date()
            val eddDate = Date(eddDate)
            val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time
            if(eddDate.date == today.date && eddDate.month == today.month && eddDate.year == today.year){
                deliveryDate = "Today"
            } else if (eddDate.date == tomorrow.date && eddDate.month == tomorrow.month && eddDate.year == tomorrow.year) {
                deliveryDate = "Tomorrow"
            } else {
                val format = SimpleDateFormat("E, MMM, dd")
                deliveryDate = format.format(eddDate)
            }
        }
        return deliveryDate
    }

    /**
     * Day of month with an English ordinal suffix: 11 to 13 always take "th", otherwise the last
     * digit picks it, so 1 gives "1st", 22 "22nd" and 12 "12th"; the leading zero from "dd" is
     * trimmed.
     */
    fun getDayWithSuffix(date: Date) : String {
        val simpleDateFormat = SimpleDateFormat("dd")
        val dd = simpleDateFormat.format(date)
        val ddInt = dd.toInt()
        return if (ddInt in 11..13) {
            "${simpleDateFormat.format(date).trimStart('0')}th"
        } else when (ddInt % 10) {
            1 -> "${simpleDateFormat.format(date).trimStart('0')}st"
            2 -> "${simpleDateFormat.format(date).trimStart('0')}nd"
            3 -> "${simpleDateFormat.format(date).trimStart('0')}rd"
            else -> "${simpleDateFormat.format(date).trimStart('0')}th"
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Reset the shared results held by the repositories
        val viewModel = ProductViewModel.getInstance()
        // A LiveData hands its last value to each new observer, so fresh instances keep later
        // observers from receiving this page's product, price, delivery, cart or size results.
        viewModel.customisedProduct = MutableLiveData<Any>()
        viewModel.productResult = MutableLiveData<Any>()
        viewModel.deliveryResult = MutableLiveData<Any>()
        viewModel.priceResult = MutableLiveData<Any>()
        viewModel.eddResult = MutableLiveData<Any>()
        viewModel.addToCartResult = MutableLiveData<Any>()
        viewModel.storeResult = MutableLiveData<Any>()
        viewModel.cartResult = MutableLiveData<Any>()
        viewModel.sizeResult = MutableLiveData<Any>()
        val customizationRepository = CustomizationRepository.getInstance()
        customizationRepository.customizationResult = MutableLiveData()
        selectedSize = null
    }

    /**
     * Asks the delivery-date endpoint for a design at the given karat, carat and quantity; the
     * callback fills the singleton's eddResult, which designPrice is then pointed at for the page
     * to observe.
     */
    fun fetchDesignPrice(
        designId: String,
        karat: String?,
        carat: Double?,
        quantity: Double?
    ) {
        val viewModel = ProductViewModel.getInstance()
        viewModel.productService.getDeliveryDateForDesign(
            karat,
            designId,
            carat,
            quantity
        ).enqueue(ProductEddCallback(viewModel, karat, designId, 2) as Callback<CustomizationIdVsCustomizationDetailsForEDD>)
        designPrice = viewModel.eddResult
    }

    // This page's user context: each fetch answers into it, so the page never sees another page's.
    private val userContextAnswers = MutableLiveData<Any?>()

    /**
     * Each call, including each read of userContextLiveData, starts a new request whose answer
     * lands in userContextAnswers.
     */
    fun fetchUserContext() {
        val viewModel = ProductViewModel.getInstance()
        viewModel.productService.getUserContext().enqueue(a1_2(4, userContextAnswers))
        userContext = userContextAnswers
    }

    // The customise sheet's request: the price of the chosen options, observed through
    // customisedLiveData (a new one for every call, so the sheet sees only this call's answer).
    lateinit var customisedLiveData: LiveData<CustomisedProductModel>

    fun customisedProduct(
        designId: Int,
        metalColor: String?,
        metalKaratage: String?,
        diamondType: String?,
        solitaireCarat: Float?,
        solitaireClarity: String?,
        solitaireColor: String?,
        solitaireQuality: String?,
        size: Int?
    ) {
        val answer = MutableLiveData<CustomisedProductModel>()
        // Unlike fetchCustomization, this calls getCustomisedProduct and writes to a LiveData
        // local to the call, leaving productLiveData untouched.
        ProductViewModel.getInstance().customizationService.getCustomisedProduct(
            designId, metalColor, metalKaratage,
            diamondType, solitaireCarat, solitaireClarity, solitaireColor, solitaireQuality, size
        ).enqueue(
            CustomisedProductCallback(
                answer, designId, metalColor, metalKaratage,
                diamondType, solitaireCarat, solitaireClarity, solitaireColor, solitaireQuality, size, 1
            ) as Callback<CustomisedProductModel>
        )
        customisedLiveData = answer
    }
}
