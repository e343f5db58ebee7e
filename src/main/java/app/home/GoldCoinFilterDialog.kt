package app.home

import android.util.Log
import android.webkit.ValueCallback
import com.tellabex.android.activities.main.HomeActivity

/** Receives the location of the page the home screen's web view has finished loading. */
class GoldCoinFilterDialog(private val activity: HomeActivity) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Log.d(activity.javaClass.name, "web view at $value")
    }
}
