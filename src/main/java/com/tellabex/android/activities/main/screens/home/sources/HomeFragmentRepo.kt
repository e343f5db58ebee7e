package com.tellabex.android.activities.main.screens.home.sources

import app.network2.ApiService
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.data.network.Response

/**
 * Loads the home page sections: the data of the reply is the JSON array text of the sections
 * ({key, priority, value}). One instance, created on first use.
 */
class HomeFragmentRepo {

    val apiService: ApiService = BlueStoneApplication.instance.appComponent.apiServiceProvider.get()

    suspend fun fetchHome(accessToken: String, version: String, deviceType: String): Result<Response<String>> =
        runCatching { apiService.getHomePageData(accessToken, version, deviceType) }

    companion object {
        @Volatile
        private var instance: HomeFragmentRepo? = null

        @JvmStatic
        fun getInstance(): HomeFragmentRepo =
            instance ?: synchronized(this) { instance ?: HomeFragmentRepo().also { instance = it } }
    }
}
