package app.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.browse.adapter.ViewClickHandler
import com.tellabex.android.Constants
import com.tellabex.android.R

/**
 * The text of the certificate picked in the product page's certificate tabs. It starts with the
 * text passed as "certification_details" (the first tab); CertificateTabListener puts the text of
 * each tab picked later ("certificates": the tabs' texts in order). The toggle shows all of it or
 * three lines, remembered per tab.
 */
class CertificateFragment : Fragment() {

    /** The two text views; the tab listener and the toggle read them by these names. */
    class Views(root: View) {
        val descriptionView: View = root.findViewById(R.id.certificate_description)
        val toggleView: View = root.findViewById(R.id.certificate_toggle)
        val descriptionText: View get() = descriptionView
        val knowMoreText: View get() = toggleView
    }

    var binding: Views? = null
    private var texts: List<String> = emptyList()
    /** The tab shown; picking one also takes the italic sentence from that tab's own text. */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            val text = texts.getOrElse(value) { "" }
            val start = text.indexOf("In order to get")
            val end = text.indexOf("click here", start).takeIf { it >= 0 } ?: text.length
            italicText.value = if (start >= 0) text.substring(start, end) else null
        }
    val position: Int get() = selectedPosition
    val expandedStates = BooleanArray(MAX_TABS)

    /** The sentence of the text that is shown in italics, from "In order to get" to "click here". */
    val italicText = MutableLiveData<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_certificate, container, false)
        binding = Views(root)
        val details = arguments?.getString("certification_details") ?: ""
        texts = arguments?.getStringArrayList("certificates") ?: listOf(details)
        selectedPosition = arguments?.getInt("ARG_PAGE") ?: 0
        (binding!!.descriptionView as TextView).text = details
        (binding!!.descriptionView as TextView).maxLines = 3
        (binding!!.toggleView as TextView).text = Constants.KNOW_MORE
        binding!!.toggleView.setOnClickListener(ViewClickHandler(16, this))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val MAX_TABS = 8
    }
}
