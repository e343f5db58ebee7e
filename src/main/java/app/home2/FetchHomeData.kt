package app.home2

import android.util.Log
import com.tellabex.android.activities.main.screens.home.sources.HomeFragmentRepo

// Suspend function to fetch home data
suspend fun fetchHomeData(viewModel: HomeViewModel, accessToken: String, version: String, deviceType: String) {
    val repo = HomeFragmentRepo.getInstance()

    val result = repo?.fetchHome(accessToken, version, deviceType)

    // postValue is used because this runs on the view model's dispatcher rather than the main
    // thread. A null repo posts nothing.
    result?.onSuccess { response ->
        // Update ViewModel to trigger UI update
        viewModel.mutableHomeData.postValue(response.data.toString())
    }

    result?.onFailure { throwable ->
        Log.e("FetchHomeData", "fetchHomeData: $throwable")
    }
}
