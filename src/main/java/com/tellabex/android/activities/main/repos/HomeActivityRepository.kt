package com.tellabex.android.activities.main.repos

import app.network2.ApiService
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.models.AppVersionDetails

/**
 * The home screen's call for the app version the shop requires (forced and in-app updates). The
 * callers create the one instance under lock.
 */
class HomeActivityRepository {

    val apiService: ApiService = BlueStoneApplication.instance.appComponent.apiServiceProvider.get()

    suspend fun fetchAppVersion(): Result<AppVersionDetails> = runCatching { apiService.getAppVersion() }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: HomeActivityRepository? = null
    }
}
