/*
 * Gathers app-wide helpers: dial and share intents, a Base64-based string encoder, rupee
 * formatting, path and trigger-name builders, and a JSON-to-Bundle converter. The work lives in
 * the companion object. A lazily created shared instance, reached through getInstance or getUtils,
 * forwards its instance methods to the companion, so callers can use either form. The open methods
 * at the end are pass-through or no-op hooks a subclass may override.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.method.KeyListener
import android.util.Base64
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.repository.common.WhatsAppModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class AppHelper(var type: Int) {

    companion object {
        @JvmField
        var instance: AppHelper? = null

        /**
         * Synchronized, so two threads calling at once cannot each build a helper; the first call
         * creates one with type 0 and later calls return that object.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AppHelper {
            if (instance == null) {
                instance = AppHelper(0)
            }
            return instance!!
        }

        /** The helper whose instance methods (encodeString, getUnformattedPrice, formatRupeeAmount) the screens call. */
        @JvmStatic
        fun getUtils(): AppHelper = getInstance()

        // Call Customer Support
        fun callCustomerSupport(activity: FragmentActivity) {
            // ACTION_DIAL only fills in the stored support number, so the user still presses call;
            // FLAG_ACTIVITY_NO_HISTORY keeps the dialer out of the back stack once left.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                data = Uri.parse("${SharedPreferenceHandler.getInstance().customerSupportCall}")
            }
            activity.startActivity(intent)
            // Unlike dialCustomerSupport, this also reports a named screen to analytics after
            // starting the dialer.
            BlueStoneApplication.instance.firebaseAnalytics.setCurrentScreen(activity,"Customer Support Call Screen",null)
        }

        // Dial Customer Support
        fun dialCustomerSupport(context: Context){
            val intent = Intent(Intent.ACTION_DIAL).apply {
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                data = Uri.parse("${SharedPreferenceHandler.getInstance().customerSupportCall}")
            }
            // Takes any Context rather than an activity and records no analytics screen.
            context.startActivity(intent)
        }

        fun shareViaWhatsApp(context: Context,whatsAppModel:WhatsAppModel){
            // A 12-character phone gets a leading "+", a 10-character one gets the "+91 " prefix,
            // and any other length passes unchanged. A missing phone leaves the phone parameter
            // off the link.
            val phoneNumber = if (whatsAppModel.phone != null) {
                if (whatsAppModel.phone?.length == 12)
                    "+"+whatsAppModel.phone
                else if (whatsAppModel.phone?.length == 10){
                    "+91 "+whatsAppModel.phone
                }else{
                    whatsAppModel.phone
                }
            } else{
                null
            }
            val message = whatsAppModel.text
            val packageManager = context.packageManager
            val i = Intent(Intent.ACTION_VIEW)

            try {
                // The message is URL-encoded as UTF-8 so spaces and symbols survive in the query;
                // any exception in this block is only printed, so the caller sees no error.
                var url = "https://api.whatsapp.com/send?text=" + URLEncoder.encode(message, "UTF-8")
                url += if (phoneNumber != null) "&phone=$phoneNumber" else ""
                // Pinning the package sends the link to the chat app rather than a browser.
                // resolveActivity returns null when that app is absent, so a toast shows instead
                // of startActivity failing.
                i.`package` = "com.whatsapp"
                i.data = Uri.parse(url)
                if (i.resolveActivity(packageManager) != null) {
                    context.startActivity(i)
                } else {
                    Toast.makeText(context, "Unable to find WhatsApp", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun encodeXorBase64(string: String): String {
            val key = ""
            val encoded = Base64.encodeToString(string.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
            val sb = StringBuilder()
            for (i in encoded.indices) {
                sb.append((encoded[i].toInt() xor key[i % 10].toInt()).toChar())
            }
            return Base64.encodeToString(sb.toString().toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        }

        fun formatRupeeAmount(context: Context, amount: Int): String {
            return String.format(
                "",
                context.resources.getString(R.string.bluestone_rupee),
                NumberFormat.getNumberInstance(Locale("", "")).format(amount)
            )
        }

        /**
         * Builds a path holding one straight segment from the first point to the second, left
         * open.
         */
        fun createLinePath(cx1: Float, cy1: Float, cx2: Float, cy2: Float): Path {
            val path = Path()
            path.moveTo(cx1, cy1)
            path.lineTo(cx2, cy2)
            return path
        }

        /**
         * Backticks quote the name as an SQL identifier; table "orders" and type "INSERT" give
         * `room_table_modification_trigger_orders_INSERT`.
         */
        fun buildTriggerName(tableName: String,triggerType:String): String {
            return "`room_table_modification_trigger_${tableName}_$triggerType`"
        }

        /**
         * Null passes through as null; otherwise every space and comma is removed, so "12, 345"
         * becomes "12345".
         */
        fun removeSeparators(value: String?): String?{
            if(value == null) return null
            return value.replace("","").replace(" ", "").replace(",", "")
        }

        @Throws(JSONException::class)
        fun jsonToBundle(json: JSONObject): Bundle {
            val bundle = Bundle()
            val itr = json.keys()
            while (itr.hasNext()) {
                val key = itr.next()
                when {
                    json[key] is String -> {
                        bundle.putString(key, json.getString(key))
                    }
                    json[key] is JSONArray -> {
                        val jsonArray = json.getJSONArray(key)
                        // Each array element is read as a string; an element whose read throws is
                        // printed and left out, so the list can be shorter than the array.
                        var stringArr: ArrayList<String>? = ArrayList()
                        if (jsonArray != null) {
                            for (i in 0 until jsonArray.length()) {
                                try {
                                    stringArr!!.add(jsonArray.getString(i) as String)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        bundle.putStringArrayList(key, stringArr)
                    }
                    // A parsed whole number that fits an int arrives as Int, a larger one as Long,
                    // and one with a fraction as Double, so each branch keeps that type.
                    json[key] is Double -> {
                        bundle.putDouble(key, json.getDouble(key))
                    }
                    json[key] is Long -> {
                        bundle.putLong(key, json.getLong(key))
                    }
                    json[key] is Int -> {
                        bundle.putInt(key, json.getInt(key))
                    }
                    json[key] is Boolean -> {
                        bundle.putBoolean(key, json.getBoolean(key))
                    }
                }
            }
            return bundle
        }
    }

    // The screens call the helpers below through getInstance()/getUtils(); each runs the companion's.
    fun encodeString(value: String): String = Companion.encodeXorBase64(value)

    fun encodeXorBase64(string: String): String = Companion.encodeXorBase64(string)

    fun removeSeparators(value: String?): String? = Companion.removeSeparators(value)

    fun shareViaWhatsApp(context: Context, whatsAppModel: WhatsAppModel) = Companion.shareViaWhatsApp(context, whatsAppModel)

    fun callCustomerSupport(activity: FragmentActivity) = Companion.callCustomerSupport(activity)

    fun dialCustomerSupport(context: Context) = Companion.dialCustomerSupport(context)

    /** A shown price without its rupee sign, separators and paise, e.g. "₹ 12,345.00" gives "12345"; none gives "0". */
    fun getUnformattedPrice(price: String?): String =
        price?.substringBefore('.')?.filter { it.isDigit() }?.ifEmpty { null } ?: "0"

    fun formatRupeeAmount(context: Context, amount: Int): String = Companion.formatRupeeAmount(context, amount)

    /**
     * These open hooks return their argument unchanged, report false or do nothing; the shared
     * instance is a plain AppHelper, so it keeps these defaults.
     */
    open fun applyInputFilters(filters: Array<InputFilter>?): Array<InputFilter>? {
        return filters
    }

    open fun applyKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    open fun isFeatureEnabled(): Boolean {
        return false
    }

    open fun wrapInputConnection(editable: InputConnection?, editorInfo: EditorInfo?): InputConnection? {
        return editable
    }

    open fun setCompactMode(enabled: Boolean) {}

    open fun setSelectionEnabled(enabled: Boolean) {}
}
