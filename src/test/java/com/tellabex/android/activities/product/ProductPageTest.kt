/*
 * Exercises ProductDetailActivity and ProductDescriptionActivity against the shop's test server.
 * Each page is opened with the intent a browse, wishlist or link tap sends, and idleUntil waits
 * for the network answers to reach the views. Helpers find shown text or images by walking the
 * view tree and tap them as a finger would; they also drive the customise, size and sizer-form
 * sheets, and search dialogs under their own window. Signed-in tests get an auth key through the
 * app's API provider and store it in SharedPreferenceHandler before the page opens. Cart and sizer
 * results are checked through started intents, server counts and fragment tags.
 */
package com.tellabex.android.activities.product

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.ShopScreenTest
import app.pincode.TahBottomSheet
import app.productsize.CustomiseBottomSheet
import app.productsize.ItemSizeBottomSheet
import app.productsize.NearbyStoreListBottomSheet
import app.productsize.ProductSizeFormBottomSheet
import app.productsize.SizerRequestSentFragment
import app.binding.FragmentProductSizeFormBottomSheetBinding
import app.product3.ProductDetailLinkSpan
import com.tellabex.android.R
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.helper.TempDataManager
import com.tellabex.android.repository.product.model.CommonApiResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer

/** The product page, opened as the browse page opens it, shows the shop's product. */
@RunWith(RobolectricTestRunner::class)
class ProductPageTest : ShopScreenTest() {
    /**
     * Depth-first search for the first TextView that is shown, meaning it and every ancestor are
     * visible. It matches when its text equals the given text (exact) or contains it (otherwise).
     * Matching by contains lets a price such as "28,760" be found inside a longer label.
     */
    private fun shownText(view: View, text: String, exact: Boolean = false): TextView? {
        if (view is TextView && view.isShown && view.text.toString().let { if (exact) it == text else it.contains(text) }) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) shownText(view.getChildAt(i), text, exact)?.let { return it }
        return null
    }

    /** Taps the text shown under root as a person does: the click goes to the view that takes it. */
    private fun tap(root: View, text: String) {
        // An exact match, so "14" does not hit "140" or a longer line that contains it.
        var view: View? = shownText(root, text, true)
        // Climbs parents until one has a click listener. !! fails the test when the text or a
        // clickable ancestor is missing.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        // Runs posted work, so whatever the click opens is in place when the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** CUSTOMISE, then APPLY with each row's second choice, as tapping White Gold, 14KT and VSGH leaves them. */
    private fun customiseToWhite14ktVsgh(activity: ProductDetailActivity) {
        activity.findViewById<View>(R.id.btn_customization).performClick()
        // Idle so the sheet fragment is committed and can be found by its tag. The cast fails if
        // no sheet is there.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(CustomiseBottomSheet.TAG) as CustomiseBottomSheet
        // selectedOption is a zero-based index, so 1 picks each row's second choice: White Gold,
        // 14KT and VSGH on this product.
        sheet.customizeList.forEach { it.selectedOption = 1 }
        // There is no idle here; callers wait for the resulting price or metal themselves.
        sheet.binding.addButton.performClick()
    }

    /** The size bar, then 14 in the size sheet, until the page's product has that size. */
    private fun pickSize14(activity: ProductDetailActivity) {
        activity.findViewById<View>(R.id.select_size_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The size sheet is a dialog with its own window, so "14" is searched under that window's
        // decor view, not the activity's.
        tap((activity.supportFragmentManager.findFragmentByTag(ItemSizeBottomSheet.TAG) as ItemSizeBottomSheet).dialog!!.window!!.decorView, "14")
        // The tap only starts the change. The product's size becoming "14" shows the page took it.
        idleUntil { activity.getViewModel().product?.size == "14" }
    }

    /** The intent a browse-page product tap sends (DispatchingClickListener kinds 6/7). */
    private fun openProduct(designId: String): ProductDetailActivity {
        val intent = Intent(BlueStoneApplication.instance, ProductDetailActivity::class.java)
        intent.putExtra("DESIGN_ID", designId)
        // setup() takes the activity through create, start and resume, so the page starts its
        // requests at once.
        return Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun productPageShowsTheShopsNameAndPrice() {
        val activity = openProduct("1001")
        val root = activity.window.decorView
        idleUntil { shownText(root, "Aria Diamond Ring") != null }

        assertNotNull(shownText(root, "Aria Diamond Ring"))
        // This is the default-customisation price. Compare 29,908 after customiseToWhite14ktVsgh
        // and 30,340 once size 14 is also picked.
        assertNotNull("the shop's price for the default customisation", shownText(root, "28,760"))
    }

    @Test
    fun knowMoreOpensTheShopsPromises() {
        val activity = openProduct("1001")
        idleUntil { shownText(activity.window.decorView, "Aria Diamond Ring") != null }

        activity.findViewById<View>(com.tellabex.android.R.id.promise_know_more).performClick()
        // nextStartedActivity removes the intent it returns, so it is read once and handed to the
        // promise screen.
        val next = shadowOf(activity).nextStartedActivity
        val promises = Robolectric.buildActivity(ProductPromiseDetailActivity::class.java, next).setup().get()
        idleUntil { shownText(promises.window.decorView, "100% REFUND") != null }

        assertNotNull(shownText(promises.window.decorView, "100% REFUND"))
    }

    @Test
    fun checkingAPincodeShowsTheDeliveryDate() {
        val activity = openProduct("1001")
        val delivery = activity.binding.mGalleryBinding.deliveryLayout
        // the page's first lookup (no pincode) is answered, so the delivery card leaves its loading state
        idleUntil { shownText(activity.window.decorView, "Aria Diamond Ring") != null && !delivery.deliveryProgress.isShown }

        delivery.pincodeText.performClick()
        // The pincode editor is a dialog, taken as the latest one shown.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(com.tellabex.android.R.id.update_pincode).setText("400050")
        sheet.findViewById<View>(com.tellabex.android.R.id.btn_close).performClick()
        idleUntil { shownText(activity.window.decorView, "Expected Delivery") != null }

        assertNotNull(shownText(activity.window.decorView, "Expected Delivery"))
    }

    @Test
    fun addToCartPutsTheRingInTheUsersCartAndOpensTheBag() {
        val api = BlueStoneApplication.instance.appComponent.apiProvider.get()
        // Signs in synchronously through the app's own API and stores the key before the page
        // opens, so the page starts signed in. body()!! fails the test if the login has no body.
        SharedPreferenceHandler.getInstance().authKey = api.login("asha@shop.example", "secret123").execute().body()!!.data.authKey
        val activity = openProduct("1001")
        idleUntil { shownText(activity.window.decorView, "Aria Diamond Ring") != null }

        activity.binding.mSubtitleView.primaryText.performClick()
        // Adding to the cart is asynchronous, so the lambda keeps reading and storing the next
        // intent until one appears.
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }

        assertEquals(ShoppingBagUserCartActivity::class.java.name, next!!.component!!.className)
        val bag = Robolectric.buildActivity(ShoppingBagUserCartActivity::class.java, next).setup().get()
        // The bag's web view loads a URL that ends with the session's auth key.
        assertTrue(shadowOf(bag.webView).lastLoadedUrl.endsWith(SharedPreferenceHandler.getInstance().authKey))
        // Asked of the server afterwards: a count of one means the tap added the ring once.
        assertEquals(1, api.getRefreshData().execute().body()!!.cartItemsCount)
    }

    /** The intent a browse or wishlist tap sends to the description page. */
    private fun openDescription(productCode: String): ProductDescriptionActivity {
        val intent = Intent(BlueStoneApplication.instance, ProductDescriptionActivity::class.java)
        intent.putExtra("PRODUCT_CODE", productCode)
        // The code is given both as the PRODUCT_CODE extra and through TempDataManager before the
        // activity is built.
        TempDataManager.setProductCode(productCode)
        val activity = Robolectric.buildActivity(ProductDescriptionActivity::class.java, intent).setup().get()
        // Returns only once currentVariant is set, so callers can read the page straight away.
        idleUntil { activity.currentVariant != null }
        return activity
    }

    @Test
    fun theDescriptionPageOpensWithItsActionBar() {
        val activity = openDescription("1001")

        assertNotNull(activity.supportActionBar)
        assertNotNull(shownText(activity.window.decorView, "Aria Diamond Ring"))
    }

    @Test
    fun aRefusedTryAtHomeSheetKeepsItsMessageWhenThePageIsRecreated() {
        val intent = Intent(BlueStoneApplication.instance, ProductDetailActivity::class.java).putExtra("DESIGN_ID", "1001")
        // The controller is kept, not just the activity, so the page can be recreated later.
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup()
        idleUntil { page.get().getViewModel().product != null }
        // Feeds the observer a refused answer directly, with code "400" and the message the sheet
        // should show.
        page.get().designObserver!!.onChanged(CommonApiResponse("400", "", "You can add up to 5 designs", null))
        shadowOf(Looper.getMainLooper()).idle()

        // Recreation replaces the activity. The sheet is then looked up in the new instance's
        // fragment manager by its tag.
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.get().supportFragmentManager.findFragmentByTag("Tah Bottom Sheet") as TahBottomSheet
        // An exact match: the restored sheet must still carry the refusal message.
        assertNotNull(shownText(sheet.requireView(), "You can add up to 5 designs", true))
    }

    @Test
    fun aProductLinkOpensTheDescriptionOfItsDesign() {
        // The stored code points at the ring, so the test also shows that the link's URL decides
        // the product shown.
        TempDataManager.setProductCode("1001") // the page seen before
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/jewellery/gold-coins/1-gram-24-kt-gold-coin~1802.html"),
            BlueStoneApplication.instance, ProductDescriptionActivity::class.java)
        val page = Robolectric.buildActivity(ProductDescriptionActivity::class.java, link).setup().get()
        idleUntil { page.currentVariant != null }

        assertNotNull(shownText(page.window.decorView, "1 GRAM 24 KT gold coin"))
        assertNull(shownText(page.window.decorView, "Aria Diamond Ring"))
    }

    @Test
    fun priceBreakupAndEmiShowTheShopsValues() {
        val page = openDescription("1001")
        page.findViewById<View>(com.tellabex.android.R.id.pricebreakup_text).performClick()
        // The price breakup screen is built from the intent that the tap started.
        val breakup = Robolectric.buildActivity(ViewPriceBreakupActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { shownText(breakup.window.decorView, "Making Charges") != null }
        assertNotNull(shownText(breakup.window.decorView, "Making Charges"))

        // The EMI screen is opened directly, with the page's current variant as its variant extra.
        val emiIntent = Intent(page, ViewEMIDetails::class.java).putExtra("variant", page.currentVariant)
        val emi = Robolectric.buildActivity(ViewEMIDetails::class.java, emiIntent).setup().get()
        idleUntil { shownText(emi.window.decorView, "12 months") != null }
        assertNotNull(shownText(emi.window.decorView, "12 months"))
    }

    @Test
    fun applyingCustomisationsShowsTheShopsPriceForThem() {
        val activity = openProduct("1001")
        // Customising starts only once the product and its delivery details are loaded.
        idleUntil { activity.getViewModel().product != null && activity.eddDetails?.designEddDetails != null }
        customiseToWhite14ktVsgh(activity)
        idleUntil { shownText(activity.window.decorView, "29,908") != null }

        assertNotNull("the shop's price of White 14KT VSGH", shownText(activity.window.decorView, "29,908"))
    }

    @Test
    fun theCustomiseSheetTitlesAGoldRingsMetalGold() {
        val activity = openProduct("1001")
        idleUntil { activity.getViewModel().product != null }
        activity.findViewById<View>(R.id.btn_customization).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(CustomiseBottomSheet.TAG) as CustomiseBottomSheet

        // The first row's title is two words joined by a newline.
        assertEquals("GOLD\nCOLOR", sheet.customizeList[0].title)
    }

    @Test
    fun aSizePickedFromTheSizeSheetIsAddedToTheCart() {
        val api = BlueStoneApplication.instance.appComponent.apiProvider.get()
        SharedPreferenceHandler.getInstance().authKey = api.login("asha@shop.example", "secret123").execute().body()!!.data.authKey
        val activity = openProduct("1001")
        idleUntil { activity.getViewModel().product != null && activity.eddDetails?.designEddDetails != null }
        pickSize14(activity)

        activity.binding.mSubtitleView.primaryText.performClick()
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        // The size bar still reads 14 when the cart opens.
        assertEquals("14", activity.findViewById<TextView>(R.id.select_size_text).text.toString())
        assertEquals(ShoppingBagUserCartActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun theOtherStoresLinkOpensTheSheetWithItsStores() {
        val activity = openProduct("1001")
        val label = activity.findViewById<TextView>(R.id.location_label)
        idleUntil { label.text.contains("1 other store(s)") }
        // the link on "and 1 other store(s)", as the label's movement method clicks it
        val text = label.text as Spanned
        // single() requires exactly one link span from "1 other" to the end. Calling its onClick
        // with the label does what the label's movement method would on a tap.
        text.getSpans(text.indexOf("1 other"), text.length, ProductDetailLinkSpan::class.java).single().onClick(label)
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag(NearbyStoreListBottomSheet.TAG) as NearbyStoreListBottomSheet
        // The store sheet is a dialog, so its text is searched in its own window.
        assertNotNull(shownText(sheet.dialog!!.window!!.decorView, "Jayanagar Store"))
    }

    @Test
    fun backFromTheCartShowsTheCustomisedProductInItsSize() {
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent(BlueStoneApplication.instance, ProductDetailActivity::class.java).putExtra("DESIGN_ID", "1001")).setup()
        val activity = page.get()
        idleUntil { activity.getViewModel().product != null && activity.eddDetails?.designEddDetails != null }
        customiseToWhite14ktVsgh(activity)
        // Waits until the customisation has reached the product before the size is picked.
        idleUntil { activity.getViewModel().product?.metal == "White Gold" }
        pickSize14(activity)
        val price = activity.findViewById<TextView>(R.id.discounted_price_text)
        // Worked value: the customised price 29,908 becomes 30,340 with size 14.
        assertEquals("30,340", price.text.toString())

        // the cart opens over the page and is closed; the page's reload is answered
        var answers = 0
        // observeForever delivers any value already held as soon as it is registered, which is why
        // the count is reset right afterwards.
        activity.getViewModel().productLiveData.observeForever { answers++ }
        answers = 0
        // These lifecycle steps mirror the cart screen covering the page and then closing. The
        // wait that follows needs a fresh answer.
        page.pause().stop().restart().resume()
        idleUntil { answers > 0 }

        // The reloaded answer must keep both the customisation and the size.
        assertEquals("30,340", price.text.toString())
    }

    @Test
    fun eachProductPageShowsItsOwnProductAndUserContext() {
        val api = BlueStoneApplication.instance.appComponent.apiProvider.get()
        val first = openProduct("1004")
        idleUntil { shownText(first.window.decorView, "Halo Solitaire Ring") != null && first.getViewModel().userContext.value != null }
        // signed in from the first page, as its wishlist heart does through the login screen
        val session = SharedPreferenceHandler.getInstance()
        session.authKey = api.login("asha@shop.example", "secret123").execute().body()!!.data.authKey
        // The mobile given here is the one the signed-in sizer form later fills in.
        session.createLoginSession("Asha Rao", "asha@shop.example", "9876543210", "1")
        val second = openProduct("1002")
        idleUntil { shownText(second.window.decorView, "Lotus Bloom Ring") != null }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("still signed in", session.isLoggedIn)
        // Each stored row's item is text, and the second product's title is searched in it.
        val recent = second.databaseHelper!!.recentItemDao.queryForAll().map { it.item }
        assertTrue("recently viewed: $recent", recent.any { it.contains("Lotus Bloom Ring") })
    }

    @Test
    fun aCoinFromTheCoinListOpensItsPage() {
        val list = Robolectric.buildActivity(BrowsePageGoldCoinActivity::class.java,
            Intent(BlueStoneApplication.instance, BrowsePageGoldCoinActivity::class.java)).setup().get()
        var coin: View? = null
        idleUntil { coin = imageNamed(list.window.decorView, "1 GRAM 24 KT gold coin"); coin != null }
        // Climbs to the first ancestor with a click listener. The cast fails if a parent is not a
        // View.
        while (!coin!!.hasOnClickListeners()) coin = coin!!.parent as View
        coin!!.performClick()

        val page = Robolectric.buildActivity(ProductDescriptionActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idleUntil { page.currentVariant != null }
        assertNotNull(shownText(page.window.decorView, "1 GRAM 24 KT gold coin"))
    }

    /** The ring's page, then "Not sure of the Ring size?" as a person taps it: the free sizer form. */
    private fun openSizerForm(designId: String): ProductSizeFormBottomSheet {
        val activity = openProduct(designId)
        idleUntil { shownText(activity.window.decorView, "Not sure of the Ring size?") != null }
        // tap sends the click to the view holding the listener, then idles so the form sheet is
        // added.
        tap(activity.window.decorView, "Not sure of the Ring size?")
        return activity.supportFragmentManager.findFragmentByTag(ProductSizeFormBottomSheet.TAG) as ProductSizeFormBottomSheet
    }

    /** A guest's email and mobile, with the name and address the submit checks. */
    private fun fillGuestForm(form: FragmentProductSizeFormBottomSheetBinding) {
        // Values follow the fields that receive them in this form. line2Input takes the pincode,
        // as aSizerRequestWithoutAPincodeIsRefused shows by clearing it and getting the pincode
        // error.
        form.inputEmailEditText.setText("meera@shop.example")
        form.phoneInput.setText("9845012345")
        form.landmarkInput.setText("Meera Iyer")
        form.line2Input.setText("560038")
        form.countryInput.setText("Bengaluru")
        form.line1Input.setText("Karnataka")
        form.noteInput.setText("Flat 2, Rose Court")
        form.zipInput.setText("12th Main")
        form.cityInput.setText("Indiranagar")
    }

    /**
     * Null until the shop has booked the request and the confirmation fragment is added.
     */
    private fun requestSent(page: FragmentManager) = page.findFragmentByTag(SizerRequestSentFragment.TAG)

    @Test
    fun aGuestsSizerRequestIsBookedOnceTheMobileIsVerified() {
        val sheet = openSizerForm("1001")
        val page = sheet.parentFragmentManager
        val form = sheet.binding
        fillGuestForm(form)
        // saveButton asks for an OTP for the entered mobile, and the OTP view shows once it is
        // sent.
        form.saveButton.performClick()
        idleUntil { form.otpInputView.isShown }
        // The test server's code goes into emailInput, and cancelButton submits it, as this test
        // drives the form.
        form.emailInput.setText(ShopServer.lastOtp("9845012345"))
        form.cancelButton.performClick()
        idleUntil { sheet.phoneVerified }
        // stateLabel submits the sizer request once phoneVerified is true.
        form.stateLabel.performClick()
        idleUntil { requestSent(page) != null }

        assertNotNull("the shop booked the sizer", requestSent(page))
    }

    @Test
    fun aSizerRequestBeforeTheMobileIsVerifiedIsRefused() {
        val sheet = openSizerForm("1001")
        val page = sheet.parentFragmentManager
        fillGuestForm(sheet.binding)
        // Submitting without an OTP is refused with a toast, and no confirmation fragment is
        // added.
        sheet.binding.stateLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Please verify your phone number via OTP", ShadowToast.getTextOfLatestToast())
        assertNull(requestSent(page))
    }

    /** Asha signed in, then the sizer form of 1005, filled from her profile. */
    private fun openSignedInSizerForm(): ProductSizeFormBottomSheet {
        val api = BlueStoneApplication.instance.appComponent.apiProvider.get()
        val session = SharedPreferenceHandler.getInstance()
        session.authKey = api.login("asha@shop.example", "secret123").execute().body()!!.data.authKey
        session.createLoginSession("Asha Rao", "asha@shop.example", "9876543210", "1")
        val sheet = openSizerForm("1005")
        // For a signed-in user, the form becomes verified without an OTP.
        idleUntil { sheet.phoneVerified }
        return sheet
    }

    @Test
    fun aSignedInSizerRequestIsBookedWithTheProfilesMobile() {
        val sheet = openSignedInSizerForm()
        val page = sheet.parentFragmentManager
        sheet.binding.stateLabel.performClick()
        idleUntil { requestSent(page) != null }

        // The mobile comes from createLoginSession; it is never typed.
        assertEquals("9876543210", sheet.binding.phoneInput.text.toString())
        assertNotNull("the shop booked the sizer without an OTP", requestSent(page))
    }

    @Test
    fun aSizerRequestWithoutAPincodeIsRefused() {
        val sheet = openSignedInSizerForm()
        // Only the pincode field is cleared, and the profile's other values stay.
        sheet.binding.line2Input.setText("")
        sheet.binding.stateLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The refusal shows as the field's error text, not a toast.
        assertEquals("Enter valid pincode", sheet.binding.line2Input.error?.toString())
        assertNull(requestSent(sheet.parentFragmentManager))
    }

    private fun imageNamed(view: View, name: String): View? {
        // Matches a shown ImageView whose content description equals the name, since the coin list
        // identifies coins by image.
        if (view is android.widget.ImageView && view.isShown && view.contentDescription == name) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) imageNamed(view.getChildAt(i), name)?.let { return it }
        return null
    }
}
