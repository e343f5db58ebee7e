package app.repository

import app.network2.ApiService
import app.network2.BrowsePageApi
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.browsepage.browse_page.AddToTahCartResponse
import com.tellabex.android.activities.browsepage.browse_page.models.AddToVcCartResponse
import com.tellabex.android.activities.browsepage.browse_page.models.BrowsePageApiResponse
import com.tellabex.android.activities.store.singleStore.models.StoreDetailModel
import com.tellabex.android.models.wishlist.WishlistData
import com.tellabex.android.repository.product.model.CommonApiResponse
import profileinstaller.ProfileInstallerHelper

/**
 * The suspending shop calls of the store pages (stores by city, store browse page, wishlist, try at
 * home and video call carts), each answered as a Result. One instance, created on first use.
 */
class ApiRepository {

    val apiService: ApiService = BlueStoneApplication.instance.appComponent.apiServiceProvider.get()
    val browsePageApi: BrowsePageApi = ProfileInstallerHelper(27, 0).createApiService()

    suspend fun addToTahCart(customizationId: String, cartType: String, source: String): Result<AddToTahCartResponse> =
        runCatching { apiService.addToTahCartSuspend(customizationId, cartType, source) }

    suspend fun addToVcCart(customizationId: String, cartType: String, source: String): Result<AddToVcCartResponse> =
        runCatching { apiService.addToVcCartSuspend(customizationId, cartType, source) }

    /** A page of the designs of the given stores (sid), sorted by sortBy. */
    suspend fun fetchBrowsePage(
        pageNumber: Int, tags: String, sortBy: String, sid: String, sidUrl: String, sidType: Int?
    ): Result<BrowsePageApiResponse> =
        runCatching { browsePageApi.getStoreBrowsePage(pageNumber, tags, sortBy, sid, sidUrl, sidType) }

    /** Adds the product to the wishlist. */
    suspend fun fetchCommonResponse(productCode: String): Result<CommonApiResponse> =
        runCatching { apiService.addToWishlistSuspend(productCode) }

    /** Removes the product from the wishlist. */
    suspend fun requestStores(productCode: String): Result<CommonApiResponse> =
        runCatching { apiService.removeFromWishlistSuspend(productCode) }

    /** The stores of every city. */
    suspend fun fetchStoreDetail(): Result<StoreDetailModel> =
        runCatching { apiService.getStoresDetails() }

    suspend fun fetchWishlist(): Result<WishlistData> =
        runCatching { apiService.getWishlistData() }

    companion object {
        @Volatile
        private var instance: ApiRepository? = null

        @JvmStatic
        fun getInstance(): ApiRepository? =
            instance ?: synchronized(this) { instance ?: ApiRepository().also { instance = it } }
    }
}
