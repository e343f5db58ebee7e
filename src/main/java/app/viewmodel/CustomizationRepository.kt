package app.viewmodel

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.network2.ApiService
import app.network2.BluestoneApi
import com.tellabex.android.BlueStoneApplication

/**
 * One class in three roles, chosen by the constructor:
 * - the shared repository (getInstance()) of the product page's wishlist calls: api, and the
 *   outcome of the last add or remove in liveData (also read as wishlistLiveData);
 * - the home screen's presenter (CustomizationRepository(host)): the shop service for the screen's
 *   start-up calls, and the error of the automatic sign-in (handleError);
 * - the binding of an "explore other designs" row (CustomizationRepository(kind, root, linkText)),
 *   whose root view is its link text.
 */
class CustomizationRepository {
    val kind: Int
    val host: Any?
    lateinit var root: View
    lateinit var linkText: TextView

    @JvmField
    val liveData = MutableLiveData<Boolean?>()
    val wishlistLiveData: MutableLiveData<Boolean?> get() = liveData
    var customizationResult = MutableLiveData<Any?>()

    val api: BluestoneApi by lazy { BlueStoneApplication.instance.appComponent.bluestoneApiProvider.get() }
    val service: ApiService by lazy { BlueStoneApplication.instance.appComponent.apiServiceProvider.get() }

    private constructor() {
        kind = -1
        host = null
    }

    constructor(host: Any?) {
        kind = 0
        this.host = host
    }

    constructor(kind: Int, root: View, linkText: TextView) {
        this.kind = kind
        this.host = null
        this.root = root
        this.linkText = linkText
    }

    /** A failed call of the presenter's screen; the screen goes on without its result. */
    fun handleError(error: Throwable?) {
        Log.e("CustomizationRepository", "call failed for " + host, error)
    }

    companion object {
        @Volatile
        private var instance: CustomizationRepository? = null

        @JvmStatic
        fun getInstance(): CustomizationRepository =
            instance ?: synchronized(this) { instance ?: CustomizationRepository().also { instance = it } }
    }
}
