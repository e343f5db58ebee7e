package callbacks

import android.util.Log
import com.tellabex.android.data.network.Response as CountResponse
import remote.ProductRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pieces left of a deal of the day (kind 2, the product page): a found count (status "200") goes
 * into the repository's remainingCountLiveData as text, null when the design has no offer ("404")
 * or the call fails.
 */
class CountCallback(
    private val kind: Int,
    private val repository: ProductRepository,
    private val designId: String,
) : Callback<CountResponse<Int>> {

    override fun onResponse(call: Call<CountResponse<Int>>, response: Response<CountResponse<Int>>) {
        val count = if (response.isSuccessful && response.body()?.status == "200") response.body()?.data else null
        repository.remainingCountLiveData.postValue(count?.toString())
    }

    override fun onFailure(call: Call<CountResponse<Int>>, t: Throwable) {
        Log.e("CountCallback", "kind $kind ($designId) failed", t)
        repository.remainingCountLiveData.postValue(null)
    }
}
