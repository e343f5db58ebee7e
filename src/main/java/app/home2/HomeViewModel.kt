package app.home2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * View model of the home fragment: the home page sections as the JSON array text the server sent
 * (homeData), loaded on dispatcher by fetchHomeData.
 */
class HomeViewModel : ViewModel() {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    val mutableHomeData = MutableLiveData<String>()
    val homeData: LiveData<String> get() = mutableHomeData
}
