package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellabex.android.models.AppVersionDetails

/** Holds the app version the shop requires, as fetched by AppVersionFetcher. */
class BrowseViewModel : ViewModel() {
    val versionData = MutableLiveData<AppVersionDetails>()
}
