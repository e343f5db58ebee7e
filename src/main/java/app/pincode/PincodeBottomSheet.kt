/*
 * Shows a bottom sheet that asks for a pincode on the browse page. onCreateView inflates the
 * layout and looks up each required child view in turn. It throws, naming the first view that is
 * missing, or else packs the views into binding and reads isMens, current and designId from the
 * arguments. onViewCreated needs that binding to attach PincodeClickListener instances for closing
 * and submitting. It also fills in the stored pincode and picks blue or pink colours and a message
 * from those arguments.
 */
package app.pincode

import android.os.Bundle
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseBottomSheetFragment
import app.utils.DrawableUtils
import views.ViewFinder
import com.tellabex.android.R
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import pincode.PincodeSelectionListener

class PincodeBottomSheet : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView. PincodeClickListener reads the entered text through it, so it must be
     * initialised before any click arrives.
     */
    lateinit var binding: b_2
    /**
     * Holds the host BrowsePageActivity. PincodeClickListener casts it back to reach that
     * activity's views and API service.
     */
    lateinit var tahPincodeButtonClickListener: PincodeSelectionListener

    /**
     * True picks the blue variant. False picks the pink one, and it is also false when no
     * arguments were given.
     */
    var isMens = false
    /**
     * Selects the message: "all", "tah" or "dis" each set their own text, and any other value
     * leaves the layout's text as it is.
     */
    var current = ""
    /**
     * Handed to the pincode check callback on submit. It keeps its previous value when the
     * arguments lack the key.
     */
    var designId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so that the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.PincodeBottomSheetStyle)
    }

    companion object {
        /**
         * A listener built with this type dismisses the sheet. Any other type, such as the 1 used
         * for the submit listener, runs the pincode check instead.
         */
        const val DISMISS_ACTION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_tah_bottom_sheet_pincode, container, false)
        // id of the child view that is looked up next, reported if it is missing
        var missingId = 2131361970
        // Each lookup runs only if the previous one found its view, so a null at any step jumps
        // straight to the throw at the end.
        val submitButton = ViewFinder.findChildViewById(view, 2131361970) as AppCompatTextView?
        if (submitButton != null) {
            missingId = 2131362268
            val pincodeInput = ViewFinder.findChildViewById(view, 2131362268) as AppCompatEditText?
            if (pincodeInput != null) {
                missingId = 2131362745
                val closeButton = ViewFinder.findChildViewById(view, 2131362745) as ImageView?
                if (closeButton != null) {
                    missingId = 2131362774
                    val headerView = ViewFinder.findChildViewById(view, 2131362774) as AppCompatTextView?
                    if (headerView != null) {
                        missingId = 2131363221
                        val contentLayout = ViewFinder.findChildViewById(view, 2131363221) as RelativeLayout?
                        if (contentLayout != null) {
                            missingId = 2131363542
                            val titleText = ViewFinder.findChildViewById(view, 2131363542) as TextView?
                            if (titleText != null) {
                                missingId = 2131363543
                                val descriptionText = ViewFinder.findChildViewById(view, 2131363543) as TextView?
                                if (descriptionText != null) {
                                    binding = b_2(
                                        view as RelativeLayout, submitButton, pincodeInput, closeButton,
                                        headerView, contentLayout, titleText, descriptionText, 6
                                    )
                                    // The host must be a BrowsePageActivity, because any other
                                    // context makes this cast throw.
                                    tahPincodeButtonClickListener = (context as BrowsePageActivity)
                                    isMens = arguments != null && requireArguments().getBoolean("isMens", false)
                                    // With no arguments or no such key, toString on null gives the
                                    // string "null", which matches none of the message branches
                                    // below.
                                    current = arguments?.getString("current").toString()
                                    arguments?.let { bundle ->
                                        bundle.getString("designId")?.let {
                                            designId = (it)
                                        }

                                    }
                                    return binding.b as RelativeLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that first missing id, so
        // the exception names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.e as ImageView).setOnClickListener(
            PincodeClickListener(
                this,
                DISMISS_ACTION
            )
        )

        (binding.d as AppCompatEditText).setText(SharedPreferenceHandler.getInstance().pincode)

        // Holds a colour resource id. It is used for the text colours and, through getDrawable, as
        // a plain colour background.
        val color: Int
        if (isMens) {
            (binding.f as AppCompatTextView).background = context?.let { DrawableUtils.mensBackground(it) }
            color = R.color.dark_blue_new
        } else {
            (binding.f as AppCompatTextView).background = context?.let { DrawableUtils.womensBackground(it) }
            color = R.color.dark_pink_new
        }
        (binding.d as AppCompatEditText).setTextColor(resources.getColor(color))
        (binding.d as AppCompatEditText).setHintTextColor(resources.getColor(color))
        (binding.h as TextView).setTextColor(resources.getColor(color))
        (binding.c as AppCompatTextView).background = resources.getDrawable(color)
        // For example, current "tah" shows the try-at-home text, while "null" or an empty string
        // keeps whatever text the layout defines.
        if (current == "all") {
            (binding.i as TextView).text =   "Browse our exquisite designs: 'Try at Home' or locate stores near you!"
        } else if (current == "tah") {
            (binding.i as TextView).text =
                 "Get a hands-on trial of our exquisite designs right from the comfort of your space!"
        } else if (current == "dis") {
            (binding.i as TextView).text =
                 "Find the closest store for browsing our latest designs. Order your desired jewellery online and collect it from the store."
        }
        (binding.c as AppCompatTextView).setOnClickListener(
            PincodeClickListener(
                this, 1
            )
        )

    }
}
