/*
 * Fills the wishlist screen from a fetch reply. On HTTP 200 with a body status of "200", it stores
 * the items on the activity, joins their ids, names and prices into comma-separated strings, sums
 * the parsed prices and sends two WebEngage events. It then shows either the list or the
 * empty-state bar. A body status other than "200" shows an error snackbar, while a non-200 HTTP
 * code or a network failure only hides the progress bar.
 */
package app.wishlist;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.tellabex.android.activities.wishlist.WishlistActivity;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.models.wishlist.Wishlist;
import com.tellabex.android.models.wishlist.WishlistData;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.Map;

import app.wishlist2.WishlistAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WishlistFetchCallback implements Callback {

    public final WishlistActivity activity;

    public WishlistFetchCallback(WishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        final WishlistActivity activity = this.activity;
        // The progress bar is hidden first, so it disappears whatever the outcome.
        activity.progressBar.setVisibility(View.GONE);
        if (response.code() == 200) {
            WishlistData body = (WishlistData) response.body();
            if (body.getStatus().equals("200")) {
                // The items are kept on the activity, and the adapter below also receives them.
                activity.wishlistItems = body.getWishlist();
                if (activity.wishlistItems != null) {
                    // Each accumulator starts empty, and the loop uses isEmpty to decide whether a
                    // comma is needed before the next value.
                    String product_id = "";
                    String productNames = "";
                    String mrpList = "";
                    String priceAfterDiscountList = "";
                    String discountList = "";
                    // Sum of every price that parses as an int, counted only for items that also
                    // have a discounted price.
                    int totalWishlistValue = 0;
                    String discountMessageString = "";
                    String productCode = "";

                    for (Wishlist wishlist : activity.wishlistItems) {
                        // Build Product IDs
                        product_id = product_id.isEmpty() ? wishlist.getProduct_id()
                                : product_id + "," + wishlist.getProduct_id();

                        // Build Discount Message
                        discountMessageString = discountMessageString.isEmpty() ? (wishlist.getDiscountMessageString() != null ? wishlist.getDiscountMessageString() : "")
                                : discountMessageString + "," + (wishlist.getDiscountMessageString() != null ? wishlist.getDiscountMessageString() : "");

                        // Build Product Codes
                        productCode = productCode.isEmpty() ? wishlist.getProduct_code() : productCode + "," + wishlist.getProduct_code();

                        // Build Product Names
                        productNames = productNames.isEmpty() ? wishlist.getTitle()
                                : productNames + "," + wishlist.getTitle();

                        // Build Price After Discount List
                        priceAfterDiscountList = priceAfterDiscountList.isEmpty() ? (wishlist.getPriceAfterDiscount() != null ? wishlist.getPriceAfterDiscount() : "")
                                : priceAfterDiscountList + "," + wishlist.getPriceAfterDiscount();

                        // Parse Price and Discounted Price
                        String price = (wishlist.getPrice() != null) ? wishlist.getPrice().replace(" ", "").replace("₹", "").replace(",", "") : null;
                        String discountedPrice = (wishlist.getPriceAfterDiscount() != null) ? wishlist.getPriceAfterDiscount().replace(" ", "").replace("₹", "").replace(",", "") : null;

                        // Both prices are stripped of spaces, the rupee sign and thousands commas
                        // before parsing; for example, "₹ 12,500" becomes 12500 and "₹ 11,000"
                        // becomes 11000, giving a discount of 1500.
                        if (price != null && discountedPrice != null) {
                            try {
                                int intPrice = Integer.parseInt(price);
                                mrpList = mrpList.isEmpty() ? String.valueOf(intPrice) : mrpList + "," + intPrice;
                                // The MRP is recorded and totalled before the discounted price is
                                // parsed, so if only that second parse fails, the MRP list and
                                // total keep this item while the discount list skips it.
                                totalWishlistValue += intPrice; // Add to total wishlist value

                                int intDiscountedPrice = Integer.parseInt(discountedPrice);
                                int discount = intPrice - intDiscountedPrice;
                                discountList = discountList.isEmpty() ? String.valueOf(discount) : discountList + "," + discount;
                            } catch (NumberFormatException e) {
                                // A value that does not parse as an int, such as one with a
                                // decimal point, ends up here, and the loop moves on to the next
                                // item.
                                Log.e("ConversionError", "Could not parse price or discountedPrice: " + e.getMessage());
                            }
                        }
                    }

                    // Track Wishlist Page Event
                    Analytics analytics = WebEngage.get().analytics();
                    // Both events use the same WebEngage analytics instance and report the login
                    // state at the time of the reply.
                    Map<String, Object> wishlistMap = new HashMap<>();
                    wishlistMap.put("Page Name", "Wishlist");
                    wishlistMap.put("Product Id", product_id);
                    wishlistMap.put("Product Name", productNames);
                    // The count is the full list size, including items whose prices could not be
                    // parsed.
                    wishlistMap.put("Wishlist Cart Item Count", activity.wishlistItems.size());
                    wishlistMap.put("Wishlist Value", totalWishlistValue); // Add Wishlist Value
                    wishlistMap.put("MRP", mrpList); // Comma-separated MRP
                    wishlistMap.put("Selling Price", priceAfterDiscountList); // Comma-separated list of prices after discount
                    wishlistMap.put("Discount", discountList); // Comma-separated list of discounts
                    wishlistMap.put("Logged In", SharedPreferenceHandler.getInstance().isLoggedIn());
                    analytics.track("Wishlist Page Viewed", wishlistMap);

                    // Track Wishlist Cart Viewed Event
                    Map<String, Object> cartMap = new HashMap<>();
                    cartMap.put("Page Name", "Wishlist");
                    cartMap.put("Item Count", activity.wishlistItems.size());
                    cartMap.put("Logged In", SharedPreferenceHandler.getInstance().isLoggedIn());
                    analytics.track("Wishlist Cart Viewed", cartMap);
                }

                // Update UI based on wishlist items
                if (activity.wishlistItems == null || activity.wishlistItems.size() <= 0) {
                    // An empty or missing list hides the recycler and shows the bottom bar
                    // instead.
                    activity.wishlistRecycler.setVisibility(View.GONE);
                    activity.bottomBar.setVisibility(View.VISIBLE);
                } else {
                    activity.wishlistRecycler.setVisibility(View.VISIBLE);
                    activity.bottomBar.setVisibility(View.GONE);
                    // A new adapter is created on each successful fetch and replaces any earlier
                    // one.
                    WishlistAdapter wishlistAdapter = new WishlistAdapter(activity, activity.wishlistItems, activity.activity);
                    activity.wishlistRecycler.setAdapter(wishlistAdapter);
                }
            } else {
                // Shown only when the HTTP call returned 200 but the body's status is not "200".
                activity.showErrorSnackbar();
            }
        }
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull Throwable error) {
        // A failure only hides the progress bar, leaving the list and the earlier items as they
        // were.
        activity.progressBar.setVisibility(View.GONE);
    }
}
