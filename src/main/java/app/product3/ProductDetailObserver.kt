/*
 * Turns each value emitted by the product detail screen's live data into screen updates, analytics
 * events and navigation. The constructor's type code decides how onChanged reads the value: as the
 * product model, the user context, add-to-cart or wishlist results, the nearest store, the nearby
 * store list, expected delivery details, or a try-at-home booking result. The branches keep no
 * state of their own and work through the activity's binding, fields and view model, which hold
 * everything shared between responses. handleProductResponse builds the whole page from the first
 * product and, on later ones, merges a customised product into the stored one before redrawing.
 * handleEddResponse groups per-size delivery dates into delivery board rows and decides whether
 * try-at-home is shown.
 */
package app.product3

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsTracker
import app.analytics.FacebookAnalytics
import api.callbacks.MultiTypeAdapter
import api.callbacks.MultiViewTypeAdapter
import app.browse.adapter.MultiListAdapter
import app.browse.filters.DispatchingClickListener
import app.certificate.CertificateFragment
import androidx.core.content.ContextCompat
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.sections.adapter.MultiTypeAdapter as MediaPagerAdapter
import app.home.ObserverFunctionAdapter
import app.pincode.TahBottomSheet
import app.product.callbacks.PageChangeDispatcher
import app.product3.StoreContactClickListener
import app.product2.ThumbnailAdapter
import app.productpage.CustomizationViewModel
import app.util2.AppHelper
import app.webview.CartActivity
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.user_context.UserContextApiResponse
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.models.myactivity.RecentItemModel
import com.tellabex.android.models.myactivity.RecentItemProduct
import com.tellabex.android.models.product.Assets
import com.tellabex.android.models.product.ProductInfo
import com.tellabex.android.repository.product.model.CertificateModel
import com.tellabex.android.repository.product.model.CommonApiResponse
import com.tellabex.android.repository.product.model.CustomizationIdVsCustomizationDetailsForEDD
import com.tellabex.android.repository.product.model.CustomizationOptions
import com.tellabex.android.repository.product.model.DeliveryBoardModel
import com.tellabex.android.repository.product.model.NewStoreListResponse
import com.tellabex.android.repository.product.model.NewStoreResponse
import com.tellabex.android.repository.product.model.Product
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.j256.ormlite.dao.Dao
import com.webengage.sdk.android.WebEngage
import java.text.MessageFormat

/**
 * Observes the product detail screen's live data; [type] selects which response is handled.
 */
class ProductDetailObserver(val activity: ProductDetailActivity,
                            val type: Int) : Observer<Any?> {

    /**
     * Casts the emitted value to the type that [type] expects, so an instance must only observe
     * live data of that type; any other value throws ClassCastException. Codes 0 and 7 go to the
     * helper methods below, and every code outside 0 to 7 is read as a try-at-home booking
     * response.
     */
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> handleProductResponse(o)
            1 -> {
                activity.binding.run {
                    val it = o as UserContextApiResponse
                    // isImageZoomed here holds whether the design id, parsed as an Int, is in the
                    // user's wish list, and the icon choice further down reads it. isLoading takes
                    // the guessed-pincode flag when the response has one; while it is true the
                    // pincode is not stored and the delivery area asks for one instead.
                    activity.isImageZoomed = it.wishListDesignIds.contains(activity.designId.toInt())
                    (it.guessedPincode)?.let { activity.isLoading = it }
                    val loggedIn = SharedPreferenceHandler.getInstance().isLoggedIn
                    // The server says the session is logged out while local preferences still say
                    // logged in, so the local session is cleared and the user is told it expired.
                    if (!it.isLoggedIn && loggedIn) {
                        SharedPreferenceHandler.getInstance().logoutUser()
                        Toast.makeText(activity, "Session Expired", Toast.LENGTH_LONG).show()
                    }
                    // With a pincode that was not just guessed, the server's pincode is saved
                    // first and then read back from preferences for the price request, so the
                    // price fetch uses the value just stored.
                    if (!activity.isLoading) {
                        SharedPreferenceHandler.getInstance().setPincode(it.pincode)
                        activity.viewModel.fetchDesignPrice(
                            activity.designId, SharedPreferenceHandler.getInstance().pincode,
                            null, null
                        )
                        activity.pincode = it.pincode
                        layoutProductOptions.layoutDelivery.tvPincode.text = activity.pincode
                    } else {
                        // Guessed pincode: the store group and delivery details are hidden and
                        // only the prompt message stays visible.
                        layoutProductOptions.layoutDelivery.groupStore.visibility = View.GONE
                        layoutProductOptions.layoutDelivery.tvDeliveryMessage.visibility = View.VISIBLE
                        layoutProductOptions.layoutDelivery.tvDeliveryMessage.text = "Provide pincode for delivery date & nearby stores!"
                        layoutProductOptions.layoutDelivery.layoutDeliveryDetails.visibility = View.GONE
                    }
                    // The icon follows the wish-list membership computed at the top of this
                    // branch, filled when the design is listed and outlined otherwise.
                    if (activity.isImageZoomed) {
                        layoutImage.ivWishlist.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_wishlist_filled
                            )
                        )
                    } else
                        layoutImage.ivWishlist.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_wishlist_outerline
                            )
                        )
                }
            }
            2 -> {
                // The Boolean is the add-to-cart result; false only shows a toast and never opens
                // the cart.
                val it = o as Boolean
                if (it) {
                    // isFirstLoad gates both analytics events and the jump to the cart and is
                    // cleared at the end, so a later true result only schedules the delayed task
                    // below.
                    if (activity.isFirstLoad) {
                        // The product must already be loaded; the !! on product, designId and the
                        // discounted price throws if any of them is missing.
                        val product = activity.viewModel.product!!
                        val facebookAnalytics = FacebookAnalytics.getInstance()
                        val category = product.categoryType ?: ""
                        val contentId = product.designId!!.toString()
                        // MRP is the list price and the logged value to sum is the discounted
                        // price, both passed through AppHelper.removeSeparators before parsing as
                        // Double.
                        val mrp = AppHelper.getInstance().removeSeparators(product.price)!!.toDouble()
                        val sellingPrice = AppHelper.getInstance().removeSeparators(product.discountedPrice!!)!!.toDouble()
                        val addToCartParams = Bundle()
                        addToCartParams.putString("Category", category)
                        addToCartParams.putString("fb_content_id", contentId)
                        addToCartParams.putString("fb_currency", facebookAnalytics.currency)
                        addToCartParams.putDouble("MRP", mrp)
                        addToCartParams.putDouble("_valueToSum", sellingPrice)
                        addToCartParams.putString("Platform", facebookAnalytics.platform)
                        val eventLogger = facebookAnalytics.logger
                        // Logging is skipped for a logger already marked as crashing. Any
                        // throwable is handed to CrashShieldHandler instead of reaching the observer.
                        if (!CrashShieldHandler.isObjectCrashing(eventLogger)) {
                            try {
                                eventLogger.logEvent(
                                    "fb_mobile_add_to_cart", sellingPrice, addToCartParams,
                                )
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, eventLogger)
                            }
                        }
                        // Same add-to-cart as an analytics item event; quantity is always 1, and
                        // discount and location_id are added only when present.
                        val analyticsTracker = AnalyticsTracker.getInstance()
                        val itemCategory = product.categoryType ?: ""
                        val itemName = product.designName ?: ""
                        val discount = AppHelper.getInstance().removeSeparators(product.discountValue)
                        val itemId = product.designId!!
                        val locationId = activity.selectedPosition
                        val price = AppHelper.getInstance().removeSeparators(product.price)!!.toDouble()
                        val value = AppHelper.getInstance().removeSeparators(product.discountedPrice!!)!!.toDouble()
                        val cartItemParams = Bundle()
                        cartItemParams.putString("item_category", itemCategory)
                        cartItemParams.putString("item_name", itemName)
                        if (discount != null) {
                            cartItemParams.putDouble("discount", discount.toDouble())
                        }
                        cartItemParams.putString("item_id", itemId.toString())
                        if (locationId != null) {
                            cartItemParams.putInt("location_id", locationId)
                        }
                        cartItemParams.putDouble("price", price)
                        cartItemParams.putLong("quantity", 1L)
                        cartItemParams.putString("currency", analyticsTracker.currency)
                        cartItemParams.putDouble("value", value)
                        analyticsTracker.analytics.logEvent("add_to_cart", cartItemParams)
                        // Cleared before navigating, so a second true value while this screen
                        // lives does not log again or open the cart again.
                        activity.isFirstLoad = false
                        activity.startActivity(
                            Intent(
                                activity,
                                ShoppingBagUserCartActivity::class.java
                            )
                        )
                    }
                    // Runs ProductDetailTask with code 1 one second later on a Handler bound to
                    // the calling thread's Looper; LiveData calls observers on the main thread, so
                    // that is the main looper. It is posted for every successful result, first or
                    // not.
                    Handler().postDelayed(ProductDetailTask(activity, 1), 1000L)
                } else
                    Toast.makeText(activity, "Unable to add product to Cart", Toast.LENGTH_LONG).show()
            }
            3 -> {
                val status = o as Boolean
                // isImageZoomed mirrors the add-to-wishlist result: true when the design is now in
                // the wish list.
                activity.isImageZoomed = status
                if (status) {
                    // Only the product fields that are present go into the attributes. Prices are
                    // cleaned by removing commas, the rupee sign and spaces, so "₹ 12,500" becomes
                    // 12500, and with a discounted "₹ 11,000" the Discount is 1500. A price with a
                    // decimal part would throw on toInt.
                    WebEngage.get().analytics().apply {
                        val attributes = hashMapOf<String, Any>(
                            "Page Name" to "PDP"
                        )
                        if (activity.viewModel.product?.designId != null) {
                            attributes["Product Id"] = activity.viewModel.product?.designId.toString()
                        }
                        if (activity.viewModel.product?.designName != null) {
                            attributes["Product Name"] = activity.viewModel.product?.designName!!
                        }
                        if (activity.viewModel.product?.categoryType != null) {
                            attributes["Category Name"] = activity.viewModel.product?.categoryType!!
                        }
                        if (activity.viewModel.product?.price != null) {
                            val price = activity.viewModel.product?.price!!
                                .replace(",", "").replace("\u20b9", "").replace(" ", "")
                            attributes["Price"] = price.toInt()
                            if (activity.viewModel.product?.discountedPrice != null) {
                                val discountedPrice = activity.viewModel.product?.discountedPrice!!
                                    .replace(",", "").replace("\u20b9", "").replace(" ", "")
                                attributes["Discount"] = price.toInt() - discountedPrice.toInt()
                            }
                        }
                        if (activity.viewModel.product?.discountName != null) {
                            attributes["Offer Name"] = activity.viewModel.product?.discountName!!
                        }
                        attributes["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn
                        // Currency is always sent as INR, whatever the analytics tracker's own
                        // currency setting holds.
                        attributes["Currency"] = "INR"
                        track("Added To Wishlist", attributes)
                    }
                    // The icon switches to filled only on success; a failure leaves the current
                    // icon as it is.
                    activity.binding.layoutImage.ivWishlist.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_wishlist_filled
                        )
                    )
                    activity.showSnackbar(activity.resources.getString(R.string.wish_list_added))
                    // The ad and analytics wishlist events run only when the product is set, and
                    // they need designId and the discounted price, which the !! would throw on.
                    activity.viewModel.product?.run {
                        val facebookAnalytics = FacebookAnalytics.getInstance()
                        val category = this.categoryType ?: ""
                        val contentId = this.designId!!.toString()
                        val mrp = AppHelper.getInstance().removeSeparators(this.discountedPrice!!)!!.toDouble()
                        val valueToSum = AppHelper.getInstance().removeSeparators(this.price)!!.toDouble()
                        val wishlistParams = Bundle()
                        wishlistParams.putString("Category", category)
                        wishlistParams.putString("fb_content_id", contentId)
                        wishlistParams.putString("fb_currency", facebookAnalytics.currency)
                        wishlistParams.putDouble("MRP", mrp)
                        wishlistParams.putDouble("_valueToSum", valueToSum)
                        wishlistParams.putString("Platform", facebookAnalytics.platform)
                        val eventLogger = facebookAnalytics.logger
                        if (!CrashShieldHandler.isObjectCrashing(eventLogger)) {
                            try {
                                eventLogger.logEvent(
                                    "fb_mobile_add_to_wishlist", valueToSum, wishlistParams,
                                )
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, eventLogger)
                            }
                        }
                        // Analytics item event for the wishlist add, built from the same product
                        // fields; quantity is always 1 and location_id is left out when
                        // selectedPosition is null.
                        val analyticsTracker = AnalyticsTracker.getInstance()
                        val itemCategory = this.categoryType ?: ""
                        val itemName = this.designName ?: ""
                        val itemId = this.designId!!
                        val locationId = activity.selectedPosition
                        val value = AppHelper.getInstance().removeSeparators(this.discountedPrice!!)!!.toDouble()
                        val price = AppHelper.getInstance().removeSeparators(this.price)!!.toDouble()
                        val wishlistItemParams = Bundle()
                        wishlistItemParams.putString("item_category", itemCategory)
                        wishlistItemParams.putString("item_name", itemName)
                        wishlistItemParams.putString("item_id", itemId.toString())
                        if (locationId != null) {
                            wishlistItemParams.putInt("location_id", locationId)
                        }
                        wishlistItemParams.putDouble("value", value)
                        wishlistItemParams.putLong("quantity", 1L)
                        wishlistItemParams.putDouble("price", price)
                        wishlistItemParams.putString("currency", analyticsTracker.currency)
                        analyticsTracker.analytics.logEvent("add_to_wishlist", wishlistItemParams)
                    }
                } else {
                    // On failure the user context is requested again before the error snackbar is
                    // shown.
                    activity.viewModel.fetchUserContext()
                    activity.showSnackbar("Unable to Add to Wishlist")
                }
                // The observer kept in activity.skuObserver is removed from the added-to-wishlist
                // live data after this result, success or failure, so it handles one result per
                // registration; nothing is removed when the field is null.
                activity.skuObserver?.run {
                    activity.viewModel.mIsAddedToWishlistLiveData.removeObserver(this)
                }
            }
            4 -> {
                val status = o as Boolean
                // Inverse of the add case: a successful removal leaves isImageZoomed false, and a
                // failed one leaves it true.
                activity.isImageZoomed = !status
                if (status) {
                    // Removal events also carry MRP and Selling Price; for "₹ 12,500" and "₹
                    // 11,000" these are 12500 and 11000, with Discount 1500. Logged In is added
                    // first here, before the product fields.
                    WebEngage.get().analytics().apply {
                        val attributes = hashMapOf<String, Any>(
                            "Page Name" to "PDP"
                        )
                        attributes["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn
                        if (activity.viewModel.product?.designId != null) {
                            attributes["Product Id"] = activity.viewModel.product?.designId.toString()
                        }
                        if (activity.viewModel.product?.designName != null) {
                            attributes["Product Name"] = activity.viewModel.product?.designName!!
                        }
                        if (activity.viewModel.product?.categoryType != null) {
                            attributes["Category Name"] = activity.viewModel.product?.categoryType!!
                        }
                        if (activity.viewModel.product?.discountName != null) {
                            attributes["Offer Name"] = activity.viewModel.product?.discountName!!
                        }
                        if (activity.viewModel.product?.price != null) {
                            val price = activity.viewModel.product?.price!!
                                .replace(",", "").replace("\u20b9", "").replace(" ", "")
                            attributes["MRP"] = price.toInt()
                            if (activity.viewModel.product?.discountedPrice != null) {
                                val discountedPrice = activity.viewModel.product?.discountedPrice!!
                                    .replace(",", "").replace("\u20b9", "").replace(" ", "")
                                attributes["Selling Price"] = discountedPrice.toInt()
                                attributes["Discount"] = price.toInt() - discountedPrice.toInt()
                            }
                        }
                        track("Removed From Wishlist", attributes)
                    }
                    // The outlined icon is set only on success; on failure the icon is left
                    // untouched.
                    activity.binding.layoutImage.ivWishlist.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_wishlist_outerline
                        )
                    )
                    activity.showSnackbar(activity.resources.getString(R.string.wish_list_removed))
                } else {
                    activity.viewModel.fetchUserContext()
                    activity.showSnackbar("Unable to Remove from Wishlist")
                }
                // The observer in activity.cartObserver is detached from the removed-from-wishlist
                // live data after this result, whatever its outcome, and only when that field is
                // non-null.
                activity.cartObserver?.run {
                    activity.viewModel.mIsRemovedFromWishlistLiveData.removeObserver(this)
                }
            }
            5 -> {
                activity.binding.run {
                    // A null store response only clears the availability text; the store group
                    // keeps whatever visibility it had.
                    val storeResponse = o as NewStoreResponse?
                    val layoutDelivery = layoutProductOptions.layoutDelivery
                    layoutDelivery.tvStoreAvailability.text = (storeResponse?.description) ?: ""
                    if (storeResponse != null) {
                        // cartItems gets every nearby store. The WhatsApp and call buttons are
                        // hidden here, while their click listeners are still set below with modes
                        // 0 and 1.
                        activity.viewModel.cartItems = storeResponse.allNearbyStores
                        layoutDelivery.ivWhatsappStore.visibility = View.GONE
                        layoutDelivery.btnCallStore.visibility = View.GONE
                        val storeName = storeResponse.storeName
                        if (storeName != null) {
                            // sizeList holds only the nearest store, wrapped in a one-element
                            // list; with no store name the whole store group is hidden instead.
                            activity.sizeList = listOf(storeResponse)
                            layoutDelivery.groupStore.visibility = View.VISIBLE
                            var spannableString = SpannableString("")

                            // Worked offsets for a store named "Mall" with 3 others: the text is
                            // "Available in our store at Mall and 3 other store(s)", the name link
                            // spans 26 to 30, the navy colour runs from 26 to the end, and the
                            // second link starts at 31, past the space, covering "and 3 other
                            // store(s)".
                            spannableString =
                                if (storeResponse.allNearbyStores.size > 0) {
                                    val string = "Available in our store at $storeName and ${storeResponse.allNearbyStores.size} other store(s)"
                                    SpannableString(string)
                                } else {
                                    SpannableString("Available in our store at $storeName")
                                }

                            // ProductDetailLinkSpan code 0 is bound to the store name and code 1
                            // to the other-stores part.
                            val storeSpan = ProductDetailLinkSpan(activity, 0)
                            layoutDelivery.btnCallStore.setOnClickListener(StoreContactClickListener(storeResponse, activity, 0))
                            layoutDelivery.ivWhatsappStore.setOnClickListener(StoreContactClickListener(storeResponse, activity, 1))
                            // the store name starts right after "Available in our store at " (26 characters)
                            spannableString.setSpan(
                                storeSpan,
                                26,
                                26 + storeName.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.navy)), 26,
                                spannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Without other stores the text ends right after the name, so only the
                            // name link and the colour span are added.
                            if (storeResponse.allNearbyStores.size > 0)
                                spannableString.setSpan(
                                    ProductDetailLinkSpan(activity, 1),
                                    26 + storeName.length + 1,
                                    spannableString.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                            layoutDelivery.tvStoreAvailability.text = spannableString
                            layoutDelivery.tvStoreAvailability.movementMethod =
                                    LinkMovementMethod.getInstance()//causes the clickable part to be highlighted
                            layoutDelivery.tvStoreAvailability.highlightColor =
                                    Color.TRANSPARENT//prevent TextView change background when highlight

                        } else
                            layoutDelivery.groupStore.visibility = View.GONE
                    }

                }
            }
            6 -> {
                activity.binding.run {
                    // A null response or a null storeDetails takes the same path as an empty list:
                    // viewModel.storeList is set to null and the button hidden.
                    val storeResponse = o as NewStoreListResponse?
                    val layoutDelivery = layoutProductOptions.layoutDelivery
                    val storeDetails = storeResponse?.storeDetails
                    if (storeDetails != null) {
                        // The nearby-stores button needs a non-empty list and a pincode that was
                        // not just guessed.
                        if (!storeDetails.isEmpty() && !activity.isLoading) {
                            layoutDelivery.btnNearbyStores.visibility = View.VISIBLE
                            activity.viewModel.storeList = storeResponse
                            // The stored list is what ProductDetailClickListener code 18 reads
                            // when the button is tapped.
                            layoutDelivery.btnNearbyStores.setOnClickListener(ProductDetailClickListener(activity, 18))
                        } else {
                            activity.viewModel.storeList = null
                            layoutDelivery.btnNearbyStores.visibility = View.GONE
                        }

                    } else {
                        activity.viewModel.storeList = null
                        layoutDelivery.btnNearbyStores.visibility = View.GONE
                    }

                }
            }
            7 -> handleEddResponse(o)
            else -> {
                // Any other code reads a CommonApiResponse; only the exact status string "200"
                // opens CartActivity with type "Tah", and any other status shows the server
                // message in TahBottomSheet.
                val resp = o as CommonApiResponse
                if (resp.status == "200") {
                    val intent1 = Intent(activity, CartActivity::class.java)
                    intent1.putExtra("type", "Tah")
                    activity.startActivity(intent1)
                } else {
                    TahBottomSheet(resp.message).let {
                        it.show(activity.supportFragmentManager, "Tah Bottom Sheet")
                    }
                }
            }
        }
    }

    /**
     * Builds or refreshes the whole product page from a Product. The first response with a design
     * name becomes viewModel.product and sends the one-time view events and the recent-item
     * record; later responses are merged into that stored product. Both paths then rebind media,
     * prices, size, certificates, details, price breakup and the related-design observers, in that
     * order.
     */
    private fun handleProductResponse(o: Any?) {
        var productModel = o as Product

        if (activity.viewModel.product == null) {
            // A first response without a design name is ignored, leaving product null, so the next
            // response is again treated as the first.
            if (productModel.designName == null) {
                return
            }
            activity.viewModel.product = productModel
            // selectedCustomization starts as the product's customizationId as text;
            // handleEddResponse may later replace it with a try-at-home design.
            activity.selectedCustomization = "${productModel.customizationId}"
            // Event map for the application's WebEngage sender; _eventId names the event and the
            // canonical URL has its base placeholder replaced, or becomes empty when absent.
            val eventLogger = hashMapOf<String, Any?>("_eventId" to "product_viewed")
            eventLogger["id"] = activity.selectedCustomization
            eventLogger["designId"] = "${productModel.designId}"
            eventLogger["currentURL"] = productModel.canonicalUrl?.replace(
                "__BASE_URL__",
                "https://www.jewellery-shop.example"
            )
                ?: ""
            // ids is a one-element list rendered by toString, so design 1234 gives "[1234]".
            eventLogger["ids"] = listOf("${productModel.designId}").toString()
            productModel.size?.let { eventLogger["size"] = it }
            eventLogger["pageType"] = "product"
            productModel.categoryType?.let { eventLogger["productCategory"] = it }
            productModel.designName?.let { eventLogger["productName"] = it }
            eventLogger["content_type"] = "product"
            eventLogger["price"] = AppHelper.getInstance().removeSeparators(productModel.price)
            eventLogger["userAgent"] = "Android"
            eventLogger["source"] = "online"
            BlueStoneApplication.instance.sendWebEngageEvent(eventLogger)

            // Content-view ad event: the value to sum is the selling price and MRP travels as a
            // parameter; both need non-null results from removeSeparators or the !! throws.
            val facebookAnalytics = FacebookAnalytics.getInstance()
            val category = productModel.categoryType ?: ""
            val contentId = productModel.designId!!.toString()
            val mrp = AppHelper.getInstance().removeSeparators(productModel.price)!!.toDouble()
            val sellingPrice = AppHelper.getInstance().removeSeparators(productModel.discountedPrice)!!.toDouble()
            val contentViewParams = Bundle()
            contentViewParams.putString("fb_content_type", "product")
            contentViewParams.putString("fb_content_id", contentId)
            contentViewParams.putString("fb_currency", facebookAnalytics.currency)
            contentViewParams.putString("Category", category)
            contentViewParams.putDouble("MRP", mrp)
            contentViewParams.putString("Platform", facebookAnalytics.platform)
            val facebookLogger = facebookAnalytics.logger
            if (!CrashShieldHandler.isObjectCrashing(facebookLogger)) {
                try {
                    facebookLogger.logEvent(
                        "fb_mobile_content_view", sellingPrice, contentViewParams,
                    )
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, facebookLogger)
                }
            }

            // view_item analytics event; discount and location_id are added only when present.
            val analyticsTracker = AnalyticsTracker.getInstance()
            val itemId = productModel.designId!!.toString()
            val itemName = productModel.designName ?: ""
            val discount = AppHelper.getInstance().removeSeparators(productModel.discountValue)
            val locationId = activity.selectedPosition
            val viewItemParams = Bundle()
            viewItemParams.putString("item_id", itemId)
            viewItemParams.putString("item_name", itemName)
            if (discount != null) {
                viewItemParams.putDouble("discount", discount.toDouble())
            }
            if (locationId != null) {
                viewItemParams.putInt("location_id", locationId)
            }
            viewItemParams.putString("currency", analyticsTracker.currency)
            analyticsTracker.analytics.logEvent("view_item", viewItemParams)

            // Saves the product as a recent item: the product info and first image are serialised
            // to JSON with Gson and stored through the ORMLite dao, whose createOrUpdate inserts a
            // new row or updates the one with the same id. A null dao or a thrown exception leaves
            // it unsaved without stopping the page setup.
            val recentItemProduct = RecentItemProduct()
            val productInfo = ProductInfo()
            productInfo.setProduct_code(productModel.productCode)
            productInfo.setDiscount(productModel.discountPercent.toString())
            // The stored price is the discounted price with separators removed, and wishlist
            // status always starts false.
            productInfo.setPrice(AppHelper.getInstance().removeSeparators(productModel.discountedPrice!!))
            productInfo.setWishlist_status(false)
            recentItemProduct.product_info = productInfo
            val carouselSeq = productModel.mediaItems?.carouselSeq
            // Only the first carousel item's medium image becomes the recent item's image, and
            // only when the carousel is non-empty.
            if (carouselSeq != null && !carouselSeq.isEmpty()) {
                recentItemProduct.image_url =
                    productModel.mediaItems?.carouselSeq?.get(0)?.urlMap?.medium
            }
            recentItemProduct.setTitle(productModel.designName)
            recentItemProduct.view_type = "product_desc"
            val strRecentItemProduct = Gson().toJson(recentItemProduct)
            val myActivityModel = RecentItemModel()
            myActivityModel.item = strRecentItemProduct
            try {
                val dao: Dao<RecentItemModel, Int>? = activity.databaseHelper?.recentItemDao
                dao?.createOrUpdate(myActivityModel)
            } catch (e: Exception) {
            }
        } else {
            val customizedModel = productModel
            val originalProductModel = activity.viewModel.product!!
            // every non-null field of the customised product overrides the original one
            val productFields = originalProductModel.javaClass.declaredFields
            // Reflective merge over the fields the product class itself declares, inherited ones
            // excluded. Original designName "Ring A" with customised designName null keeps "Ring
            // A", while a customised price replaces the old one. Field.get boxes primitives such
            // as booleans, which are never null, so those always take the customised value.
            for (field in productFields) {
                field.isAccessible = true
                val value = field.get(customizedModel) ?: field.get(originalProductModel)
                field.set(originalProductModel, value)
            }
            activity.viewModel.product = originalProductModel
            // From here on productModel is the merged stored product, not the raw response.
            productModel = activity.viewModel.product as Product
        }
        activity.binding.model = productModel
        activity.binding.viewModel = activity.viewModel
        // The static lastProductCode gets the share URL and productCode the product code, each an
        // empty string when absent.
        ProductDetailActivity.lastProductCode = productModel.shareUrl ?: ""
        activity.productCode = productModel.productCode ?: ""
        val list = arrayListOf<Assets>()
        // Each carousel item becomes one asset: images use the large URL, videos the video URL
        // with the poster as image. Items of any other type are still added, with no URI or view
        // type set.
        productModel.mediaItems?.carouselSeq?.forEach {
            val asset = Assets()
            if (it.type == "image") {
                asset.imgUri = it.urlMap?.large
                asset.viewType = "image"
            } else if (it.type == "video") {
                asset.videoUri = it.urlMap?.videoUrl
                asset.viewType = "video"
                asset.imgUri = it.urlMap?.videoPosterUrl
            }
            list.add(asset)
        }
        activity.seoLinks = list
        if (list.size != 0)
            // The first asset starts selected, and only when the list is non-empty.
            activity.seoLinks[0].isSelected = true
        // The thumbnail strip and the pager are both built over activity.seoLinks, so position i
        // in one is position i in the other.
        activity.productThumbnailAdapter = ThumbnailAdapter(activity.seoLinks, activity)
        with(activity.binding.layoutImage) {
            rvThumbnails.layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            rvThumbnails.adapter = activity.productThumbnailAdapter
            activity.recyclerAdapter = MediaPagerAdapter(activity, activity.seoLinks)
            viewPager.adapter = activity.recyclerAdapter
            // Keeps every page alive; the size check matters because ViewPager2 rejects a limit of
            // 0 with IllegalArgumentException.
            if (activity.seoLinks.size > 0)
                viewPager.offscreenPageLimit = activity.seoLinks.size
            viewPager.registerOnPageChangeCallback(
                PageChangeDispatcher(activity)
            )
        }
        // The MRP line is hidden when price and discounted price are the same string; either way
        // it gets the price text struck through.
        if (productModel.price == productModel.discountedPrice)
            activity.binding.layoutProductOptions.layoutPrice.tvMrp.visibility = View.GONE
        activity.binding.layoutProductOptions.layoutPrice.tvMrp.apply {
            text = productModel.price
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Additional discount text gets a clickable "*TCA" suffix. For "Extra 5% off" the text is
        // "Extra 5% off *TCA", length 17, and the link spans 13 to 17, covering only "*TCA".
        if (productModel.additionalDiscountText == null)
            activity.binding.layoutProductOptions.layoutAdditionalDiscount.visibility = View.GONE
        else {
            activity.binding.layoutProductOptions.layoutAdditionalDiscount.visibility = View.VISIBLE
            val spannableString =
                SpannableString("${productModel.additionalDiscountText} *TCA")
            val clickableSpan = ProductDetailLinkSpan(activity, 2)
            spannableString.setSpan(
                clickableSpan,
                spannableString.length - 4,
                spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            activity.binding.layoutProductOptions.tvAdditionalDiscount.setText(spannableString)
            activity.binding.layoutProductOptions.tvAdditionalDiscount.setMovementMethod(LinkMovementMethod.getInstance())
        }

        with(activity.binding.layoutProductVariant) {
            // Variant, customisation and collection buttons use ProductDetailClickListener codes
            // 12, 13 and 14; the collection one is wired only when the product has a collection
            // name.
            btnVariant.setOnClickListener(ProductDetailClickListener(activity, 12))
            // Customisation options reach the CustomizationViewModel only when non-null, so older
            // options stay in place otherwise; lazyValue must hold a CustomizationViewModel or the
            // cast throws.
            activity.viewModel.product!!.customizationOptions?.let {
                (activity.lazyValue.value as CustomizationViewModel).customizationOptions = it
            }
            val customizationViewModel = (activity.lazyValue.value as CustomizationViewModel)
            customizationViewModel.productModel = activity.viewModel.product!!
            btnCustomization.setOnClickListener(ProductDetailClickListener(activity, 13))
            val currentProduct = activity.viewModel.product
            if (currentProduct != null && currentProduct.collectionName != null) {
                btnCollection.setOnClickListener(ProductDetailClickListener(activity, 14))
            }
        }
        with(activity.binding.layoutProductCustomSize) {
            // With size hidden, the free-size label replaces the picker and a fixed size option is
            // preselected in the view model.
            if (productModel.hideSize) {
                tvSizeLabel.text = "Size:"
                tvSizeGuide.visibility = View.GONE
                tvFreeSize.visibility = View.VISIBLE
                tvSelectedSize.visibility = View.GONE
                tvSelectedSize.isEnabled = false
                ivSizeArrow.visibility = View.GONE
                activity.viewModel.selectedSize =
                    CustomizationOptions.Size(12, "12")
            } else {
                tvSizeLabel.setText("Select Size")
                tvSizeGuide.visibility = View.VISIBLE
                tvFreeSize.visibility = View.GONE
                tvSelectedSize.visibility = View.VISIBLE
                tvSelectedSize.isEnabled = true
                ivSizeArrow.visibility = View.VISIBLE
                // flag records whether a selected size got shown; if it stays false the whole size
                // card is hidden.
                var flag = false
                if (productModel.customizationOptions?.size != null) {
                    // A null designTitle means no size has been picked yet, so one is chosen here;
                    // later responses take the branch below instead.
                    if (activity.designTitle == null) {
                        if (productModel.nddAvailableSizes != null) {
                            // The first next-day-delivery size is looked up among the size
                            // options; an empty list throws IndexOutOfBoundsException, and no
                            // matching value leaves selectedSize null.
                            val sizeValue = productModel.nddAvailableSizes!![0]
                            activity.viewModel.selectedSize =
                                activity.viewModel.getSizeOptions()?.firstOrNull { it.value == sizeValue }
                            activity.selectedSize = activity.viewModel.selectedSize
                        } else {
                            // Otherwise the option whose key equals the product's size as a whole
                            // number is used, so a size of 14 gives "14" and matches key 14; the
                            // view model keeps its earlier choice when nothing matches.
                            val matchedSize =
                                activity.viewModel.product?.customizationOptions?.size?.firstOrNull { size ->
                                    "${activity.viewModel.product!!.size?.toInt()}" == "${size.key}"
                                }
                            if (matchedSize != null) {
                                activity.viewModel.selectedSize = matchedSize
                            }
                            activity.selectedSize = matchedSize
                        }
                    } else if (activity.hasFetchedDetails) {
                        activity.selectedSize = activity.viewModel.selectedSize
                        activity.binding.conditionalDiamond.container.visibility = View.VISIBLE
                        activity.binding.conditionalDiamond.tvSizeTitle.text = MessageFormat.format(
                            "{0} Size", activity.viewModel.getCategoryLabel(
                                productModel.categoryType
                                    ?: ""
                            )
                        )
                        activity.binding.conditionalDiamond.tvSizeValue.text =
                            activity.viewModel.selectedSize?.value
                        activity.binding.conditionalDiamond.tvSellingPrice.text =
                            productModel.discountedPrice
                        if (productModel.discountedPrice != productModel.price) { //Check if discount available
                            activity.binding.conditionalDiamond.tvMrp.run {
                                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                visibility = View.VISIBLE
                                text = productModel.price
                            }
                        } else {
                            activity.binding.conditionalDiamond.tvMrp.visibility = View.GONE
                        }
                        activity.hasFetchedDetails = false
                    }
                    // designTitle becomes the selected size value; if that value is null, the next
                    // response picks a size again.
                    activity.designTitle = activity.selectedSize?.value
                    val label: String = activity.viewModel.getCategoryLabel(
                        productModel.categoryType ?: ""
                    ) ?: ""
                    // Necklaces get a fixed length label; the label argument has no placeholder to
                    // fill.
                    if (label == "Necklace")
                        tvSizeLabel.text = MessageFormat.format("Necklace length (in inches)", label)

                    // Bracelets, necklaces and anklets hide the size guide. Every other category
                    // shows "Not sure of the {label} size?" (a ring or bangle opens the sizer form).
                    if (label == "Bracelet" || label == "Necklace" || label == "Anklet")
                        tvSizeGuide.visibility = View.GONE
                    else
                        tvSizeGuide.text =
                            MessageFormat.format("Not sure of the {0} size?", label)
                    // The size-guide listener gets code 3 and the category label, and is set even
                    // when the guide is hidden.
                    tvSizeGuide.setOnClickListener(DispatchingClickListener(3, label, activity))
                    activity.selectedSize?.value?.let { value ->
                        tvSelectedSize.text = value
                        flag = true
                    }
                }
                if (!flag) {
                    cardSize.visibility = View.GONE
                }
            }
        }
        // Delivery info is refreshed after the size is chosen, so it can use the current
        // selection.
        activity.updateDeliveryInfo()

        val viewModel = activity.viewModel
        val certificates = ArrayList<CertificateModel>()
        // The list always has at least one entry (platinum or the default hallmark), plus three
        // for diamond products or one for gemstone products, giving 1, 2 or 4 tabs.
        if (viewModel.isPlatinumProduct()) {
            certificates.add(
                CertificateModel(
                    ContextCompat.getDrawable(viewModel.getApplication<Application>(), R.drawable.ic_platinum),
                    "Platinum Guild International (PGI) was founded in 1975 and is a trade organisation supported by the major South African platinum producers. PGI has specialist teams dedicated to developing demand for platinum jewellery through consumer and trade facing programmes in the four key jewellery markets of China, India, Japan and USA."
                )
            )
        } else {
            certificates.add(
                CertificateModel(
                    ContextCompat.getDrawable(viewModel.getApplication<Application>(), R.drawable.bis),
                    "The BIS hallmark is a system that provides certification of gold that indicates the purity of the metal. It authenticates that a piece of gold jewellery purchased, conforms to the standards as laid by the Bureau of Indian Standards which is the national standards organization in India.\n\nThis hallmarking of gold jewellery was established in April 2000. It consists of a BIS logo, a 3 digit number that indicates the gold purity, the logo of the assaying center along with the logo or the code of the jeweller and the code that indicates the hallmarking date. This hallmarking has a high reputation among the jewellery industry in India."
                )
            )
        }
        if (viewModel.isDiamondProduct()) {
            certificates.add(
                CertificateModel(
                    ContextCompat.getDrawable(viewModel.getApplication<Application>(), R.drawable.igi),
                    "The International Gemological Institute (IGI) is the largest independent lab for grading and evaluating diamond and fine jewelry. It is renowned for its quality services, extensive experience and expertise. It is located in New York City, Mumbai, Kolkata, New Delhi, Surat, Los Angeles, Toronto, Hong Kong, Dubai, and Tokyo. IGI, founded in 1975, is the only international certification lab wholly owned and controlled by one central governing body, which ensures consistency in IGI reports across the globe.\n\nIn order to get IGI certificate with your order, please click here to contact our Customer support team."
                )
            )
            certificates.add(
                CertificateModel(
                    ContextCompat.getDrawable(viewModel.getApplication<Application>(), R.drawable.logo_sgl),
                    "Solitaire Gem Labs (SGL) is an independent international laboratory that provides professional gemstone identification and grading services to the gems & jewellery industry worldwide through its centers in London, Dubai, Jeddah, Riyadh, Mumbai (Bombay), Bangalore, Chennai, Hyderabad, Thrissur, Coimbatore, Pune, Jaipur and Kolkata.\n\nSGL provides highest quality reports and professional services. It grades each stone with thorough detail supported by the latest technology and vast gemmological expertise by a highly qualified team."
                )
            )
            certificates.add(
                CertificateModel(
                    ContextCompat.getDrawable(viewModel.getApplication<Application>(), R.drawable.logo_gsi),
                    "The Gemological Science International (GSI) is a system of certification that involves a comprehensive analysis of each piece of jewellery, including its metal content, gemstone quality, and workmanship. GSI's team of expert gemologists use advanced equipment and techniques to examine each jewellery component and provide an accurate assessment of its quality.\n\nGSI's diamond grading process is centred on its proprietary software. This state-of-the-art software reduces the chances of human error by automating the grading process, giving customers the assurance they need when purchasing fine jewellery."
                )
            )
        } else if (viewModel.isGemstoneProduct()) {
            certificates.add(
                CertificateModel(
                    ContextCompat.getDrawable(viewModel.getApplication<Application>(), R.drawable.logo_sgl),
                    "Solitaire Gem Labs (SGL) is an independent international laboratory that provides professional gemstone identification and grading services to the gems & jewellery industry worldwide through its centers in London, Dubai, Jeddah, Riyadh, Mumbai (Bombay), Bangalore, Chennai, Hyderabad, Thrissur, Coimbatore, Pune, Jaipur and Kolkata.\n\nSGL provides highest quality reports and professional services. It grades each stone with thorough detail supported by the latest technology and vast gemmological expertise by a highly qualified team."
                )
            )
        }
        // Tabs and the certificate fragment are created only while the tab layout is empty, so
        // later product responses do not add them again; certificates[0] is always present here.
        if (activity.binding.layoutCertification.tabCertificates.tabCount == 0) {
            for (i in 0 until certificates.size) {
                val tabs = activity.binding.layoutCertification.tabCertificates
                tabs.addTab(activity.binding.layoutCertification.tabCertificates.newTab())
                activity.binding.layoutCertification.tabCertificates.getTabAt(i)
                    ?.setIcon(certificates[i].drawable)
                activity.binding.layoutCertification.tabCertificates.getTabAt(i)
                    ?.setCustomView(R.layout.view_cert_tab)
            }
            val certDesc = certificates[0].certDesc
            val arguments = Bundle()
            arguments.putInt("ARG_PAGE", 0)
            arguments.putString("certification_details", certDesc)
            // The fragment opens on page 0 with the first description and also receives every
            // description in tab order.
            arguments.putStringArrayList("certificates", ArrayList(certificates.map { it.certDesc }))
            val certificationFragment = CertificateFragment()
            certificationFragment.arguments = arguments
            activity.supportFragmentManager
                .beginTransaction()
                .add(2131363029, certificationFragment, "Certification Fragment")
                .commit()
            // The tab listener receives this fragment and the same certificate list used to build
            // the tabs.
            activity.binding.layoutCertification.tabCertificates.addOnTabSelectedListener(
                CertificateTabListener(certificationFragment, certificates)
            )
        }

        // An existing details adapter has its items replaced in place; otherwise the adapter,
        // grid, divider and buttons are set up once. getProductDetails must not return null, or
        // the !! throws.
        val sizeAdapter = activity.sizeAdapter
        if (sizeAdapter != null) {
            val breakups = activity.viewModel.getProductDetails()!!
            sizeAdapter.items.clear()
            sizeAdapter.items.addAll(breakups)
            sizeAdapter.notifyDataSetChanged()
        } else {
            val breakups = activity.viewModel.getProductDetails()!!
            activity.sizeAdapter = MultiTypeAdapter(
                activity.viewModel.product?.categoryType,
                breakups
            )
            // Two-column grid whose span sizes come from LastItemSpanLookup built over the same
            // breakup list.
            val layoutManager = GridLayoutManager(activity, 2)
            layoutManager.spanSizeLookup = LastItemSpanLookup(breakups)
            with(activity.binding.productOtherLayout) {
                rvProductDetails.layoutManager = layoutManager
                val divider = DividerItemDecoration(rvProductDetails.context, DividerItemDecoration.VERTICAL)
                divider.setDrawable(
                    ContextCompat.getDrawable(rvProductDetails.context, R.drawable.background_white_line)
                        ?: throw IllegalArgumentException("Drawable cannot be null.")
                )
                rvProductDetails.addItemDecoration(divider)
                rvProductDetails.adapter = activity.sizeAdapter
                rvProductDetails.isNestedScrollingEnabled = false
                // Ruler, see-more-size and size-your-jewellery buttons use
                // ProductDetailClickListener codes 9, 10 and 11.
                btnGlobalRuler.setOnClickListener(ProductDetailClickListener(activity, 9))
                btnSeeMoreSize.setOnClickListener(ProductDetailClickListener(activity, 10))
                btnSizeYourJewellery.setOnClickListener(ProductDetailClickListener(activity, 11))
            }
        }
        // hideBreakUp hides the price breakup card; otherwise the breakup adapter is refilled or
        // created once, with getPriceBreakup required to be non-null.
        if (productModel.hideBreakUp) {
            activity.binding.layoutRtoPolicy.cardPriceBreakup.visibility = View.GONE

        } else {
            val breakupAdapter = activity.seoLinkAdapter
            // Reuse path: the adapter's items must be an ArrayList for the casts below to succeed.
            if (breakupAdapter != null) {
                val breakups = activity.viewModel.getPriceBreakup()!!
                (breakupAdapter.items as ArrayList<Any?>).clear()
                (breakupAdapter.items as ArrayList<Any?>).addAll(breakups)
                breakupAdapter.notifyDataSetChanged()
            } else {
                val breakups = activity.viewModel.getPriceBreakup()!!
                activity.seoLinkAdapter = MultiListAdapter(4, breakups)
                activity.binding.layoutRtoPolicy.rvPriceBreakup.run {
                    layoutManager = LinearLayoutManager(context)
                    addItemDecoration(
                        DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    )
                    adapter = activity.seoLinkAdapter
                    isNestedScrollingEnabled = false
                }
            }
        }
        // Similar designs, matching designs and remaining count are observed with the activity as
        // lifecycle owner, through ProductDetailUpdater codes 2, 3 and 1; this runs on every
        // product response.
        activity.viewModel.similarDesignsLiveData.observe(activity, ObserverFunctionAdapter(1, ProductDetailUpdater(activity, 2)))
        activity.viewModel.matchingDesignsMutableLiveData.observe(activity, ObserverFunctionAdapter(1, ProductDetailUpdater(activity, 3)))
        activity.setupPromises()
        // The footer is shown only once the product is bound.
        activity.binding.layoutFooter.root.visibility = View.VISIBLE
        activity.viewModel.remainingCountOfProduct.observe(activity,
            ObserverFunctionAdapter(1, ProductDetailUpdater(activity, 1)))
        // SEO links are shown only when the product has tags.
        productModel.tags?.run {
            activity.showSeoLinks(this)
        }
    }

    /**
     * Handles expected-delivery details. A non-null response replaces the delivery board rows,
     * grouping sizes per design and delivery day, then refreshes delivery info and shows
     * try-at-home when any design allows it. A null response shows a red error snackbar and
     * restores the pincode text.
     */
    private fun handleEddResponse(o: Any?) {
        val customizationDetails = o as CustomizationIdVsCustomizationDetailsForEDD?
        activity.binding.run {
            val layoutDelivery = layoutProductOptions.layoutDelivery
            // Loaders and the store group are hidden for both outcomes before either branch runs.
            layoutDelivery.loadingView.visibility = View.GONE
            layoutDelivery.progressBar.visibility = View.GONE
            layoutDelivery.groupStore.visibility = View.GONE
            layoutDelivery.groupStore.visibility = View.GONE
            customizationDetails?.run {
                // The details are kept on both the activity and the view model, and pendingStores
                // starts empty so rows from an earlier response do not carry over.
                activity.eddDetails = this
                activity.viewModel.customizationDetailsForEdd = this
                activity.pendingStores = HashMap()
                val eddDetails = designEddDetails
                if (eddDetails != null) {
                    for ((designKey, details) in eddDetails) {
                        for ((sizeKey, skuDetails) in details.skuCodeMap) {
                            // SKUs that the view model does not consider deliverable soon are left
                            // off the board.
                            if (!activity.viewModel.isDeliverableSoon(skuDetails.deliveryDateInfo?.expectedDeliveryDate)) {
                                continue
                            }
                            // entries are grouped by design key and delivery date (time part dropped)
                            val groupKey = designKey + skuDetails.deliveryDateInfo?.expectedDeliveryDate?.dropLast(9)
                            // An existing group gains this size key and its display size, so sizes
                            // "6" and "7" on the same day read "6, 7".
                            val store = activity.pendingStores[groupKey]
                            if (store != null) {
                                store.sizeList.add(sizeKey)
                                store.allSizeString =
                                    store.allSizeString + ", " + skuDetails.displaySize
                                // put returns the previous mapping, which is the same non-null
                                // store, so the loop moves on; the creation code below runs only
                                // for a new group key.
                                if (activity.pendingStores.put(groupKey, store) != null) {
                                    continue
                                }
                            }
                            val newGroupKey = designKey + skuDetails.deliveryDateInfo?.expectedDeliveryDate?.dropLast(9)
                            val sizes = ArrayList<String>()
                            // The new row's size list starts with the SKU's size only when a
                            // display size exists.
                            if (skuDetails.displaySize != null)
                                sizes.add(skuDetails.size)
                            val expectedDeliveryDate = skuDetails.deliveryDateInfo?.expectedDeliveryDate
                            // A SKU without an expected delivery date creates no row.
                            if (expectedDeliveryDate != null) {
                                val descriptions = ArrayList<String>()
                                // First description line is metal, such as "18 Kt Yellow Gold" for
                                // purity 18, colour Yellow and type Gold; diamond and solitaire
                                // lines follow only when their clarity is present.
                                descriptions.add("${details.metalPurity} Kt ${details.metalColor} ${details.metalType}")
                                if (details.diamondClarity != null) {
                                    descriptions.add("${details.diamondClarity} ${details.diamondColor}")
                                }
                                if (details.solitaireClarity != null) {
                                    descriptions.add("${details.solitaireCarat} ${details.solitaireColor} ${details.solitaireClarity}")
                                }
                                activity.pendingStores[newGroupKey] =
                                    DeliveryBoardModel(details.customizationId,
                                        details.metalColor,
                                        details.metalPurity,
                                        details.metalType,
                                        details.diamondClarity,
                                        details.diamondColor,
                                        details.solitaireClarity,
                                        details.solitaireColor,
                                        details.solitaireCarat,
                                        skuDetails.displaySize ?: "",
                                        expectedDeliveryDate,
                                        sizes,
                                        descriptions)
                            }
                        }
                    }
                }
                // The board is shown when at least one row was built and hidden otherwise.
                if (activity.pendingStores.isNotEmpty()) {
                    layoutDeliveryBoard.cardDeliveryBoard.visibility = View.VISIBLE
                    layoutDeliveryBoard.rvDeliveryBoard.layoutManager =
                        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    val divider = DividerItemDecoration(
                        layoutDeliveryBoard.rvDeliveryBoard.context,
                        DividerItemDecoration.VERTICAL
                    )
                    divider.setDrawable(
                        ContextCompat.getDrawable(
                            layoutDeliveryBoard.rvDeliveryBoard.context,
                            R.drawable.background_white_line
                        ) ?: throw IllegalArgumentException("Drawable cannot be null.")
                    )
                    layoutDeliveryBoard.rvDeliveryBoard.addItemDecoration(divider)
                    // Rows come from the HashMap values, so their order is not defined.
                    layoutDeliveryBoard.rvDeliveryBoard.adapter =
                        MultiViewTypeAdapter(ArrayList(activity.pendingStores.values), activity)
                } else {
                    layoutDeliveryBoard.cardDeliveryBoard.visibility = View.GONE
                }

                // Runs after eddDetails and customizationDetailsForEdd are set, so the refresh
                // sees this response.
                activity.updateDeliveryInfo()

                var tahPossible = false
                // A missing designEddDetails counts as no designs, and a missing isTAHPossible as
                // false. When several designs allow try-at-home, the last one becomes
                // selectedCustomization.
                for (it in designEddDetails.orEmpty().values) {
                    if (it.isTAHPossible == true) {
                        activity.selectedCustomization = "${it.customizationId}"
                        tahPossible = true
                    }
                }

                // The try-at-home layout is shown only when some design allowed it, and hidden
                // otherwise.
                if (tahPossible)
                    with(layoutProductOptions) {
                        layoutTryAtHome.visibility = View.VISIBLE
                    }
                else {
                    layoutProductOptions.layoutTryAtHome.visibility = View.GONE
                }
            } ?: kotlin.run {
                // Null response: the error snackbar's text view is found by its snackbar_text id,
                // made white on a red background, and shown for the long duration.
                val message = activity.getString(R.string.edd_error)
                Snackbar.make(
                    activity.findViewById<View>(android.R.id.content),
                    message, Snackbar.LENGTH_LONG
                ).run {
                    val sbView = this.view
                    val textView =
                        sbView.findViewById<View>(com.freshchat.consumer.sdk.R.id.snackbar_text) as TextView
                    textView.setTextColor(Color.WHITE)
                    sbView.setBackgroundColor(
                        ContextCompat
                            .getColor(activity, R.color.red)
                    )
                    textView.text = message
                    show()
                }
                // The pincode text is reset to the activity's current pincode.
                layoutDelivery.tvPincode.text = activity.pincode
            }
        }
    }
}
