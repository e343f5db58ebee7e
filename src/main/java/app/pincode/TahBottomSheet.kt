/*
 * Shows a bottom sheet on a product detail screen in one of two modes chosen by the message
 * argument. onCreateView inflates the layout, looks up seven required children in a fixed order,
 * wraps them in the binding and records the host activity. onViewCreated then fills the texts for
 * the mode and wires the buttons. Each button gets a TahButtonClickListener whose type picks
 * dismiss, add or open cart, and a TahLinkSpan makes part of i's text dial a number. binding and
 * productActivity are assigned only in onCreateView, so nothing may use them before it runs.
 */
package app.pincode

import android.os.Bundle
import android.support.v4.media.b_2
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import app.base.BaseBottomSheetFragment
import views.ViewFinder
import com.tellabex.android.activities.product.ProductDetailActivity
import app.pincode.TahHost

/**
 * message selects the mode. The exact text "add to tah cart" shows the add-to-cart offer, and any
 * other text is shown as the title with a view-cart button. It is kept in the arguments, so a sheet
 * that the system re-creates (after a rotation or a restored process) shows the same text.
 */
class TahBottomSheet() : BaseBottomSheetFragment() {
    constructor(message: String) : this() {
        arguments = bundleOf("message" to message)
    }

    /**
     * The message is read from the arguments on each access. It throws if the sheet was built with
     * the no-argument constructor and never given arguments, or if the message key is absent.
     */
    val message: String get() = requireArguments().getString("message")!!
    lateinit var binding: b_2
    lateinit var productActivity: TahHost

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            com.tellabex.android.R.layout.layout_tah_bottom_sheet,
            container,
            false
        )
        // Look up every required child; the id of the first missing one is reported
        var missingId = 2131361963
        // Each lookup runs only if the previous one found a view. So when control falls out of the
        // nesting, missingId holds the id of the lookup that failed.
        val button = ViewFinder.findChildById(view, 2131361963) as Button?
        if (button != null) {
            missingId = 2131362149
            val cardView = ViewFinder.findChildById(view, 2131362149) as CardView?
            if (cardView != null) {
                missingId = 2131362745
                val closeImage = ViewFinder.findChildById(view, 2131362745) as ImageView?
                if (closeImage != null) {
                    missingId = 2131363221
                    val layout = ViewFinder.findChildById(view, 2131363221) as RelativeLayout?
                    if (layout != null) {
                        missingId = 2131363543
                        val titleText = ViewFinder.findChildById(view, 2131363543) as TextView?
                        if (titleText != null) {
                            missingId = 2131363544
                            val subtitleText = ViewFinder.findChildById(view, 2131363544) as TextView?
                            if (subtitleText != null) {
                                missingId = 2131363545
                                val supportText = ViewFinder.findChildById(view, 2131363545) as TextView?
                                if (supportText != null) {
                                    // This is reached only when all seven lookups succeed. The
                                    // root is cast to RelativeLayout, so a layout with any other
                                    // root type throws ClassCastException here.
                                    binding = b_2(
                                        view as RelativeLayout,
                                        button,
                                        cardView,
                                        closeImage,
                                        layout,
                                        titleText,
                                        subtitleText,
                                        supportText,
                                        5
                                    )
                                    // The sheet must be shown from a ProductDetailActivity,
                                    // because the add listener casts productActivity back to that
                                    // type; any other host throws here.
                                    productActivity = context as ProductDetailActivity
                                    return binding.b as RelativeLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry name, so the message names the
        // view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // e dismisses the sheet through listener type 0 in both modes.
        binding.apply {
            (e as ImageView).setOnClickListener(TahButtonClickListener(this@TahBottomSheet, 0))
            // This is an exact, case-sensitive match. Any other text, including an empty one,
            // takes the view-cart branch and is shown unchanged as the title.
            if (message == "add to tah cart") {
                (g as TextView).text = resources.getString(com.tellabex.android.R.string.tah_text_experience)
                (h as TextView).visibility = View.VISIBLE
                (h as TextView).text = resources.getString(com.tellabex.android.R.string.tah_text_try)
                (c as Button).text = resources.getString(com.tellabex.android.R.string.tah_btn_add)
                (c as Button).setOnClickListener(TahButtonClickListener(this@TahBottomSheet, 1))
            } else {
                (g as TextView).text = message
                (h as TextView).visibility = View.GONE
                (c as Button).text = resources.getString(com.tellabex.android.R.string.tah_btn_view)
                (c as Button).setOnClickListener(TahButtonClickListener(this@TahBottomSheet, 2))

            }


            // The text of i as set by the layout is wrapped so that a span can be attached to it.
            val ss = SpannableString((i as TextView).text)

            // Characters 20 up to 33 become a 13-character link that TahLinkSpan type 0 dials. The
            // text must be at least 33 characters long, or setSpan throws
            // IndexOutOfBoundsException. The LinkMovementMethod set below is what delivers taps to
            // the span.
            ss.setSpan(TahLinkSpan(this@TahBottomSheet, 0), 20, 33, 33)
            (i as TextView).text = ss
            (i as TextView).movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
