/*
 * Routes click events from many screens through one listener class, which picks its behaviour from
 * an integer action id fixed at construction. Each id expects a target object of one particular
 * type, which is cast on every click. Many ids just close, dismiss or go back on that target. The
 * others filter stores by the chosen positions, open a category browse page from a banner link,
 * expand or collapse a certificate description, or clear, mask or open a drop-down on a text input
 * field.
 */
package app.browse.adapter

import analytics.AnalyticsTracker
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.g4_2
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import app.certificate.CertificateFragment
import com.tellabex.android.Constants
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.FullScreenVideoActivity
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.store.singleStore.StoreActivity
import com.tellabex.android.activities.userprofile.CustomerProfileActivity
import com.tellabex.android.activities.webview.VcWebViewActivity
import com.tellabex.android.activities.wishlist.WishlistActivity
import com.tellabex.android.fragments.home.models.StaticBannerSection
import com.tellabex.android.helper.TempDataManager
import com.tellabex.android.savenotifications.SaveNotificationActivity
import androidx.appcompat.app.AlertDialog
import app.jewellery.ui.NavigationDrawerFragment
import app.background.LaunchType
import app.login.LoginFormViews
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.product.DismissOnClickListener
import app.product.ProductImageViewHolder
import app.productsize.ItemSizeBottomSheet
import app.productsize.NearbyStoreListBottomSheet
import app.productsize.ChainSizeBottomSheet
import app.productsize.StoreLocatorBottomSheetFragment as SizeGuideFragment
import app.productsize.StoreLocatorBottomSheetFragment
import storeui.StoresListFragment
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import api.callbacks.WeightAndPurityBottomSheet

/**
 * The pairing of actionId and target must match the casts below, or onClick throws
 * ClassCastException; any id not handled (22 and up, or negative) falls to the else branch, which
 * expects a TextInputLayout.
 */
class ViewClickHandler(@JvmField val actionId: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                (target as FullScreenVideoActivity).finish()
            }
            1 -> {
                (target as WeightAndPurityBottomSheet).dismiss()
            }
            // Nothing happens when the activity holds no update manager.
            2 -> {
                val activity = target as HomeActivity
                val updateManager = activity.appUpdateManager
                if (updateManager != null) {
                    // Ask the Play update service to complete the downloaded update
                    updateManager.completeUpdate()
                }
            }
            3 -> {
                // The nested view is cast to CardView and set to GONE, so it also stops taking
                // layout space.
                val binding = target as g4_2
                ((binding.g as g4_2).g as CardView).visibility = View.GONE
            }
            4 -> {
                val sz = target as StoresListFragment
                val viewModel = sz.viewModel
                // Holds the indices of the chosen stores in the list for the saved city; every
                // index is used directly on that list below.
                val storePositions = sz.items
                var requestStoreName: String? = null
                viewModel.storeData.value?.cityToStoresMap?.let { cityToStoresMap ->
                    cityToStoresMap.toString()
                    // Default request name, kept only when the saved city has no store list in the
                    // map.
                    requestStoreName = viewModel.savedCity.lowercase()
                    cityToStoresMap[viewModel.savedCity]?.let { storeList ->
                        viewModel.selectedStores = ArrayList()
                        var str = ""
                        var encodedString: String? = null
                        var requestSize = 1
                        for (i in storePositions) {
                            // Builds a comma-led id string; picking positions 0 and 2 with sids 11
                            // and 42 gives ",11,42", which substring(1) below turns into "11,42".
                            str = "$str,${storeList[i].sid}"
                            if (!viewModel.selectedStores.contains(storeList[i])) {
                                viewModel.selectedStores.add(storeList[i])
                            }
                            // Overwritten on each pass, so it keeps only the last chosen store; a
                            // name "Main Road, X" with sid 11 gives "main-road-x-reslnk-11".
                            requestStoreName = "${storeList[i].storeName?.lowercase()?.replace(",", "")?.replace(" ", "-")}-reslnk-${storeList[i].sid}"
                        }
                        // One store picked: the store page shows that store (its card and title).
                        if (storePositions.size == 1) (sz.requireActivity() as StoreActivity).selectedStore = storeList[storePositions[0]]
                        // An empty selection leaves str empty, and substring(1) then throws, so
                        // this needs at least one chosen position.
                        encodedString = str.substring(1)
                        val plainText = encodedString.toByteArray(Charsets.UTF_8)
                        // Drop the trailing newline that Base64.DEFAULT appends
                        encodedString = Base64.encodeToString(plainText, Base64.DEFAULT).substring(0, Base64.encodeToString(plainText, Base64.DEFAULT).length - 1)
                        // With two or more stores the name carries the Base64 id list instead of
                        // one store's slug, and the size sent becomes 2.
                        if (storePositions.size > 1) {
                            requestStoreName = "${viewModel.savedCity}-reslnk-${encodedString}"
                            requestSize = 2
                        } else if (storePositions.size == storeList.size) {
                            requestStoreName = viewModel.savedCity.lowercase()
                            requestSize = 2
                        }
                        // The Base64 id list is always sent as categoryText, even for a single
                        // store.
                        viewModel.loadStores(page = 1, categoryText = encodedString, storeid = requestStoreName, size = requestSize)
                    }
                }
                // Dismisses the sheet whether or not a request was sent.
                sz.dismiss()
            }
            5 -> {
                val activity = target as CustomerProfileActivity
                // A new drawer fragment replaces whatever is in the container; addToBackStack lets
                // Back restore the previous content.
                activity.navigationDrawerFragment = NavigationDrawerFragment()
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.container, activity.navigationDrawerFragment, null)
                transaction.addToBackStack(null)
                transaction.commit()
                activity.getBinding().toolbar.invalidate()
                activity.getBinding().toolbar.invalidate()
            }
            6 -> {
                (target as VcWebViewActivity).onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                (target as WishlistActivity).onBackPressed()
            }
            8 -> {
                val holder = target as ProductImageViewHolder
                val context = holder.binding.root.context
                val bodyMsg = holder.binding.root.context.getString(
                    R.string.info_gross_weight
                )
                val builder = AlertDialog.Builder(context)
                builder.setMessage(bodyMsg)
                // The button only dismisses the dialog; it has no other effect.
                builder.setPositiveButton("Ok", DismissOnClickListener())
                builder.create().show()
            }
            9 -> {
                (target as LoginFormViews).dismiss()
            }
            10 -> {
                (target as ChainSizeBottomSheet).dismiss()
            }
            11 -> {
                (target as ItemSizeBottomSheet).dismiss()
            }
            12 -> {
                (target as NearbyStoreListBottomSheet).dismiss()
            }
            13 -> {
                (target as StoreLocatorBottomSheetFragment).dismiss()
            }
            14 -> {
                val r = target as SizeGuideFragment
                // Skips the removal when the fragment is detached, since requireActivity would
                // throw there.
                if (r.getActivity() != null && r.isAdded()) {
                    val fragmentManager: FragmentManager = r.requireActivity().supportFragmentManager
                    // Looks up the instance registered under the class TAG, which may differ from
                    // the fragment that received the click.
                    val fragment = fragmentManager.findFragmentByTag(SizeGuideFragment.TAG) as SizeGuideFragment?
                    if (fragment != null) {
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        // The removal is committed asynchronously, not at once.
                        fragmentTransaction.remove(fragment)
                        fragmentTransaction.commit()
                    }
                }
            }
            15 -> {
                val section = target as StaticBannerSection
                val link = section.link
                val parts = link?.split("/")
                // Logged before the link is parsed, so the event is recorded even when the link is
                // null.
                AnalyticsTracker.getInstance().trackEvent(section.title.toString(), "staticBannerSection")
                // The third path segment of the link carries the category name
                var categoryName: String? = null
                if (parts != null) {
                    // For "/c/Gold+Coins.html" the split gives "", "c", "Gold+Coins.html", so this
                    // yields "Gold Coins"; a link with fewer than three segments throws here.
                    categoryName = parts[2].replace("+", " ").removeSuffix(".html")
                }
                // Relies on the clicked view living in HomeActivity, not on the target.
                val activity = v.context as HomeActivity
                activity.closeDrawer()
                // The same name is stored as id and both display names, as shared state read by
                // the page that opens next.
                TempDataManager.mCatogeryId = categoryName
                TempDataManager.webDisplayName = categoryName
                TempDataManager.mDisplayName = categoryName
                // Clears any pending back-key flag so it does not affect the screen about to open.
                if (TempDataManager.getTempDataManager().isBackKeyPressed()) {
                    TempDataManager.getTempDataManager().setIsBackKeyPressed(false)
                }
                TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.HOME_ACTIVITY)
                val intent: Intent
                // Only the exact text "Gold Coins" opens the gold coin page, and that intent gets
                // no category extra.
                if (categoryName == "Gold Coins") {
                    intent = Intent(activity, BrowsePageGoldCoinActivity::class.java)
                } else {
                    intent = Intent(activity, BrowsePageActivity::class.java)
                    // A null categoryName (null link) is still put as the extra.
                    intent.putExtra("categoryName", categoryName)
                }
                activity.startActivity(intent)
            }
            16 -> {
                val fragment = target as CertificateFragment
                val position = fragment.position
                val expandedStates = fragment.expandedStates
                // Per-position flags let each item remember its own state; the click flips the
                // flag and swaps label and line limit.
                if (expandedStates[position]) {
                    (fragment.binding!!.knowMoreText as TextView).setText(Constants.KNOW_MORE)
                    (fragment.binding!!.descriptionText as TextView).setMaxLines(3)
                    expandedStates[position] = false
                } else {
                    (fragment.binding!!.knowMoreText as TextView).setText(Constants.KNOW_LESS)
                    (fragment.binding!!.descriptionText as TextView).setMaxLines(Int.MAX_VALUE)
                    expandedStates[position] = true
                }
            }
            17 -> {
                (target as SaveNotificationActivity).finish()
            }
            18 -> {
                (target as AlertDialog).dismiss()
            }
            19 -> {
                (target as BottomSheetDialog).cancel()
            }
            20 -> {
                val inputLayout = target as TextInputLayout
                // Does nothing when the layout has no edit text attached.
                if (inputLayout.editText != null) {
                    inputLayout.editText!!.text?.clear()
                    // Updates the end icon so it matches the now empty field.
                    inputLayout.refreshEndIconDrawableState()
                }
            }
            21 -> {
                // Shows the drop-down of the field's AutoCompleteTextView, or hides it when it is showing.
                val dropdown = (target as TextInputLayout).editText as AutoCompleteTextView
                // Throws ClassCastException if the field's edit text is not an
                // AutoCompleteTextView.
                if (dropdown.isPopupShowing) dropdown.dismissDropDown() else dropdown.showDropDown()
            }
            else -> {
                // Default branch: switches the field between masked and plain text, like a
                // password visibility toggle.
                val inputLayout = target as TextInputLayout
                if (inputLayout.editText != null) {
                    // Store the current cursor location
                    val selection: Int = inputLayout.editText!!.getSelectionEnd()

                    // Set the new transformation method to the TextView
                    inputLayout.editText!!.transformationMethod =
                        if (inputLayout.editText?.transformationMethod is PasswordTransformationMethod
                        ) null else PasswordTransformationMethod.getInstance()

                    // Re-apply the previous cursor position
                    if (selection >= 0) {
                        inputLayout.editText!!
                            .setSelection(selection)
                    }
                    // Updates the end icon so it shows the new masked or plain state.
                    inputLayout.refreshEndIconDrawableState()
                }
            }
        }
    }
}
