package remote

import androidx.lifecycle.MutableLiveData
import app.network2.BluestoneApi
import app.network2.BrowsePageApi
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.product.similardesigns.models.MatchingDesigns
import com.tellabex.android.activities.product.similardesigns.models.SimilarDesigns
import com.tellabex.android.repository.product.model.NewStoreListResponse
import com.tellabex.android.repository.product.model.NewStoreResponse
import com.tellabex.android.repository.product.model.Product
import profileinstaller.ProfileInstallerHelper

/**
 * The product page's and store pages' calls (product, pieces left, similar and matching designs,
 * stores near a pincode, try at home) and the LiveData their callbacks publish the answers in; the
 * screens observe these. One instance, created on first use.
 */
class ProductRepository private constructor() {

    val apiService: BluestoneApi = BlueStoneApplication.instance.appComponent.productApiProvider.get()
    val api: BluestoneApi get() = apiService
    val productApi: BrowsePageApi = ProfileInstallerHelper(27, 0).createApiService()

    val productLiveData = MutableLiveData<Product?>()
    val remainingCountLiveData = MutableLiveData<String?>()
    val similarDesignsLiveData = MutableLiveData<SimilarDesigns?>()
    val matchingDesignLiveData = MutableLiveData<MatchingDesigns?>()
    val storeLiveData = MutableLiveData<NewStoreResponse?>()
    val storesLiveData = MutableLiveData<NewStoreListResponse?>()
    val isAddedToTah = MutableLiveData<Boolean?>()

    companion object {
        @Volatile
        private var instance: ProductRepository? = null

        @JvmStatic
        fun getInstance(): ProductRepository =
            instance ?: synchronized(this) { instance ?: ProductRepository().also { instance = it } }
    }
}
