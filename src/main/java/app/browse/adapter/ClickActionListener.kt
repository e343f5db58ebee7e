/*
 * Handles clicks for several list rows, bottom sheets and menus through one View.OnClickListener.
 * The integer action picks the branch, and that branch casts the three untyped slots (target,
 * payload, extra) to its own types. Actions 0, 1 and 4 toggle a product's wishlist state after
 * checking connectivity and login, flipping the model flag and heart icon right after asking
 * WishlistHandler to add or remove; action 0 also sends an analytics event. Action 2 applies a
 * pincode, 3 routes a menu entry, 5 and 7 apply customisation or size choices, 6 refetches a
 * delivery-board variant, and any other value opens a carousel link. Callers must fill the slots
 * with the types the chosen branch casts to.
 */
package app.browse.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.R
import com.tellabex.android.activities.browsepage.browse_page.models.DesignItem
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models.Product
import com.tellabex.android.activities.login.LoginActivity
import com.tellabex.android.activities.main.HomeActivity
import com.tellabex.android.activities.myactivity.RecentNotificationActivity
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.VcWebViewActivity
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.fragments.home.models.CarouselSectionDataItems
import com.tellabex.android.helper.BlueStoneContext
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.helper.TempDataManager
import com.tellabex.android.models.product.CustomizationModel
import com.tellabex.android.models.product.OptionModel
import com.tellabex.android.repository.product.model.CustomizationOptions
import com.tellabex.android.repository.product.model.DeliveryBoardModel
import com.webengage.sdk.android.WebEngage

import app.productsize.CustomiseBottomSheet
import app.productsize.ItemSizeBottomSheet
import api.callbacks.ProductViewHolder as GoldCoinViewHolder
import api.callbacks.MultiViewTypeAdapter
import app.sections.viewholders.CarouselSectionAdapter
import androidx.core.content.ContextCompat
import app.product.CustomizeOptionAdapter
import app.product.PriceOverlayViewHolder
import app.product.OptionViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.browse.productlist.ProductViewHolder as DesignViewHolder
import app.jewellery.ui.CloseIconClickListener
import app.util.LinkHelper
import app.pincode.ProfileActivity
import stores.RepositoryCallback
import remote.ProductRepository
import analytics.AnalyticsTracker
import app.productpage.ProductPageViewModel
import app.productpage.CustomizationViewModel
import app.product3.viewModel
import wishlist.WishlistHandler

import kotlin.jvm.internal.Ref

import java.util.HashMap
import java.util.Locale

/** Click listener shared by several views; [action] selects which click is handled. */
class ClickActionListener(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val action: Int
) : View.OnClickListener {

    /**
     * Each branch ends with return, so one action runs per click. The casts of the three slots
     * come first and sit outside any try block.
     */
    override fun onClick(view: View?) {
        when (action) {
            // Wishlist toggle for a design in the product list: target is the holder, payload the
            // DesignItem, extra the WishlistHandler.
            0 -> {
                val holder = target as ProductViewHolder
                val d = payload as DesignItem
                val handler = extra as WishlistHandler
                try {
                    // Offline taps stop here and open the connection error screen instead of
                    // changing anything.
                    val conn =
                        BlueStoneContext.NetworkUtils.getInstance(holder.context).isConnected
                    val ctx = holder.context
                    if (!conn) {
                        val ci = Intent(ctx, ConnectionErrorActivity::class.java)
                        // The listing activity's fully qualified class name is passed as a plain
                        // string under the "class" extra.
                        ci.putExtra(
                            "class",
                            "com.tellabex.android.activities.product.ProductListingActivity"
                        )
                        // NEW_TASK lets startActivity work from the holder's context even when it
                        // is not an Activity. CLEAR_TOP with SINGLE_TOP reuses an error screen
                        // already in the task instead of stacking another.
                        ci.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                        ctx.startActivity(ci)
                        return
                    }
                    // liked is captured before the login check, and the branch below acts on it:
                    // false means add, true means remove.
                    val liked = d.wishlistStatus
                    // Guests are sent to login with the product code kept in TempDataManager.
                    // Nothing is added or removed and the icon stays as it was.
                    if (!SharedPreferenceHandler.getInstance().isLoggedIn) {
                        TempDataManager.wishlistProductCodeForLoginPage = holder.productCode
                        val intent = Intent(ctx, LoginActivity::class.java)
                        ctx.startActivity(intent)
                        return
                    }
                    val b = holder.binding
                    if (!liked) {
                        // The add request goes out and wishlistStatus and the icon are updated
                        // before the price is parsed, so a parse failure only skips the event.
                        handler.addToWishlist(
                            holder.adapterPosition,
                            holder.productCode
                        )
                        d.wishlistStatus = true
                        (b.wishlistIcon as ImageView).setImageResource(R.drawable.like_p)
                        // The attributes are built after login was checked above, so "Logged In"
                        // is read from the same stored state that let the click through.
                        val analytics = WebEngage.get().analytics()
                        val attributes = HashMap<String, Any?>()
                        attributes["Page Name"] = "PLP"
                        attributes["Logged In"] =
                            SharedPreferenceHandler.getInstance().isLoggedIn
                        attributes["Product Id"] = d.designId.toString()
                        if (d.designName != null) {
                            attributes["Product Name"] = d.designName!!
                        }
                        attributes["Offer Name"] = d.discountName
                        if (d.categoryType != null) {
                            attributes["Category Name"] = d.categoryType!!
                        }
                        attributes["Currency"] = "INR"
                        if (d.price != null) {
                            // Price strings are normalised by dropping commas, the rupee sign and
                            // spaces, so "₹ 12,345" becomes "12345" and then 12345.
                            var value = d.price!!.replace(",", "")
                            value = value.replace("₹", "").replace(" ", "")
                            attributes["Price"] = value.toInt()
                            if (d.discountedPrice != null) {
                                var discountedPrice =
                                    d.discountedPrice!!.replace(",", "")
                                discountedPrice =
                                    discountedPrice.replace("₹", "")
                                        .replace(" ", "")
                                // Discount is MRP minus discounted price: "₹ 10,000" and "₹ 8,500"
                                // give 10000 - 8500 = 1500.
                                attributes["Discount"] = value.toInt() -
                                        discountedPrice.toInt()
                            }
                        }
                        analytics.track(
                            "Added To Wishlist",
                            attributes
                        )
                    } else {
                        // The remove path mirrors the add path. Its event reports MRP and Selling
                        // Price separately, as well as Discount.
                        handler.removeFromWishlist(
                            holder.adapterPosition,
                            holder.productCode
                        )
                        // The model flag and icon flip right after the remove request is issued,
                        // without waiting on its outcome.
                        d.wishlistStatus = false
                        (b.wishlistIcon as ImageView).setImageResource(R.drawable.like)
                        val analytics = WebEngage.get().analytics()
                        val attributes = HashMap<String, Any?>()
                        attributes["Page Name"] = "PLP"
                        attributes["Logged In"] =
                            SharedPreferenceHandler.getInstance().isLoggedIn
                        attributes["Product Id"] = d.designId.toString()
                        if (d.designName != null) {
                            attributes["Product Name"] = d.designName!!
                        }
                        if (d.categoryType != null) {
                            attributes["Category Name"] = d.categoryType!!
                        }
                        attributes["Offer Name"] = d.discountName
                        if (d.price != null) {
                            var value = d.price!!.replace(",", "")
                            value = value.replace("₹", "").replace(" ", "")
                            attributes["MRP"] = value.toInt()
                            if (d.discountedPrice != null) {
                                var discountedPrice =
                                    d.discountedPrice!!.replace(",", "")
                                discountedPrice =
                                    discountedPrice.replace("₹", "")
                                        .replace(" ", "")
                                attributes["Selling Price"] =
                                    discountedPrice.toInt()
                                attributes["Discount"] = value.toInt() -
                                        discountedPrice.toInt()
                            }
                        }
                        // In this branch the event is tracked after the remove request, so a
                        // price that fails to parse only skips the event.
                        analytics.track(
                            "Removed From Wishlist",
                            attributes
                        )
                    }
                } catch (e: Exception) {
                    // Any exception, including a failed toInt, is printed and swallowed. Whatever
                    // ran before it, such as the handler call and icon change, stays in effect.
                    e.printStackTrace()
                    return
                }
                return
            }
            // Same toggle for the gold-coin product holder, keyed by the Product's own
            // product_code and wishlist_status, with no analytics event.
            1 -> {
                val h = target as GoldCoinViewHolder
                val p = payload as Product
                val handler = extra as WishlistHandler
                try {
                    val conn2 =
                        BlueStoneContext.NetworkUtils.getInstance(h.context).isConnected
                    val ctx2 = h.context
                    if (!conn2) {
                        val ci2 = Intent(ctx2, ConnectionErrorActivity::class.java)
                        ci2.putExtra(
                            "class",
                            "com.tellabex.android.activities.product.ProductListingActivity"
                        )
                        ci2.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                        ctx2.startActivity(ci2)
                        return
                    }
                    val ws = p.wishlist_status
                    if (!SharedPreferenceHandler.getInstance().isLoggedIn) {
                        // Here the stashed code comes from the Product model, not from the holder
                        // as in action 0.
                        TempDataManager.wishlistProductCodeForLoginPage = p.product_code
                        val intent = Intent(ctx2, LoginActivity::class.java)
                        ctx2.startActivity(intent)
                        return
                    }
                    val binding = h.binding
                    if (!ws) {
                        handler.addToWishlist(
                            h.adapterPosition,
                            p.product_code
                        )
                        p.wishlist_status = true
                        (binding.wishlistIcon as ImageView).setImageResource(R.drawable.like_p)
                    } else {
                        handler.removeFromWishlist(
                            h.adapterPosition,
                            p.product_code
                        )
                        p.wishlist_status = false
                        (binding.wishlistIcon as ImageView).setImageResource(R.drawable.like)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                return
            }
            // Pincode entry on the product page: target is the EditText, payload the
            // ProductDetailActivity, extra the bottom-sheet dialog.
            2 -> {
                val editText = target as EditText
                val activity = payload as ProductDetailActivity
                val dialog = extra as BottomSheetDialog
                // Only the length is checked, so any six characters pass. Five or seven characters
                // show the toast and leave the sheet open.
                if (editText.text.toString().length != 6) {
                    Toast.makeText(
                        activity, "Please correct pincode", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Request data for the entered pincode and expose it on the view model
                    val viewModel = activity.viewModel
                    val pincode = editText.text.toString()
                    val repository = ProductRepository.getInstance()
                    // The request is enqueued asynchronously, and the view model's store LiveData
                    // is pointed at the repository's storesLiveData before the response can
                    // arrive. RepositoryCallback is given the repository, the pincode and the
                    // value 3.
                    repository.api.fetchStores(pincode)
                        .enqueue(RepositoryCallback(repository, pincode, 3))
                    viewModel.newStoreListResponseLiveData = repository.storesLiveData
                    // The pincode is saved on the activity and in shared preferences even when no
                    // product is loaded yet.
                    activity.pincode = editText.text.toString()
                    SharedPreferenceHandler.getInstance()
                        .setPincode(editText.text.toString())
                    // Without a loaded product nothing more happens: the price is not refetched
                    // and the dialog stays open.
                    val product = activity.viewModel.product
                    if (product != null) {
                        val skuCode2 =
                            activity.viewModel.product?.skuCode
                        if (skuCode2 != null) {
                            // The skuCode only decides whether this call runs. The fetch itself
                            // takes the design id and the new pincode.
                            activity.viewModel.fetchDesignPrice(
                                product.designId.toString(),
                                editText.text.toString(),
                                null,
                                null
                            )
                        }
                        // After the dialog is dismissed, a loading indicator is shown and the
                        // pincode-change flag is set in TempDataManager.
                        dialog.dismiss()
                        activity.showLoading()
                        TempDataManager.getTempDataManager()
                            .setPincodeChange(true)
                    }
                }
                return
            }
            // Menu entry: target is the close listener, payload the entry's subtitle, extra the
            // context used to start screens.
            3 -> {
                val listener = target as CloseIconClickListener
                val sub_title = payload as String
                val context = extra as Context
                // The menu closes before routing, whatever the subtitle, so an unmatched subtitle
                // only closes it.
                listener.onCloseIconClicked()
                // Matching uses the lower-cased subtitle with Locale.ROOT, so "Track Order" and
                // "TRACK ORDER" both reach "track order" on any device locale.
                when (sub_title.lowercase(Locale.ROOT)) {
                    "track order" -> {
                        // Order history needs login; guests go to the login screen instead.
                        if (SharedPreferenceHandler.getInstance().isLoggedIn) {
                            val intent = Intent(context, CommonWebViewActivity::class.java)
                            intent.putExtra(
                                URLConstants.EXTRA_DATA_COMMON_WV,
                                URLConstants.url_order_history
                            )
                            context.startActivity(intent)
                        } else {
                            val intent = Intent(context, LoginActivity::class.java)
                            context.startActivity(intent)
                        }
                    }
                    "recently viewed" -> {
                        val intent = Intent(context, RecentNotificationActivity::class.java)
                        context.startActivity(intent)
                    }
                    "try at home" -> {
                        val intent = Intent(context, ProfileActivity::class.java)
                        context.startActivity(intent)
                        // The event map always carries _eventId. visitorId, customerId and we_luid
                        // are each added only when the stored value is non-null.
                        val dataMap: HashMap<String, Any> = HashMap<String, Any>()
                        dataMap.put("_eventId", "TAH_Menu_App")

                        SharedPreferenceHandler.getInstance().authKey?.let { visitorId ->
                            dataMap.put("visitorId", visitorId)
                        }
                        SharedPreferenceHandler.getInstance().userId?.let { customerId ->
                            dataMap.put("customerId", customerId)
                        }
                        SharedPreferenceHandler.getInstance().getWE_LUID()?.let { we_luid ->
                            dataMap.put("we_luid", we_luid)
                        }

                        // The event is sent after the screen start has been requested.
                        BlueStoneApplication.instance.sendWebEngageEvent(dataMap)
                    }
                    "video call cart" -> {
                        val intent = Intent(context, VcWebViewActivity::class.java)
                        context.startActivity(intent)
                        // Same event shape as the try-at-home entry, with its own _eventId.
                        val dataMap: HashMap<String, Any> = HashMap<String, Any>()
                        dataMap.put("_eventId", "VC_Menu_App")

                        SharedPreferenceHandler.getInstance().authKey?.let { visitorId ->
                            dataMap.put("visitorId", visitorId)
                        }
                        SharedPreferenceHandler.getInstance().userId?.let { customerId ->
                            dataMap.put("customerId", customerId)
                        }
                        SharedPreferenceHandler.getInstance().getWE_LUID()?.let { we_luid ->
                            dataMap.put("we_luid", we_luid)
                        }

                        BlueStoneApplication.instance.sendWebEngageEvent(dataMap)
                    }
                    "jewellery guide" -> {
                        val intent = Intent(context, CommonWebViewActivity::class.java)
                        intent.putExtra(
                            URLConstants.EXTRA_DATA_COMMON_WV,
                            URLConstants.URL_JEWELLERY_GUIDE
                        )
                        context.startActivity(intent)
                    }
                }
                return
            }
            // Wishlist toggle for the design list holder. The login stash and both handler calls
            // use the holder's designKey, and no event is tracked.
            4 -> {
                val h = target as DesignViewHolder
                val d = payload as DesignItem
                val handler = extra as WishlistHandler
                try {
                    val conn =
                        BlueStoneContext.NetworkUtils.getInstance(h.context)
                            .isConnected
                    val context = h.context
                    if (!conn) {
                        val ci = Intent(
                            context,
                            ConnectionErrorActivity::class.java
                        )
                        ci.putExtra(
                            "class",
                            "com.tellabex.android.activities.product.ProductListingActivity"
                        )
                        ci.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(ci)
                        return
                    }
                    val liked = d.wishlistStatus
                    if (!SharedPreferenceHandler.getInstance()
                            .isLoggedIn
                    ) {
                        TempDataManager.wishlistProductCodeForLoginPage = h.designKey
                        val intent = Intent(
                            context,
                            LoginActivity::class.java
                        )
                        context.startActivity(intent)
                        return
                    }
                    val b = h.binding
                    if (!liked) {
                        handler.addToWishlist(
                            h.adapterPosition,
                            h.designKey
                        )
                        d.wishlistStatus = true
                        (b.wishlistIcon as ImageView).setImageResource(R.drawable.like_p)
                    } else {
                        handler.removeFromWishlist(
                            h.adapterPosition, h.designKey
                        )
                        d.wishlistStatus = false
                        (b.wishlistIcon as ImageView).setImageResource(R.drawable.like)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                return
            }
            // Customisation option chip: target is the option adapter, payload a context, extra
            // the tapped option holder.
            5 -> {
                val adapter = target as CustomizeOptionAdapter
                val ctx = payload as Context
                val holder = extra as OptionViewHolder
                // The previously selected label goes back to the white background and black text
                // before the new one is marked, so each adapter keeps one highlighted label.
                if (adapter.selectedView != null) {
                    adapter.selectedView!!.background =
                        ContextCompat.getDrawable(
                            ctx,
                            R.drawable.background_white
                        )
                    adapter.selectedView?.setTextColor(
                        ContextCompat.getColor(
                            ctx, R.color.black_five
                        )
                    )
                }
                adapter.selectedView =
                    holder.binding.label
                adapter.selectedView!!.background =
                    ContextCompat.getDrawable(
                        ctx, R.drawable.background_windows_blue_three
                    )
                adapter.selectedView!!.setTextColor(
                    ContextCompat.getColor(
                        ctx, R.color.white
                    )
                )
                // spanCount serves as the row index into the CustomizationModel list held as the
                // multi-type adapter's listener. The tapped position becomes that row's selected
                // option.
                val position = holder.adapterPosition
                val multiTypeAdapter = adapter.viewHolder.handler
                (multiTypeAdapter.listener as MutableList<CustomizationModel>)[adapter.spanCount].selectedOption =
                    position
                // A new choice in the first row rebuilds the second row, keeping its selection
                if (adapter.spanCount == 0) {
                    val sheet = multiTypeAdapter.data as CustomiseBottomSheet
                    val viewModel = sheet.activityViewModel.value as CustomizationViewModel
                    // position counts the shown colours; the karat list is looked up by the metal
                    // entry's own index, which differs when the list holds other colours.
                    val metal = viewModel.buildKaratageModel(
                        viewModel.customizationOptions.metal!!.indexOfFirst { it.color == sheet.customizeList[0].options[position].value }
                    )
                    // The second row's selected index is saved before that row is replaced by the
                    // rebuilt karatage model, then written back to the new row.
                    val diamondToSet =
                        sheet.customizeList[1].selectedOption
                    sheet.customizeList[1] = metal!!
                    sheet.customizeList[1].selectedOption = diamondToSet
                    // Only item 1 of the sheet's option list is redrawn.
                    sheet.binding.optionsList.adapter?.notifyItemChanged(1)
                }
                // Every option tap, in any row, ends by applying the whole customise list to the
                // sheet with the flags true and false.
                val sheet = multiTypeAdapter.data as CustomiseBottomSheet
                sheet.applyCustomisations(
                    sheet.customizeList,
                    true,
                    false
                )
                return
            }
            // Delivery board entry: target is the multi-type adapter whose secondary is the
            // product page view model, payload the board model, extra a Ref holding the first
            // size.
            6 -> {
                val adapter = target as MultiViewTypeAdapter
                val product = (adapter.secondary as ProductPageViewModel).product
                product ?: return
                // In the non-platinum call, purity "18" is sent as "18kt". In both calls, clarity
                // "VS" with colour "EF" is sent as "VSEF", and a null half counts as empty.
                val model = payload as DeliveryBoardModel
                // firstSize.element goes to both fetch calls as the size and may be null.
                val firstSize = extra as Ref.ObjectRef<Int?>
                // Any colour containing "yellow" becomes "Gold", another such as "rose" becomes
                // "rose Gold", and null becomes empty. The match is case-sensitive.
                val metalColor = if (model.metalColor != null) {
                    if (model.metalColor!!.contains("yellow")) "Gold" else model.metalColor + " Gold"
                } else ""

                (adapter.items as ProductDetailActivity).designTitle = null

                // Platinum issues its own fetch with an empty purity. The general fetch below
                // runs only for other metals, so each entry triggers one fetchCustomization call.
                if (model.metalType.equals("platinum", ignoreCase = true)) {
                    (adapter.secondary as ProductPageViewModel).fetchCustomization(
                        product.designId!!,
                        "platinum",
                        "",
                        (model.diamondClarity ?: "") + (model.diamondColor ?: ""),
                        model.solitaireCarat?.toFloat(),
                        model.solitaireClarity,
                        model.solitaireColor,
                        null,
                        firstSize.element
                    )
                } else {
                    (adapter.secondary as ProductPageViewModel).fetchCustomization(
                        product.designId!!,
                        metalColor,
                        model.metalPurity + "kt",
                        (model.diamondClarity ?: "") + (model.diamondColor ?: ""),
                        model.solitaireCarat?.toFloat(),
                        model.solitaireClarity,
                        model.solitaireColor,
                        null,
                        firstSize.element
                    )
                }
                return
            }
            // Size row in the item size sheet: target is the row holder, payload a context, extra
            // the host adapter whose primary is the sheet.
            7 -> {
                val holder = target as PriceOverlayViewHolder
                val context = payload as Context
                val host = extra as MultiViewTypeAdapter

                // 1️⃣  Highlight the just‑tapped chip
                holder.binding.sizeLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.light_pastel_green)
                )
                holder.binding.selectedIcon.visibility = View.VISIBLE

                // 2️⃣  Identify bottom‑sheet & tapped item
                val sheet  = host.primary as ItemSizeBottomSheet
                // The tapped row is looked up by adapterPosition in the sheet's productSizeList.
                val item   = sheet.productSizeList[holder.adapterPosition]

                // 3️⃣  Map to CustomizationOptions.Size for ViewModel update
                val size = CustomizationOptions.Size(
                    item.sizeKey.toInt(), item.sizeValue
                )
                // sizeKey is parsed with toInt here and again for newSizeId, so it must hold a
                // plain integer.
                sheet.viewModel.selectedSize = size

                // 4️⃣  Flag the host activity and re-fetch with the selected options
                val activity       = sheet.activity as ProductDetailActivity
                // The activity flag is set before the fetch below is issued.
                activity.hasFetchedDetails = true
                val newSizeId      = item.sizeKey.toInt()
                // Metal colour and diamond type start from the loaded product and are replaced
                // when the option list carries those keys. Karatage and the solitaire values start
                // as null.
                var metalColor = sheet.viewModel.product?.metal
                var diamondType = sheet.viewModel.product?.diamondStoneType
                var solitaireColor: String? = null
                var solitaireClarity: String? = null
                var solitaireQuality: String? = null

                var solitaireCarat: String? = null

                var metalKaratage: String? = null
                // Each option model contributes its selected OptionModel value by key. Unknown
                // keys are ignored, and a key that repeats keeps the last value.
                sheet.secondaryViewModel.value.buildOptions().forEach { data ->  when (data.key) {
                    "metal_color" -> {
                        metalColor = (data.options[data.selectedOption] as OptionModel).value
                    }
                    "metal_karatage" -> {
                        metalKaratage = (data.options[data.selectedOption] as OptionModel).value
                    }
                    "diamond_type" -> {
                        diamondType = (data.options[data.selectedOption] as OptionModel).value
                    }
                    "solitaire_carat" -> {
                        solitaireCarat = (data.options[data.selectedOption] as OptionModel).value
                    }
                    "solitaire_quality" -> {
                        solitaireQuality = (data.options[data.selectedOption] as OptionModel).value
                    }
                    "solitaire_clarity" -> {
                        solitaireClarity = (data.options[data.selectedOption] as OptionModel).value
                    }
                    "solitaire_color" -> {
                        solitaireColor = (data.options[data.selectedOption] as OptionModel).value
                    }
                }}

                // A combined quality value overrides clarity and colour: "VVS_EF" gives clarity
                // "VVS" and colour "EF". The value must contain an underscore for optList[1] to
                // exist.
                solitaireQuality?.let {
                    val optList = it.split("_")
                    solitaireClarity = optList[0]
                    solitaireColor = optList[1]
                }


                // All collected values and the new size id go into one fetch. The carat string is
                // converted to Float, and null stays null.
                sheet.viewModel.fetchCustomization(
                    sheet.viewModel.product?.designId!!,
                    metalColor,
                    metalKaratage,
                    diamondType,
                    solitaireCarat?.toFloat(),
                    solitaireClarity,
                    solitaireColor,
                    solitaireQuality,
                    newSizeId)


                // The sheet is dismissed once the fetch has been requested, not when it completes.
                sheet.dismiss()
                return
            }
            else -> {
                // Any action outside 0 to 7 is treated as a carousel click: target is the
                // collection item, payload its adapter, extra the context used to open the link.
                val collection = target as CarouselSectionDataItems
                val carouselAdapter = payload as CarouselSectionAdapter
                val ctx = extra as Context
                // Nothing happens unless the clicked view's context is HomeActivity. The view must
                // be non-null here.
                if (view!!.context is HomeActivity) {
                    // Two analytics calls come before navigation. First a section click tagged
                    // "carouselSection", then a WebEngage collection_page_viewed event whose
                    // counts are sent as strings and whose missing title becomes empty.
                    AnalyticsTracker.getInstance().trackSectionClick(collection.title.toString(), "carouselSection")
                    val attributes = HashMap<String, Any>()
                    attributes["_eventId"] = "collection_page_viewed"
                    attributes["pageTitle"] = collection.title ?: ""
                    attributes["pageType"] = "Collection"
                    attributes["selectedTapDesignCount"] = collection.position.toString()
                    attributes["numberOfDesigns"] = collection.totalDesigns.toString()
                    attributes["userAgent"] = "Android"
                    BlueStoneApplication.instance.sendWebEngageEvent(attributes)
                    // The link is opened with the context passed as extra, not with the view's
                    // context.
                    LinkHelper.openLink(ctx, collection.link)
                }
                return
            }
        }
    }

}
