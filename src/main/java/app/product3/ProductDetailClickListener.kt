/*
 * Handles clicks on the product detail screen, with one listener per view and an actionId fixed at
 * construction that chooses the action. Most branches read state from the activity and its view
 * model, then start an activity, show a bottom sheet, scroll the page, or send a network request.
 * The cart and wishlist branches enqueue the request and then observe a LiveData, using the
 * activity as lifecycle owner so its observer gets the result. Any actionId outside 0 to 17 falls
 * through to the store list sheet.
 */
package app.product3

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.a1_2
import app.productsize.CustomiseBottomSheet
import app.productsize.GoldMineBSFragment
import app.productsize.ProductActionSheet
import app.productsize.StoreListBottomSheetFragment
import app.util2.AppHelper
import app.viewmodel.CustomizationRepository
import app.viewmodel.ProductViewModel
import app.viewmodel.WishlistUpdateCallback
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.activities.login.LoginActivity
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.product.ProductPromiseDetailActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.helper.TempDataManager

class ProductDetailClickListener(
    val activity: ProductDetailActivity,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> { activity.showPincodeDialog() }
            1 -> { activity.showPincodeDialog() }

            2 -> {
                val product = activity.getViewModel().product
                val sizeOptions = activity.getViewModel().getSizeOptions()
                 val vm = activity.getViewModel()
                // A null sizeOptions means the product has no size choice and goes straight to the
                // cart; non-null options with no selected size scroll to the feature list and add
                // nothing.
                if (sizeOptions != null) {
                    if (vm.selectedSize != null) {
                        // Both !! operators throw NullPointerException if the product or its
                        // productCode is null.
                        val skuId: String = product?.productCode!!
                        val sizeOption = vm.selectedSize!!
                        // The selected size's key goes to addToCart2, e.g. size 14 sends "14".
                        val quantity = sizeOption.key.toString()
                        vm.addToCart2(skuId, quantity)
                        // A new observation is registered on every click; sizeObserver!! throws if
                        // the activity has not set its observer.
                        vm.addToCartStatus.observe(activity, activity.sizeObserver!!)
                    } else {
                        // size customizable product
                        val scrollView = activity.binding.mScrollView
                        val y: Int =
                            activity.binding.mInfoIconAlt.mFeatureRecyclerView.top

                        scrollView.smoothScrollTo(0, y)

                    }
                } else {
                    // no size customization
                     vm.addToCart2(product!!.productCode ?: "", null)
                    vm.addToCartStatus.observe(activity, activity.sizeObserver!!)
                }
            }

            3 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The shared text is the companion's static lastProductCode, not this activity's
                // productCode.
                intent.putExtra(Intent.EXTRA_TEXT, ProductDetailActivity.lastProductCode)
                activity.startActivity(
                    Intent.createChooser(intent, activity.getString(R.string.share_product))
                )
            }

            4 -> {
                if (activity.sharedPreferences.isLoggedIn) {
                    // The isImageZoomed flag alone picks the request: true sends
                    // removeFromWishlist with callback flag 1, false sends addToWishlist with flag
                    // 0.
                    if (activity.isImageZoomed) {
                         val vm = activity.getViewModel()
                        val v = activity.productCode
                         val repo=CustomizationRepository.getInstance()
                        repo.api.removeFromWishlist(v).enqueue(WishlistUpdateCallback(repo, v, 1))
                        val status = repo.wishlistLiveData
                        // The view model's field is replaced by the repository's single
                        // wishlistLiveData, so the add and remove paths observe the same LiveData
                        // instance.
                        vm.mIsRemovedFromWishlistLiveData =status
                        val observer = activity.cartObserver
                        // If the activity has no observer, the request is still sent but nothing
                        // on screen reacts to it.
                        if(observer!=null)
                            activity.getViewModel().mIsRemovedFromWishlistLiveData.observe(activity, observer)
                    } else {
                        val vm = activity.getViewModel()
                        val v = activity.productCode
                        val repo=CustomizationRepository.getInstance()
                        repo.api.addToWishlist(v).enqueue(WishlistUpdateCallback(repo, v, 0))
                        val status = repo.wishlistLiveData
                        vm.mIsAddedToWishlistLiveData =status
                        val observer = activity.skuObserver
                        if(observer!=null)
                            activity.getViewModel().mIsAddedToWishlistLiveData.observe(activity, observer)
                    }
                } else {
                    // A logged-out user's product code is stored in TempDataManager before login
                    // opens, so the login page can read which product was meant for the wishlist.
                    TempDataManager.wishlistProductCodeForLoginPage = activity.productCode
                    Intent(activity, LoginActivity::class.java).run { activity.startActivity(this) }
                }
            }

            5 -> {
                val productCode = activity.selectedCustomization
                val homeViewModel = ProductViewModel.getInstance()
                // selectedCustomization is sent as the product code together with two fixed
                // strings, and the response goes to a1_2 built with 1 and the activity.
                homeViewModel.repository.addToVcCart(
                    productCode,
                    "videoCallTah", "ANDROID"
                ).enqueue(a1_2(1,activity))
            }

            6 -> {
                val product = activity.getViewModel().product
                if (product != null) {
                    // toInt throws NumberFormatException if the text left after removeSeparators
                    // still holds a non-digit such as a decimal point, and both !! operators throw
                    // on null.
                    val price =
                        AppHelper.getInstance().removeSeparators(product.discountedPrice!!)!!
                            .toInt()
                    val designName = product.designName ?: ""
                    val gmsFlag =
                        product.gmsFirstInstallmentDiscountEnabled.toString()
                    // Throws NullPointerException when the percentage is null, before any sheet is
                    // shown.
                    val gmsPercentage =
                        product.gmsFirstInstallmentDiscountPercentage!!.toInt()

                    val bundle = Bundle()
                    bundle.putString("ProductName", designName)
                    bundle.putInt("ProductPrice", price)
                    bundle.putString("GMS_FIRST_INSTALLMENT_FLAG", gmsFlag)
                    bundle.putInt("GMS_FIRST_INSTALLMENT_PERCENTAGE", gmsPercentage)
                    val bottomSheetFragment = GoldMineBSFragment()
                    bottomSheetFragment.arguments = bundle

                    bottomSheetFragment.show(
                        activity.supportFragmentManager,
                        GoldMineBSFragment.TAG
                    )

                    // The analytics event is sent only after the sheet is shown. Its "price" is
                    // the raw price with separators removed, not the discountedPrice integer
                    // passed to the sheet.
                    val eventProperties = HashMap<String?, Any?>()
                    eventProperties["_eventId"] = "gms_viewed_on_product_page"
                    activity.getViewModel().product?.let { product ->
                        eventProperties["designId"] = product.designId.toString()
                    }
                    // "ids" holds the text form of a one-item list, so designId 42 gives "[42]".
                    activity.getViewModel().product?.let { product ->
                        eventProperties["ids"] = listOf(product.designId.toString()).toString()
                    }
                    eventProperties["pageType"] = "product"
                    activity.getViewModel().product?.let { product ->
                        eventProperties["productCategory"] = product.categoryType ?: ""
                    }
                    activity.getViewModel().product?.let { product ->
                        eventProperties["productName"] = product.designName ?: ""
                    }
                    eventProperties["content_type"] = "product"
                    activity.getViewModel().product?.let { product ->
                        eventProperties["price"] =
                            AppHelper.getInstance().removeSeparators(product.price)
                    }
                    eventProperties["userAgent"] = "Android"
                    BlueStoneApplication.instance
                        .sendWebEngageEvent(eventProperties)
                }
            }

            7 -> {
                AppHelper.getInstance().callCustomerSupport(activity)
            }

            // Shows the same sheet as action 16, but also hides the price layout and clears
            // isDetailsVisible.
            8 -> {
                ProductActionSheet.show(activity)
                activity.binding.mPriceLayout.visibility = View.GONE
                activity.isDetailsVisible = false

            }

            // Actions 9, 10 and 11 differ only in the dimension name passed to showDimensionInfo.
            9 -> {
                activity.showDimensionInfo("Height")
            }

            10 -> {
                activity.showDimensionInfo("Width")
            }

            11 -> {
                activity.showDimensionInfo("Length")
            }

            12 -> {
                val scrollView = activity.binding.mScrollView
                val y: Int =
                    activity.binding.mProductBinding.mRatingGroup.top

                // The scroll target is the rating group's top value, the same scroll pattern that
                // action 2 uses for the feature list.
                scrollView.smoothScrollTo(0, y)
            }

            13 -> {
                // The sheet opens only when delivery details have been loaded; otherwise the click
                // does nothing. The current pincode goes in under the key "guessed".
                if (activity.eddDetails?.designEddDetails != null) {
                    val bundle = Bundle()
                    bundle.putString("guessed", activity.pincode)
                    val bottomSheetFragment = CustomiseBottomSheet()
                    bottomSheetFragment.arguments = bundle
                    bottomSheetFragment.show(activity.supportFragmentManager, CustomiseBottomSheet.TAG)
                    // Buy Now is hidden only if it is currently shown, and this branch never makes
                    // it visible again.
                    if (activity.binding.mFooterBinding.mBuyNow.isShown)
                        activity.binding.mFooterBinding.mBuyNow.visibility = View.GONE

                }

            }

            14 -> {
                // A collection URL whose path ends in "/gold+rings.html" gives the category name
                // "gold rings"; a missing product or URL puts a null extra.
                Intent(
                    activity, BrowsePageActivity::class.java
                ).run {
                    // category name taken from the last segment of the collection page URL
                    putExtra(
                        "categoryName",
                        activity.getViewModel()?.product?.collectionPageUrl?.let { Uri.parse(it) }
                            ?.lastPathSegment?.replace(".html", "")?.replace("+", " ")
                    )
                    activity.startActivity(this)
                }
            }

            15 -> {
                AppHelper.getInstance().dialCustomerSupport(activity)
            }

            16 -> {
                ProductActionSheet.show(activity)
            }
            17 -> {
                // The promise screen is opened with no extras, so it gets no product data through
                // the intent.
                val intent = Intent(activity, ProductPromiseDetailActivity::class.java)
                activity.startActivity(intent)
            }


            else -> {
                // Any unmatched actionId ends here, so a new id added without its own branch opens
                // the store list.
                val bottomSheetFragment = StoreListBottomSheetFragment()
                bottomSheetFragment.show(
                    activity.supportFragmentManager,
                    StoreListBottomSheetFragment.TAG
                )
            }
        }
    }



}
