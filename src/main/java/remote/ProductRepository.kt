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
 * screens observe these. Each getInstance() gives new LiveData, so a screen observes the answer to
 * its own call and never one left from another page; the API clients are made once.
 */
class ProductRepository private constructor(clients: ProductRepository?) {

    val apiService: BluestoneApi = clients?.apiService ?: BlueStoneApplication.instance.appComponent.productApiProvider.get()
    val api: BluestoneApi get() = apiService
    val productApi: BrowsePageApi = clients?.productApi ?: ProfileInstallerHelper(27, 0).createApiService()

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
            ProductRepository(instance ?: synchronized(this) { instance ?: ProductRepository(null).also { instance = it } })
    }
}
