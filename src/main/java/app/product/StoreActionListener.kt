package app.product

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import com.tellabex.android.activities.store.singleStore.StoreActivity
import com.tellabex.android.repository.product.model.NewStoreResponse

class StoreActionListener(val store: NewStoreResponse, val context: Context, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        var intent: Intent
        when (action) {
            // ACTION_DIAL only opens the dialler with the number filled in and places no call.
            Action.DIAL_STORE_PHONE -> {
                intent = Intent()
                intent.setAction("android.intent.action.DIAL")
                intent.setData(Uri.parse("tel:" + store.contactNumber))
                context.startActivity(intent)
            }
            else -> {
                val storeName = store.storeName
                val cityName = store.cityName
                val deal: String = store.storeId.toString()
                intent = Intent(context, StoreActivity::class.java)
                // Base64 of the store id without the trailing line break
                val encoded: String = Base64.encodeToString(deal.toByteArray(), Base64.DEFAULT)
                // Uses the same trimmed encoding as StoreSelectListener, so both produce the same
                // id string.
                val sid: String = encoded.substring(0, encoded.length - 1)

                // Each single space becomes one hyphen. For example, "Main Store" and "Pune" give
                // "main-store-pune".
                val sidUrl: String = "$storeName $cityName".lowercase().replace(" ", "-")
                intent.putExtra("cityName", cityName)
                intent.putExtra("sid", sid)
                intent.putExtra("sidUrl", sidUrl)
                context.startActivity(intent)
            }
        }
    }

    /** The actions that can be peformed on a store card; any other value launches the store activity */
    object Action {
        /** Open the device's dialler with the store's number */
        const val DIAL_STORE_PHONE = 0
    }
}
