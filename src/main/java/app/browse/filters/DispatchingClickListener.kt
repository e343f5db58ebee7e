/*
 * Routes clicks from many unrelated screens through one listener. The kind picks a branch, which
 * casts owner and payload to the types it expects. The branch then records analytics, updates
 * shared state, and starts an activity, shows a bottom sheet or finishes the host. Whoever builds
 * the listener must pair each kind with the matching owner and payload types, or the first cast
 * throws ClassCastException. Several branches share the TempDataManager singleton (filter list,
 * last selected filter, launch mode, product code) with the screens they open. Any kind outside
 * 0–15 is handled as a Snackbar action.
 */
package app.browse.filters

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.g4_2
import androidx.cardview.widget.CardView
import androidx.lifecycle.viewModelScope
import api.callbacks.MultiViewTypeAdapter
import api.callbacks.ProductViewHolder
import storeui.CityListFragment
import com.tellabex.android.BlueStoneApplication
import com.tellabex.android.activities.browsepage.browse_page.models.Filter
import com.tellabex.android.activities.browsepage.filters.FiltersActivity
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.BrowsePageGoldCoinActivity
import com.tellabex.android.activities.goldcoinbrowsepage.browsepage.models.Product
import com.tellabex.android.activities.login.LoginActivity
import com.tellabex.android.activities.product.ProductDescriptionActivity
import com.tellabex.android.activities.product.ProductDetailActivity
import com.tellabex.android.activities.product.browse_page.BrowsePageActivity
import com.tellabex.android.activities.product.similardesigns.models.DesignItem
import com.tellabex.android.activities.store.singleStore.StoreActivity
import com.tellabex.android.activities.webview.CommonWebViewActivity
import com.tellabex.android.activities.webview.GoldMineWebViewActivity
import com.tellabex.android.activities.webview.ShoppingBagUserCartActivity
import com.tellabex.android.activities.webview.VcWebViewActivity
import com.tellabex.android.activities.wishlist.WishlistActivity
import com.tellabex.android.constants.URLConstants
import com.tellabex.android.fragments.home.models.AnimatedBoxSectionData
import com.tellabex.android.fragments.home.models.BgBannerSectionData
import com.tellabex.android.fragments.home.models.FadedBannerSectionData
import com.tellabex.android.fragments.home.models.VideoSectionData
import com.tellabex.android.helper.SharedPreferenceHandler
import com.tellabex.android.helper.TempDataManager
import com.tellabex.android.repository.product.model.AllNearbyStore
import com.tellabex.android.savenotifications.NotificationEntity
import com.webengage.sdk.android.WebEngage
import kotlinx.coroutines.Dispatchers
import deeplink.openLink
import app.ui.holders.CardViewHolder
import app.home2.HomeFragment
import app.home2.VideoPreparedListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.background.LaunchType
import com.google.android.material.snackbar.Snackbar
import com.tellabex.android.adapter.NotificationAdapter
import app.viewholder.CardItemViewHolder
import app.productsize.ItemSizeBottomSheet
import app.productsize.ProductSizeFormBottomSheet
import app.productsize.ChainSizeBottomSheet
import app.browse.productlist.ProductViewHolder as StoreProductViewHolder
import app.homepage.state.ViewModelContext

/**
 * Shared click listener: [kind] selects the handler, [owner] and [payload] are the values it works on.
 */
class DispatchingClickListener(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * Only the Snackbar branch uses view; every other branch works purely from owner and payload.
     */
    override fun onClick(view: View) {
        val hostAdapter = owner
        val item = payload
        when (kind) {
            0 -> {
                // Kind 0 handles a category tap in the filter list: owner is the FilterAdapter,
                // payload the tapped Filter. The category is written both to the FiltersActivity's
                // filterState and to the adapter, then every row is rebound so the highlight
                // moves. The adapter's host must be a FiltersActivity.
                val host = hostAdapter as FilterAdapter;
                val filter = item as Filter;
                (host.host as FiltersActivity).filterState.selectCategory(filter.category);host.selectedCategory =
                filter.category;host.notifyDataSetChanged()
            }

            1 -> {
                // Kind 1 applies the filters: owner is the FiltersActivity, payload a BooleanRef
                // read as the page flag.
                val host = hostAdapter as FiltersActivity;
                val isPage = item as Ref.BooleanRef;
                val props: HashMap<String, Any?> = HashMap<String, Any?>();
                props["Page Name"] = "PLP";
                props["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn()
                // Builds one analytics property per category by joining the selected item names.
                // With Gold then Silver selected under one category, the value goes from "Gold" to
                // "Gold,Silver ", with a trailing space after each joined name.
                for (filter in host.filterState.filters) {
                    for (filterItem in filter.filterItemList) {
                        if (filterItem.selected) {
                            if (props[filter.category] != null) {
                                val previous = props[filter.category];
                                props[filter.category] = "$previous,${filterItem.displayName} "
                            } else {
                                props[filter.category] = filterItem.displayName
                            }
                        }
                    }
                }
                WebEngage.get().analytics().track("Filter Applied", props)
                // Finishing here happens unless the screen was started for a result and the page
                // flag is true. The code below still runs either way.
                if (!host.isCalledForResult || !isPage.element) host.finish()
                // A reset restores the shared filter list from tempFilters and clears the
                // remembered category, item, URL and tags. Because both names become empty, the
                // else path below is taken and filterTags is returned unchanged.
                if (host.resetFilters) {
                    TempDataManager.getTempDataManager().filtersList.clear();
                    TempDataManager.getTempDataManager().filtersList
                        .addAll(host.tempFilters);
                    TempDataManager.lastSelectedFilterCategoryName = "";
                    TempDataManager.lastSelectedFilterItemName = "";
                    host.filterUrl = "";
                    TempDataManager.listOfSelectedTags.clear()
                }
                // Only when both a category and an item were remembered is a new filter URL
                // derived. Otherwise the screen's existing filterTags, storeIds and current are
                // returned.
                if (TempDataManager.lastSelectedFilterItemName != "" && TempDataManager.lastSelectedFilterCategoryName != "") {
                    // Stops at the first item with the remembered name inside the remembered
                    // category. If nothing matches, filterUrl keeps whatever value it had before.
                    outer@ for (filter in host.savedFilters) {
                        if (filter.category != TempDataManager.lastSelectedFilterCategoryName) continue;
                        for (filterItem in filter.filterItemList) {
                            if (filterItem.name == TempDataManager.lastSelectedFilterItemName) {
                                host.filterUrl = filterItem.url;
                                break@outer
                            }
                        }
                    }
                    // Searches keep only the tags query parameter. When the parameter is missing,
                    // the !! throws, the catch logs it, and the URL becomes an empty string.
                    if (host.sourceScreen == "search") {
                        host.filterUrl = try {
                            Uri.parse(host.filterUrl).getQueryParameter("tags")!!
                        } catch (exception: java.lang.Exception) {
                            Log.e("FilterUtils", "getTagsFromSearchUrl: $exception");
                            ""
                        }
                    } else {
                        // Other sources keep the last path segment without ".html", so a path
                        // ending in /rings.html yields "rings". A URL with no path segments yields
                        // "".
                        host.filterUrl =
                            Uri.parse(host.filterUrl).lastPathSegment?.replace(".html", "") ?: ""
                    }
                    // The bare "jewellery" segment is sent as an empty tag string.
                    if (host.filterUrl == "jewellery") host.filterUrl = "";
                    val intent = Intent(host, BrowsePageActivity::class.java);
                    // Records in the shared TempDataManager that the browse page is being reached
                    // from the filters screen, before the result is handed back.
                    TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.FILTER_ACTIVITY);
                    intent.putExtra("filterTags", host.filterUrl);
                    intent.putExtra("storeIds", host.storeIds);
                    // The result carries the derived tags and storeIds. Unlike the else path, it
                    // carries no current value.
                    host.setResult(Activity.RESULT_OK, intent);
                    host.finish()
                } else {
                    val intent = Intent(host, BrowsePageActivity::class.java);
                    TempDataManager.getTempDataManager().setmLaunchMode(LaunchType.FILTER_ACTIVITY);
                    intent.putExtra("filterTags", host.filterTags);
                    intent.putExtra("storeIds", host.storeIds);
                    intent.putExtra("current", host.current);
                    host.setResult(Activity.RESULT_OK, intent);
                    host.finish()
                }
            }

            2 -> {
                // Kind 2 handles a gold coin product tile: owner is the ProductViewHolder, payload
                // the Product. The product code goes both into the intent and into
                // TempDataManager.
                val host = hostAdapter as ProductViewHolder;
                val product = item as Product;
                val intent = Intent(host.context, ProductDescriptionActivity::class.java);
                intent.putExtra("PRODUCT_CODE", product.product_code);
                TempDataManager.setProductCode(product.product_code);
                host.context.startActivity(intent)
            }

            3 -> {
                // Kind 3 handles a size call to action: owner is a nullable category string,
                // payload the ProductDetailActivity. Ring and Bangle share one form sheet and
                // Chain gets its own. Any other value, including null, does nothing.
                val cta = hostAdapter as String?
                val host = item as ProductDetailActivity;

                when (cta) {
                    "Ring", "Bangle" -> {
                        ProductSizeFormBottomSheet()
                            .show(
                                host.supportFragmentManager,
                                ProductSizeFormBottomSheet.TAG
                            )
                    }

                    "Chain" -> {
                        ChainSizeBottomSheet().show(
                            host.supportFragmentManager, ChainSizeBottomSheet.TAG
                        )
                    }

                    else -> {}
                }
            }

            4 -> {
                // Kind 4 shows the size list: owner is the list, cast without a type check, and
                // payload is the ProductDetailActivity.
                val sizes = hostAdapter as ArrayList<Parcelable?>;
                val host = item as ProductDetailActivity;
                val bundle = Bundle();
                // The page's size rows (ProductSizeTemp) go to the sheet as they are.
                bundle.putParcelableArrayList(
                    ItemSizeBottomSheet.ARG_ITEM_SIZE,
                    sizes
                );
                // Arguments are attached before show so the sheet has its sizes when it is
                // created.
                val sheet = ItemSizeBottomSheet();
                sheet.arguments = bundle;
                sheet.show(host.supportFragmentManager, ItemSizeBottomSheet.TAG)
            }

            5 -> {
                // Kind 5 handles the video call cart button on the browse page: owner is the
                // BrowsePageActivity, and payload is used only to reach a view context.
                val host = hostAdapter as BrowsePageActivity;
                val check = item as g4_2;
                val vcProps: HashMap<String, Any> = HashMap<String, Any>();
                vcProps["_eventId"] = "VC_browse_sticky_app";
                // The map does not accept null values, so each id is added only when stored, and a
                // missing id is simply left out of the event.
                val symbolValue: String? = SharedPreferenceHandler.getInstance().getAuthKey()
                if (symbolValue != null) vcProps["visitorId"] = symbolValue
                val symbolValue1: String? = SharedPreferenceHandler.getInstance().getUserId()
                if (symbolValue1 != null) vcProps["customerId"] = symbolValue1
                val symbolValue2: String? = SharedPreferenceHandler.getInstance().getWE_LUID()
                if (symbolValue2 != null) vcProps["we_luid"] = symbolValue2
                // Two events go out for one click: the custom event through the application, then
                // the named event through the activity's trackEvent.
                BlueStoneApplication.instance.sendWebEngageEvent(vcProps)
                val props: HashMap<String, Any?> = HashMap<String, Any?>();
                props["Page Name"] = "PLP";
                props["Logged In"] = SharedPreferenceHandler.getInstance().isLoggedIn()
                host.trackEvent("Video Call Cart CTA clicked", props)
                // The web view is opened in video call mode through the "type" extra. It is
                // started from the payload's TextView context rather than from host.
                val vcScreen = Intent(host, VcWebViewActivity::class.java);
                vcScreen.putExtra("type", "Vc");
                ((check.g as g4_2).d as TextView).context.startActivity(vcScreen)
            }

            6 -> {
                // Kind 6 opens a similar design from a CardItemViewHolder. Kind 7 below repeats
                // the same logic for CardViewHolder.
                val product = hostAdapter as DesignItem;
                val holder = item as CardItemViewHolder;
                // The match is case-sensitive. Names containing "Gold Coin" open the description
                // screen by product code, and also store that code in TempDataManager. All other
                // names open the detail screen by design id as a string.
                if (product.designItem.designName.contains("Gold Coin")) {
                    val intent = Intent(
                        (holder.binding.cardView as CardView).context, ProductDescriptionActivity::class.java
                    );
                    intent.putExtra("PRODUCT_CODE", product.designItem.productCode);
                    TempDataManager.setProductCode(product.designItem.productCode);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the card view's
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (holder.binding.cardView as CardView).context.startActivity(intent)
                } else {
                    val intent = Intent(
                        (holder.binding.cardView as CardView).context, ProductDetailActivity::class.java
                    );
                    intent.putExtra("DESIGN_ID", product.designItem.designId.toString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (holder.binding.cardView as CardView).context.startActivity(intent)
                }
            }

            7 -> {
                // Same routing as kind 6, with the card reached through a CardViewHolder instead.
                val product = hostAdapter as DesignItem;
                val holder = item as CardViewHolder;
                if (product.designItem.designName.contains("Gold Coin")) {
                    val intent = Intent(
                        (holder.binding.cardView as CardView).context, ProductDescriptionActivity::class.java
                    );
                    intent.putExtra("PRODUCT_CODE", product.designItem.productCode);
                    TempDataManager.setProductCode(product.designItem.productCode);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (holder.binding.cardView as CardView).context.startActivity(intent)
                } else {
                    val intent = Intent(
                        (holder.binding.cardView as CardView).context, ProductDetailActivity::class.java
                    );
                    intent.putExtra("DESIGN_ID", product.designItem.designId.toString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (holder.binding.cardView as CardView).context.startActivity(intent)
                }
            }

            8 -> {
                // Kind 8 adds a store product to the video call cart: owner is the store list's
                // ProductViewHolder, payload the browse-page DesignItem.
                val host = hostAdapter as StoreProductViewHolder;
                val product = item as com.tellabex.android.activities.browsepage.browse_page.models.DesignItem;
                val props: HashMap<String, Any> = HashMap<String, Any>();
                props["_eventId"] = "VC_browse_app";
                val symbolValue: String? = SharedPreferenceHandler.getInstance().getAuthKey()
                if (symbolValue != null) props["visitorId"] = symbolValue
                val symbolValue1: String? = SharedPreferenceHandler.getInstance().getUserId()
                if (symbolValue1 != null) props["customerId"] = symbolValue1
                val symbolValue2: String? = SharedPreferenceHandler.getInstance().getWE_LUID()
                if (symbolValue2 != null) props["we_luid"] = symbolValue2
                BlueStoneApplication.instance.sendWebEngageEvent(props)
                // The id is read on the main thread before launching. The work then runs on the IO
                // dispatcher in viewModelScope, so it outlives the row but is cancelled when the
                // view model is cleared.
                val customizationId = product.customizationId.toString();
                // The holder's activity must be a StoreActivity, or this cast throws.
                val viewModel = (host.activity as StoreActivity).viewModel;
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.addToVideoCallCart(customizationId)
                }
            }

            9 -> {
                // Kind 9 handles a city pick: owner is the list adapter, payload the city name.
                val host = hostAdapter as MultiViewTypeAdapter;
                val city = item as String;
                // A null listener skips the selection. A non-null listener that is not a
                // ViewModelContext makes the cast throw. The dialog is dismissed whenever the cast
                // succeeds.
                val listener = host.listener as ViewModelContext?;
                if (listener != null) listener.viewModel.selectCity(1, city);
                (host.dialog as CityListFragment).dismiss()
            }

            10 -> {
                // Kind 10 handles a store's call button: owner is the store, payload the context
                // used to start the dialer.
                val store = hostAdapter as AllNearbyStore;
                val context = item as Context;
                val intent = Intent()
                // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
                // permission is needed.
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse("tel:" + store.contactNumber)
                context.startActivity(intent)
            }

            11 -> {
                // Kind 11 handles a faded banner: the link opens the browse page as view data,
                // flagged as a deep-link launch. requireActivity throws if the fragment is
                // detached.
                val banner = hostAdapter as FadedBannerSectionData;
                val host = item as HomeFragment;
                AnalyticsTracker.getInstance()
                    .track(banner.title.toString(), "fadedBannerSection");
                val intent = Intent(host.requireActivity(), BrowsePageActivity::class.java);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(banner.link));
                TempDataManager.getTempDataManager().setLaunchType(LaunchType.DEEPlINKING);
                host.requireActivity().startActivity(intent)
            }

            12 -> {
                val host = hostAdapter as HomeFragment;
                // Kind 12 handles the background banner, which may be null. The event is tracked
                // with an empty title. Nothing opens when the fragment has no context, but the
                // event is still sent.
                val item = item as BgBannerSectionData?;
                AnalyticsTracker.getInstance()
                    .track("", "bgBannerSection");
                host.context?.let {
                    it.openLink(item?.link)
                }
            }

            13 -> {
                // Kind 13 tracks the box title, then opens its link through the host activity.
                val box = hostAdapter as AnimatedBoxSectionData;
                val host = item as HomeFragment;
                AnalyticsTracker.getInstance()
                    .track(box.title.toString(), "animatedBoxSection");
                host.requireActivity().openLink(box.link)
            }

            14 -> {
                val host = hostAdapter as HomeFragment;
                // Kind 14 handles the video section. A null or empty URL records only the
                // analytics event.
                val item = item as VideoSectionData;
                AnalyticsTracker.getInstance().track("", "videoSection");
                val video = item.videoUrl;
                if (!video.isNullOrEmpty()) {
                    val uri = Uri.parse(video);
                    // Each click creates a new flag set to true and hands it to the prepared
                    // listener, so no flag state carries over between clicks.
                    val isFirstTime = Ref.BooleanRef();
                    isFirstTime.element = true;
                    (host.binding.videoSection.videoView as VideoView).setVideoURI(uri);
                    (host.binding.videoSection.videoView as VideoView).setOnPreparedListener(VideoPreparedListener(isFirstTime, host))
                }
            }

            15 -> {
                // Kind 15 handles a notification tap. A null CTA does nothing at all.
                val host = hostAdapter as NotificationAdapter;
                val item = item as NotificationEntity;
                val cta = item.cta
                if (cta != null) {
                    android.util.Log.e("TAG", "handleClick: $cta")
                    val context: Context = host.context
                    // When the CTA equals either form of the root URL, the notification screen is
                    // finished and nothing is started. This relies on the adapter's context being
                    // an Activity.
                    if (cta == "https://www.shop.example/" || cta == "https://www.shop.example") {
                        (context as Activity).finish()
                    } else {
                        val intent: Intent
                        // The checks run in order and the first match wins. A CTA containing both
                        // "/jewellery/" and "/order" therefore goes to the browse page.
                        if (cta.contains("/jewellery/") || cta.contains("/jewellery.html")) {
                            if (cta.contains("jewellery/goldcoins")) {
                                // The gold coins page opens without the CTA passed as data.
                                intent = Intent(
                                    context, BrowsePageGoldCoinActivity::class.java
                                )
                            } else {
                                intent = Intent(context, BrowsePageActivity::class.java)
                                intent.setAction(Intent.ACTION_VIEW)
                                intent.setData(Uri.parse(cta))
                            }
                        } else if (cta.contains("/order")) {
                            intent = Intent(
                                context, ShoppingBagUserCartActivity::class.java
                            )
                        } else if (cta.contains("/wishlist/view")) {
                            // The wishlist opens only for logged-in users. Everyone else is sent
                            // to the login screen.
                            intent =
                                if (SharedPreferenceHandler.getInstance().isLoggedIn()) Intent(
                                    context, WishlistActivity::class.java
                                )
                                else Intent(context, LoginActivity::class.java)
                        } else if (cta.contains("goldmine.html")) {
                            intent = Intent(
                                context, GoldMineWebViewActivity::class.java
                            )
                        } else if (cta.matches(("https://www.shop.example/" + "[a-z+~-]*/[a-z0-9-]*" + "[~0-9]*.html" + "([?]([\\w]+[=][\\w]*&?)*)?").toRegex())) {
                            intent = Intent(context, ProductDetailActivity::class.java)
                            intent.setAction(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(cta))
                        } else {
                            // Any CTA that matches none of the checks above opens in the general
                            // web view, with the URL passed as an extra.
                            intent = Intent(context, CommonWebViewActivity::class.java)
                            intent.putExtra(URLConstants.EXTRA_DATA_COMMON_WV, cta)
                        }
                        // After any navigation, the notification screen finishes as well.
                        context.startActivity(intent)
                        (context as Activity).finish()
                    }
                }
            }

            else -> {
                // The fallback for any other kind: owner is the Snackbar and payload the wrapped
                // action listener.
                val action = hostAdapter as Snackbar;
                val onClickListener = item as View.OnClickListener;
                // The action runs with the clicked view before the Snackbar is dismissed.
                onClickListener.onClick(view);
                action.dismiss()
            }
        }
    }
}
