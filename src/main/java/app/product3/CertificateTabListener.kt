/*
 * Reacts to certificate tab selection by showing that certificate's description and restoring that
 * tab's expanded or collapsed state. The tab position indexes both the certificates list and the
 * fragment's expandedStates. It is stored in the fragment's selectedPosition before the expanded
 * state is read through it. A description containing the fixed lead-in phrase gets an italic run
 * and a tappable link. Any other description is set as plain text.
 */
package app.product3

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import app.certificate.CertificateFragment
import androidx.core.content.ContextCompat
import app.pincode.TahLinkSpan
import com.google.android.material.tabs.TabLayout
import app.util2.AppHelper
import com.tellabex.android.Constants
import com.tellabex.android.R
import com.tellabex.android.repository.product.model.CertificateModel

class CertificateTabListener(
    private val fragment: CertificateFragment,
    private val certificates: ArrayList<*>,
) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        // Each element is cast to CertificateModel, so the list must hold only that type at every
        // tab position.
        val model = certificates[position] as CertificateModel
        val certDesc = model.certDesc
        fragment.selectedPosition = position
        if (certDesc.contains("In order to get")) {
            val ss = SpannableString(certDesc)
            var pos = certDesc.indexOf("In order to get")
            var pos1 = certDesc.indexOf("click here")

            // The italic run starts at the lead-in phrase and is as long as the fragment's
            // italicText currently holds, e.g. a phrase at 40 with a 25-character italicText
            // styles characters 40 to 65.
            ss.setSpan(
                StyleSpan(Typeface.ITALIC),
                pos,
                pos + AppHelper.getInstance().let { fragment.italicText.value?.length }!!,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The link span and the colour span below cover exactly the ten characters of the link
            // phrase; taps reach the link only because the description view is given
            // LinkMovementMethod afterwards.
            ss.setSpan(
                TahLinkSpan(
                    fragment,
                    2
                ),
                pos1,
                pos1 + AppHelper.getInstance().let { "click here".length },
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(fragment.requireActivity(),
                    R.color.bs_blue)),
                pos1,
                pos1 + AppHelper.getInstance().let { "click here".length },
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            (fragment.binding!!.descriptionView as TextView).text = ss
            (fragment.binding!!.descriptionView as TextView).movementMethod = LinkMovementMethod.getInstance();
        } else {
            (fragment.binding!!.descriptionView as TextView).text = certDesc
        }

        // An expanded tab shows the full text with the less label; a collapsed one caps the view
        // at three lines with the more label.
        if (fragment.expandedStates[fragment.selectedPosition]) {
            (fragment.binding!!.toggleView as TextView).text = Constants.KNOW_LESS
            (fragment.binding!!.descriptionView as TextView).maxLines = Int.MAX_VALUE
        } else {
            (fragment.binding!!.toggleView as TextView).text = Constants.KNOW_MORE
            (fragment.binding!!.descriptionView as TextView).maxLines = 3
        }
    }
}
