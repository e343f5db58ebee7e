/*
 * Makes a range of text clickable, with type choosing both the click action and the look. Type 0
 * dials the linked digits from a TahBottomSheet, 1 opens the terms page in a web view, and any
 * other value calls customer support.
 */
package app.pincode

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.certificate.CertificateFragment
import androidx.core.content.ContextCompat
import app.productsize.GoldMineBSFragment
import app.util2.AppHelper
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.constants.URLConstants

/**
 * The fragment passed in must match the type: 0 needs TahBottomSheet, 1 needs
 * GoldMineBSFragment and any other type needs CertificateFragment. A mismatch throws
 * ClassCastException on click, and for type 1 also on draw.
 */
class TahLinkSpan(private val fragment: Fragment,private val type: Int) : ClickableSpan() {
    override fun onClick(textView: View) {
        when (type) {
            0 -> {
                AppHelper.getInstance()
                // This cast smart-casts fragment for the rest of the branch, which gives access to
                // binding.
                fragment as TahBottomSheet

                val activity = fragment.requireActivity()
                // The number is the range of the text that this span links.
                val text = (fragment.binding.i as TextView).text as Spanned
                // Both lookups use this span, so the span must still be attached to this text.
                // Otherwise getSpanStart returns -1 and subSequence throws. With the range 20 to
                // 33 set by TahBottomSheet, 13 characters become the tel: number.
                val numbers = text.subSequence(text.getSpanStart(this), text.getSpanEnd(this))
                val intent = Intent(Intent.ACTION_DIAL)
                // NO_HISTORY keeps the dialer off the back stack once the user leaves it.
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                intent.data = Uri.parse("tel:$numbers")
                activity.startActivity(intent)

                BlueStoneApplication.instance.firebaseAnalytics.setCurrentScreen(
                    activity,
                    "Customer Support Call Screen",
                    null
                )
            }
            1 -> {
                fragment as GoldMineBSFragment
                val intent = Intent(fragment.context, CommonWebViewActivity::class.java)
                intent.putExtra(
                    URLConstants.EXTRA_DATA_COMMON_WV, "https://www.jewelry-store.example/tnc-app.html"
                )
                fragment.startActivity(intent)
            }
            else -> {
                fragment as CertificateFragment
                // The call is skipped when the fragment is not attached, which keeps activity
                // non-null for the !! that follows.
                if (fragment.isAdded) AppHelper.callCustomerSupport(fragment.activity!!)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            0 -> {
                // super applies the default link colour and underline; the lines after it override
                // these per type.
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#337ab8")
            }
            1 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    (fragment as GoldMineBSFragment).context!!,
                    com.tellabex.android.R.color.bs_blue
                )
            }
            else -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
    }


}
