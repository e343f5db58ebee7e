package handlers

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tellabex.android.activities.product.ProductPromiseDetailActivity

/** A product screen's link; kind 4 ("What makes us stand out ?") opens the promise details. */
class ActionClickListener(private val kind: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            4 -> activity.startActivity(Intent(activity, ProductPromiseDetailActivity::class.java))
        }
    }
}
