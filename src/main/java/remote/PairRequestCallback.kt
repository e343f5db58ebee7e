package remote

import android.util.Log
import com.tellabex.android.repository.product.model.NewStoreResponse
import com.tellabex.android.repository.product.model.Product
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Product page call with two keys (design and customization, or pincode and customization); kind
 * picks where the answer goes in the repository: 0 the product (productLiveData), 3 the store that
 * has the customization near the pincode (storeLiveData). A failure or an error code publishes null.
 */
class PairRequestCallback<T>(
    private val repository: ProductRepository,
    private val first: String,
    private val second: String?,
    private val kind: Int,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        publish(if (response.isSuccessful) response.body() else null)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.e("PairRequestCallback", "kind $kind ($first, $second) failed", t)
        publish(null)
    }

    private fun publish(body: T?) {
        when (kind) {
            0 -> repository.productLiveData.postValue(body as Product?)
            else -> repository.storeLiveData.postValue(body as NewStoreResponse?)
        }
    }
}
