package adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The browse page's shared state: the sort sheet sets the chosen sort key and the page loads the
 * designs again when it changes.
 */
class ProductLiveDataCallback : ViewModel() {
    val listChangeLiveData: Lazy<MutableLiveData<String>> = lazy { MutableLiveData<String>() }

    /** The same live data under the name the sort sheet (SortFragment) uses. */
    @JvmField
    val sortOption: Lazy<MutableLiveData<String>> = listChangeLiveData
}
