package com.tellabex.android.activities.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tellabex.android.BlueStoneApplication;
import com.tellabex.android.R;
import com.tellabex.android.helper.SharedPreferenceHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.network2.BluestoneApi;
import shopserver.ShopServer;

/** The wishlist lists the signed-in user's items from the shop; removing one updates the shop and the list. */
@RunWith(RobolectricTestRunner.class)
public class WishlistActivityTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        for (String[] f : new String[][]{{"com.tellabex.android.helper.ConnectionManager", "mConnectionManager"},
                {"com.tellabex.android.helper.SharedPreferenceHandler", "sSharedPreferenceHandler"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        server = ShopServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theWishlistListsTheUsersItemsAndRemoveUpdatesIt() throws Exception {
        BluestoneApi api = BlueStoneApplication.instance.appComponent.apiProvider.get();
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
