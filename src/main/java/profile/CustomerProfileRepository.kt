/*
 * Fetches the customer profile through the application's ApiService and wraps the outcome in a
 * Result, so callers handle failure without catching.
 */
package profile

import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.userprofile.model.CustomerProfileResponse
import app.network2.ApiService

class CustomerProfileRepository {

    lateinit var blueStoneService: ApiService

    init {
        blueStoneService = BlueStoneApplication.instance.appComponent.apiServiceProvider.get()
    }

    suspend fun fetchProfile(): Result<CustomerProfileResponse> {
        return try {
            val profile = blueStoneService.getCustomerProfile()
            Result.success(profile)
        } catch (e: Exception) {
            e.toString()
            Result.failure(e)
        }
    }

    companion object {
        var instance: CustomerProfileRepository? = null
    }
}
