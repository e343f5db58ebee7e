package app.browse.productlist

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellabex.android.activities.store.singleStore.models.StoreDetailModel
import com.tellabex.android.activities.browsepage.browse_page.AddToTahCartResponse
import com.tellabex.android.activities.browsepage.browse_page.models.BrowsePageApiResponse
import com.tellabex.android.models.wishlist.WishlistData
import com.tellabex.android.activities.browsepage.browse_page.models.AddToVcCartResponse
import com.tellabex.android.repository.product.model.CommonApiResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Each public MutableLiveData alias is the same object as its private backing field. A postValue
 * through responseLiveData, as fetchStoresCoroutine does, reaches observers of responseData.
 */
class StoreViewModel : ViewModel() {
    private val _storeData = MutableLiveData<StoreDetailModel>()
    val storeData: LiveData<StoreDetailModel> get() = _storeData
    val storeLiveData: MutableLiveData<StoreDetailModel> = _storeData
    /**
     * Set by selectCity before the store lookup, so it changes even when the city has no stores.
     */
    var savedCity: String = ""
    var savedSids = arrayListOf<String>()
    private val _cityData = MutableLiveData<BrowsePageApiResponse>()
    val cityData: LiveData<BrowsePageApiResponse> get() = _cityData
    val cityLiveData: MutableLiveData<BrowsePageApiResponse> = _cityData
    private val _loadingData = MutableLiveData<AddToVcCartResponse?>()
    val loadingData: LiveData<AddToVcCartResponse?> get() = _loadingData
    val loadingLiveData: MutableLiveData<AddToVcCartResponse?> = _loadingData
    private val _errorData = MutableLiveData<AddToTahCartResponse?>()
    val errorData: LiveData<AddToTahCartResponse?> get() = _errorData
    val errorLiveData: MutableLiveData<AddToTahCartResponse?> = _errorData
    /**
     * Has no read-only counterpart; callers write and observe this instance directly.
     */
    val sidLiveData = MutableLiveData<String?>()
    private val _bannerData = MutableLiveData<CommonApiResponse?>()
    val bannerData: LiveData<CommonApiResponse?> get() = _bannerData
    val bannerLiveData: MutableLiveData<CommonApiResponse?> = _bannerData
    private val _responseData = MutableLiveData<CommonApiResponse?>()
    val responseData: LiveData<CommonApiResponse?>get() = _responseData
    val responseLiveData: MutableLiveData<CommonApiResponse?> = _responseData
    private val _menuData = MutableLiveData<WishlistData?>()
    val menuData: LiveData<WishlistData?> get() = _menuData
    val menuLiveData: MutableLiveData<WishlistData?> = _menuData
    private val unusedLiveData = MutableLiveData<Any?>()
    val detailData = MutableLiveData<BrowsePageApiResponse?>()
    val detailLiveData: MutableLiveData<BrowsePageApiResponse?> = detailData

    // Function to fetch stores using Coroutines
    fun fetchStores(scrollTo: Int, storeId: String = "", sortBy: String = "mostpopular", sid: String, cityName: String, totalProducts: Int?, shouldSetCity: Boolean? = false) {
        // The job belongs to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            fetchBrowsePageContinuation(scrollTo, storeId, sortBy, sid, cityName, totalProducts, shouldSetCity, this@StoreViewModel)
        }
    }

    /** Loads the signed-in user's wishlist into menuData. */
    fun loadWishlistItems() {
        viewModelScope.launch(Dispatchers.IO) { fetchWishlistContinuation(this@StoreViewModel) }
    }

    /** Loads the stores by city into storeData. */
    fun fetchStoreDetails() {
        viewModelScope.launch(Dispatchers.IO) { fetchStoreDetailContinuation(this@StoreViewModel) }
    }

    /** Adds the product to the wishlist (the store page's add); the answer goes to bannerData. */
    fun fetchMorePageDataEdd(productCode: String) {
        viewModelScope.launch(Dispatchers.IO) { fetchCommonResponseContinuation(productCode, this@StoreViewModel) }
    }

    /** Removes the product from the wishlist; the answer goes to responseData. */
    fun fetchMorePageData(productCode: String) {
        viewModelScope.launch(Dispatchers.IO) { fetchStoresCoroutine(productCode, this@StoreViewModel) }
    }

    /** Adds a design to the video call cart; the answer goes to loadingLiveData. */
    suspend fun addToVideoCallCart(customizationId: String) {
        addToVcCartContinuation(customizationId, this)
    }

    // Function to select a city from the map and update the product list
    fun selectCity(shouldSetRV :Int?, city: String) {
        savedCity = city
        // If no store detail has been loaded yet, nothing is fetched.
        storeLiveData.value?.cityToStoresMap?.let { cityToStoresMap ->
            cityToStoresMap.toString()
            // The key must match the map exactly; lowercasing applies only to the cityName sent
            // on.
            cityToStoresMap[city]?.let { storeList ->
                var sids = ""
                for (store in storeList) {
                    // Each id is prefixed with a comma. For ids a and b this builds ",a,b".
                    sids = sids + "," + store.sid
                }
                // Strips the leading comma, so ",a,b" becomes "a,b". An empty store list leaves
                // sids empty, and substring(1) then throws.
                val sid = sids.substring(1)
                val data: ByteArray = sid.toByteArray(Charsets.UTF_8)
                val base64 = Base64.encodeToString(data, Base64.DEFAULT)
                // Base64.DEFAULT wraps lines and ends with a newline; removing every newline leaves
                // the whole encoded id list. "a,b" encodes to "YSxi".
                val sids1 = base64.replace("\n", "")
                //add all stores for given area
                val cityName = city.lowercase()
                // A null shouldSetRV falls back to page 1.
                val page = shouldSetRV ?: 1
                fetchStores(page, sid = sids1, cityName = cityName, totalProducts = 0, shouldSetCity = true)
            }
        }
    }

    /** The stores picked in the store selection sheet (ViewClickHandler kind 4). */
    var selectedStores = ArrayList<com.tellabex.android.activities.store.singleStore.models.Stores>()

    /**
     * Loads the browse page of the picked stores: categoryText is the Base64 id list, storeid the
     * store or city slug, and size the sid type (1 one store, 2 several stores or the whole city,
     * whose answer goes to the city page).
     */
    fun loadStores(page: Int, categoryText: String, storeid: String?, size: Int) {
        fetchStores(page, sid = categoryText, cityName = storeid.orEmpty(), totalProducts = size, shouldSetCity = size > 1)
    }

    // The store page's selection, as its handlers read it.
    /** The stores picked on the store page (several when the page shows more than one store). */
    val selectedSids get() = selectedStores

    /** The city the store page shows (the one selectCity saved). */
    val selectedCity: String get() = savedCity
}
