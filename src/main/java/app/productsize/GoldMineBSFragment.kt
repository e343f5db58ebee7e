/*
 * Shows a bottom sheet that lays out an eleven-installment payment plan for one product. onCreate
 * reads the product name, the price and the first-installment discount settings from the
 * arguments. onCreateView inflates the layout, checks that each required child view exists and
 * keeps them in binding objects held by binding. onViewCreated then works out the installment, the
 * totals, the discount and the saving percentage and writes them into those views. The dialog
 * opens collapsed at half the screen height, and closing goes through removeSelf, which finds the
 * fragment by TAG.
 */
package app.productsize

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.GoldMinePricesBinding
import app.binding.GoldMineSummaryBinding
import app.pincode.TahLinkSpan
import app.ui.ActivityBinding
import app.ui.IncludedLayouts
import app.util2.AppHelper
import com.tellabex.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import bindings.AppComponent

class GoldMineBSFragment : BottomSheetDialogFragment() {

	private var productName: String? = null
	private var productPrice: Int = 0
	/**
	 * Kept as text; the discount applies only when this equals "true".
	 */
	private var firstInstallmentFlag: String = ""
	/**
	 * Installment amount worked out in onViewCreated from productPrice.
	 */
	var price: Int = 0
	private var firstInstallmentPercentage: Int = 0

	/**
	 * Holds the bound views from onCreateView until onDestroyView and is null outside that window,
	 * so it must not be read before the view exists.
	 */
	private var binding: AppComponent? = null

	companion object {
		/**
		 * Tag the sheet is looked up by in removeSelf, so the sheet has to be shown under this
		 * same value.
		 */
		val TAG: String = GoldMineBSFragment::class.java.simpleName
	}

	/**
	 * Removes the sheet from its fragment manager by finding it again through TAG; the close icon
	 * and the product name both call this.
	 */
	fun removeSelf() {
		val fragment = fragmentManager?.findFragmentByTag(TAG) as GoldMineBSFragment
		fragmentManager?.let {
			it.beginTransaction().remove(fragment).commit()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Bundle.getInt gives 0 for a missing key, so an absent price or percentage reads as 0; a
		// missing flag becomes the text "null" through the string template, which never equals
		// "true".
		if (arguments != null) {
			productName = arguments?.getString("ProductName")
			productPrice = arguments?.getInt("ProductPrice")!!
			firstInstallmentFlag = "${arguments?.getString("GMS_FIRST_INSTALLMENT_FLAG")}"
			firstInstallmentPercentage = arguments?.getInt("GMS_FIRST_INSTALLMENT_PERCENTAGE")!!
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
		// On show, the sheet peeks at half the screen height and its container wraps its content;
		// a screen 2400 pixels tall gives a peek height of 1200.
		dialog.setOnShowListener { dialogInterface: DialogInterface ->
			if (dialogInterface !is BottomSheetDialog) {
				return@setOnShowListener
			}
			val behavior: BottomSheetBehavior<*> = dialogInterface.behavior
			val bottomSheet: FrameLayout =
				dialogInterface.findViewById<FrameLayout>(com.tellabex.android.R.id.design_bottom_sheet)
					?: return@setOnShowListener

			val screenHeight = Resources.getSystem().displayMetrics.heightPixels
			val maxHeight = (screenHeight * 0.5).toInt()

			behavior.peekHeight = maxHeight
			// Starting collapsed opens the sheet at the peek height rather than fully expanded.
			behavior.state = BottomSheetBehavior.STATE_COLLAPSED
			val layoutParams = bottomSheet.layoutParams
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
			bottomSheet.layoutParams = layoutParams

		}
		return dialog
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		// attachToRoot is false because the fragment host attaches the returned view itself.
		val view = inflater.inflate(R.layout.fragment_goldmine_bottom_sheet, container, false)

		// Binds the included sections of the sheet; a missing view fails with its resource name
		val footerView = ViewBindings.findChildViewById<View>(view, 2131362652)
			?: throwMissingView(view, 2131362652)
		val submitButton = ViewBindings.findChildViewById<Button>(footerView, 2131362523)
			?: throwMissingView(footerView, 2131362523)
		val footerText = ViewBindings.findChildViewById<TextView>(footerView, 2131363056)
			?: throwMissingView(footerView, 2131363056)
		val termsText = ViewBindings.findChildViewById<TextView>(footerView, 2131363057)
			?: throwMissingView(footerView, 2131363057)
		val includedLayouts =
			IncludedLayouts(footerView as ConstraintLayout, submitButton, footerText, termsText)

		val headerView = ViewBindings.findChildViewById<View>(view, 2131362653)
			?: throwMissingView(view, 2131362653)
		val closeIcon = ViewBindings.findChildViewById<ImageView>(headerView, 2131362121)
			?: throwMissingView(headerView, 2131362121)
		val headerTitle = ViewBindings.findChildViewById<TextView>(headerView, 2131362513)
			?: throwMissingView(headerView, 2131362513)
		val activityBinding =
			ActivityBinding(headerView as ConstraintLayout, closeIcon, headerTitle, 11, 0)

		val pricesView = ViewBindings.findChildViewById<View>(view, 2131362654)
			?: throwMissingView(view, 2131362654)
		// Lookups whose result is not kept still make view creation fail at once if the layout
		// lacks that view.
		ViewBindings.findChildViewById<TextView>(pricesView, 2131362696)
			?: throwMissingView(pricesView, 2131362696)
		ViewBindings.findChildViewById<TextView>(pricesView, 2131362697)
			?: throwMissingView(pricesView, 2131362697)
		val totalView = ViewBindings.findChildViewById<TextView>(pricesView, 2131362698)
			?: throwMissingView(pricesView, 2131362698)
		ViewBindings.findChildViewById<TextView>(pricesView, 2131362699)
			?: throwMissingView(pricesView, 2131362699)
		val installmentLabelView = ViewBindings.findChildViewById<TextView>(pricesView, 2131362700)
			?: throwMissingView(pricesView, 2131362700)
		val basePriceView = ViewBindings.findChildViewById<TextView>(pricesView, 2131362701)
			?: throwMissingView(pricesView, 2131362701)
		val discountView = ViewBindings.findChildViewById<TextView>(pricesView, 2131362702)
			?: throwMissingView(pricesView, 2131362702)
		ViewBindings.findChildViewById<TextView>(pricesView, 2131362703)
			?: throwMissingView(pricesView, 2131362703)
		val installmentOffView = ViewBindings.findChildViewById<TextView>(pricesView, 2131362704)
			?: throwMissingView(pricesView, 2131362704)
		ViewBindings.findChildViewById<TextView>(pricesView, 2131362705)
			?: throwMissingView(pricesView, 2131362705)
		val timesTenView = ViewBindings.findChildViewById<TextView>(pricesView, 2131362706)
			?: throwMissingView(pricesView, 2131362706)
		ViewBindings.findChildViewById<TextView>(pricesView, 2131362707)
			?: throwMissingView(pricesView, 2131362707)
		val tenPriceView = ViewBindings.findChildViewById<TextView>(pricesView, 2131362708)
			?: throwMissingView(pricesView, 2131362708)
		ViewBindings.findChildViewById<View>(pricesView, 2131362709)
			?: throwMissingView(pricesView, 2131362709)
		ViewBindings.findChildViewById<View>(pricesView, 2131362710)
			?: throwMissingView(pricesView, 2131362710)
		ViewBindings.findChildViewById<TextView>(pricesView, 2131362903)
			?: throwMissingView(pricesView, 2131362903)
		val priceView = ViewBindings.findChildViewById<TextView>(pricesView, 2131362904)
			?: throwMissingView(pricesView, 2131362904)
		val productNameView = ViewBindings.findChildViewById<TextView>(pricesView, 2131363097)
			?: throwMissingView(pricesView, 2131363097)
		val productPriceView = ViewBindings.findChildViewById<TextView>(pricesView, 2131363099)
			?: throwMissingView(pricesView, 2131363099)
		ViewBindings.findChildViewById<TextView>(pricesView, 2131363592)
			?: throwMissingView(pricesView, 2131363592)
		ViewBindings.findChildViewById<TextView>(pricesView, 2131363594)
			?: throwMissingView(pricesView, 2131363594)
		val percentView = ViewBindings.findChildViewById<TextView>(pricesView, 2131363595)
			?: throwMissingView(pricesView, 2131363595)
		val finalPriceView = ViewBindings.findChildViewById<TextView>(pricesView, 2131363596)
			?: throwMissingView(pricesView, 2131363596)
		ViewBindings.findChildViewById<View>(pricesView, 2131363686)
			?: throwMissingView(pricesView, 2131363686)
		// The cast fails at once if the prices section root is not a ConstraintLayout, and lets
		// pricesView be used as one afterwards.
		pricesView as ConstraintLayout
		val pricesBinding = GoldMinePricesBinding(
			totalView, installmentLabelView, basePriceView,
			discountView, installmentOffView, timesTenView, tenPriceView, priceView,
			productNameView, productPriceView, percentView, finalPriceView
		)

		val summaryView = ViewBindings.findChildViewById<View>(view, 2131362655)
			?: throwMissingView(view, 2131362655)
		val summaryDivider = ViewBindings.findChildViewById<View>(summaryView, 2131362169)
			?: throwMissingView(summaryView, 2131362169)
		val summaryFirstIcon = ViewBindings.findChildViewById<ImageView>(summaryView, 2131362514)
			?: throwMissingView(summaryView, 2131362514)
		val summarySecondIcon = ViewBindings.findChildViewById<ImageView>(summaryView, 2131362515)
			?: throwMissingView(summaryView, 2131362515)
		val summaryThirdIcon = ViewBindings.findChildViewById<ImageView>(summaryView, 2131362516)
			?: throwMissingView(summaryView, 2131362516)
		val summaryFirstText = ViewBindings.findChildViewById<TextView>(summaryView, 2131362517)
			?: throwMissingView(summaryView, 2131362517)
		val summarySecondText = ViewBindings.findChildViewById<TextView>(summaryView, 2131362518)
			?: throwMissingView(summaryView, 2131362518)
		val summaryThirdText = ViewBindings.findChildViewById<TextView>(summaryView, 2131362519)
			?: throwMissingView(summaryView, 2131362519)
		val summaryFourthText = ViewBindings.findChildViewById<TextView>(summaryView, 2131362520)
			?: throwMissingView(summaryView, 2131362520)
		val summaryFifthText = ViewBindings.findChildViewById<TextView>(summaryView, 2131362521)
			?: throwMissingView(summaryView, 2131362521)
		val summarySixthText = ViewBindings.findChildViewById<TextView>(summaryView, 2131362522)
			?: throwMissingView(summaryView, 2131362522)
		val summaryBinding = GoldMineSummaryBinding(
			summaryView as ConstraintLayout, summaryDivider, summaryFirstIcon,
			summarySecondIcon, summaryThirdIcon, summaryFirstText, summarySecondText, summaryThirdText,
			summaryFourthText, summaryFifthText, summarySixthText
		)

		val rootLayout = view as LinearLayout
		// Stored so onViewCreated can reach the sections through the pricesBinding,
		// activityBinding and includedLayouts properties.
		binding = AppComponent(
			rootLayout, includedLayouts, activityBinding, pricesBinding,
			summaryBinding, rootLayout, 5
		)

		// The root returned here is the view that onViewCreated later receives.
		return binding?.root()!!
	}

	/**
	 * Returns Nothing so it can stand on the right of ?:, which lets each lookup give a non-null
	 * view.
	 */
	private fun throwMissingView(parent: View, id: Int): Nothing =
		throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the reference lets the destroyed view tree be released; onCreateView builds a
		// new binding for the next view.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val startColor = ContextCompat.getColor(requireContext(), R.color.medium_blue)
		AppHelper.getInstance()
		val color = ContextCompat.getColor(requireContext(), R.color.medium_blue)
		val spannable = SpannableString(productName)
		// The whole product name is shown in the medium blue color.
		spannable.setSpan(ForegroundColorSpan(color), 0, productName!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

		// The nested with blocks bring the price views, header views and footer views into scope
		// together, so the view names below are properties of those bindings.
		binding!!.let { binding ->
			with((binding.pricesBinding as GoldMinePricesBinding)) {
				with(binding.activityBinding as ActivityBinding){
					with(binding.includedLayouts as IncludedLayouts) {
						productNameView.text = spannable
						AppHelper.getInstance()
						productPriceView.text = AppHelper.formatRupeeAmount(requireActivity(), productPrice)

						// Below 10000 the installment is a flat 1000; otherwise an eleventh of the
						// price is pushed up to the next hundred, e.g. 12345 / 11 = 1122, then
						// 1122 + (100 - 22) = 1200.
						price = if (productPrice < 10000) {
							1000
						} else {
							val prodPrice = productPrice / 11
							(prodPrice + (100 - (prodPrice % 100)))
						}

						// Eleven installments in all, so an installment of 1200 gives a total of
						// 13200.
						val totalPrice = price.times(10 + 1)
						AppHelper.getInstance()
						val formattedPrice = AppHelper.formatRupeeAmount(requireActivity(), price)
						priceView.text = formattedPrice
						basePriceView.text = formattedPrice
						AppHelper.getInstance()
						// Ten installments are shown apart from the total; with 1200 this reads
						// 12000 beside "1200 x 10".
						tenPriceView.text = AppHelper.formatRupeeAmount(requireActivity(), price.times(10))
						timesTenView.text =
							formattedPrice.plus(" x 10")
						AppHelper.getInstance()
						totalView.text =
							AppHelper.formatRupeeAmount(requireActivity(), totalPrice)

						// The discount is a percentage of one installment, rounded down by integer
						// division; 50% of 1200 gives 600.
						val discountPrice =
							if (firstInstallmentFlag == "true") {
								installmentOffView.text =
									"$firstInstallmentPercentage% off on 1st installment"
								(price.times(firstInstallmentPercentage) / 100)
							} else {
								0
							}

						// The discount rows show only when the discount is not zero, so a zero
						// percentage hides them even when the flag is "true".
						if (discountPrice == 0) {
							installmentLabelView.visibility = View.GONE
							basePriceView.visibility = View.GONE
							discountView.visibility = View.GONE
							installmentOffView.visibility = View.GONE
						} else {
							installmentLabelView.visibility = View.VISIBLE
							basePriceView.visibility = View.VISIBLE
							discountView.visibility = View.VISIBLE
							installmentOffView.visibility = View.VISIBLE
						}
						AppHelper.getInstance()
						discountView.text = AppHelper.formatRupeeAmount(requireActivity(), discountPrice)

						// The payable amount is ten installments less the discount: 12000 - 600 =
						// 11400.
						val finalPrice = price.times(10) - discountPrice

						AppHelper.getInstance()
						finalPriceView.text = AppHelper.formatRupeeAmount(requireActivity(), finalPrice)
						// Float so that the percentage below is not cut by integer division.
						val purePrice = price * 11f
						// The saving is measured against all eleven installments: (13200 - 11400)
						// / 13200 * 100 gives "13.64", and with no discount (13200 - 12000) /
						// 13200 * 100 gives "9.09".
						val percentage =
							String.format("%.2f", (purePrice - finalPrice).toFloat().div(purePrice).times(100))
						percentView.text = "$percentage %"

						val spannableString =
							SpannableString(context?.getString(R.string.you_can_get_the_product_after_11_months))
						val termsColoredTextClickableSpan = TahLinkSpan(fragment = this@GoldMineBSFragment, type = 1)
						AppHelper.getInstance()
						// The clickable span covers the three characters of the first "T&C" in the
						// terms text.
						spannableString.setSpan(
							termsColoredTextClickableSpan,
							spannableString.indexOf("T&C"),
							spannableString.indexOf("T&C") + 3,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
						)
						termsText.text = spannableString
						// LinkMovementMethod passes taps on the text to the clickable span;
						// without it the span would not respond.
						termsText.movementMethod = LinkMovementMethod.getInstance()

						(closeIcon as View).setOnClickListener {
							removeSelf()
						}
						productNameView.setOnClickListener {
							removeSelf()

						}
						// Submitting only shows a toast; nothing else happens from this sheet.
						submitButton.setOnClickListener {
							Toast.makeText(
								requireContext(),
								getString(R.string.coming_up_on_screen),
								Toast.LENGTH_SHORT
							)
								.show()
						}
					}
				}
			}
		}
	}


}
