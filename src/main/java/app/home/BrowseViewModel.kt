package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellabex.android.models.AppVersionDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the app version the shop requires, as fetched by AppVersionFetcher. The home screen keeps
 * it as its view model: it fetches the version on ioDispatcher (fetchApiLimit), observes it as
 * response, and shows the update flow's messages from resultAppUpdate.
 */
class BrowseViewModel : ViewModel() {
    val versionData = MutableLiveData<AppVersionDetails>()
    val response: MutableLiveData<AppVersionDetails> get() = versionData
    val resultAppUpdate = MutableLiveData<String>()
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun fetchApiLimit() {
        AppVersionFetcher(this).fetch()
    }
}
