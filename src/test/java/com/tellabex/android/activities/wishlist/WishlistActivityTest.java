/*
 * Exercises the wishlist screen against the shop API. The test signs in through BluestoneApi and
 * stores the returned auth key in SharedPreferenceHandler. It then adds one product by its code,
 * opens WishlistActivity and checks the title of the single row. Finally it taps that row's remove
 * button and expects the list hidden, the bottom bar shown and the server's wishlist empty.
 */
package com.tellabex.android.activities.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tellabex.android.ShopScreenTest;
import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.helper.SharedPreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network2.BluestoneApi;

/** The wishlist lists the signed-in user's items from the shop; removing one updates the shop and the list. */
@RunWith(RobolectricTestRunner.class)
public class WishlistActivityTest extends ShopScreenTest {
    @Test
    public void theWishlistListsTheUsersItemsAndRemoveUpdatesIt() throws Exception {
        BluestoneApi api = BlueStoneApplication.instance.appComponent.apiProvider.get();
        // The key is stored before addToWishlist and before the activity starts, so both run under
        // the signed-in session rather than a visitor key.
        SharedPreferenceHandler.getInstance().setAuthKey(api.login("asha@shop.example", "secret123").execute().body().getData().getAuthKey());
        api.addToWishlist("SR1001").execute();

        WishlistActivity activity = Robolectric.buildActivity(WishlistActivity.class).setup().get();
        waitFor(() -> activity.wishlistRecycler.getChildCount() == 1);
        View row = activity.wishlistRecycler.getChildAt(0);
        assertEquals("Aria Diamond Ring", ((TextView) row.findViewById(R.id.product_title)).getText().toString());

        row.findViewById(R.id.btn_remove).performClick();
        waitFor(() -> activity.bottomBar.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.wishlistRecycler.getVisibility());
        assertTrue(api.getWishlist().execute().body().getWishlist().isEmpty());
    }
}
