package remote

import android.util.Log
import com.tellabex.android.activities.product.similardesigns.models.MatchingDesigns
import com.tellabex.android.activities.product.similardesigns.models.SimilarDesigns
import com.tellabex.android.repository.product.model.NewStoreListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Product page call with one key (pincode or design); kind picks where the answer goes in the
 * repository: 0 the stores near the pincode (storesLiveData), 1 similar designs, 2 matching
 * designs. A failure or an error code publishes null.
 */
class SingleRequestCallback<T>(
    private val repository: ProductRepository,
    private val key: String,
    private val kind: Int,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        publish(if (response.isSuccessful) response.body() else null)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.e("SingleRequestCallback", "kind $kind ($key) failed", t)
        publish(null)
    }

    private fun publish(body: T?) {
        when (kind) {
            0 -> repository.storesLiveData.postValue(body as NewStoreListResponse?)
            1 -> repository.similarDesignsLiveData.postValue(body as SimilarDesigns?)
            else -> repository.matchingDesignLiveData.postValue(body as MatchingDesigns?)
        }
    }
}
