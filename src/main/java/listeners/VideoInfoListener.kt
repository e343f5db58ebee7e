package listeners

import android.util.Log
import androidx.lifecycle.Observer

/** The product page's observer of the view model's details: it only reports what arrived. */
class VideoInfoListener : Observer<Any?> {
    override fun onChanged(value: Any?) {
        Log.d("VideoInfoListener", "details: $value")
    }
}
