/*
 * Seeds the recently-viewed table with one product and checks that RecentNotificationActivity
 * lists it. The row is a RecentItemModel whose item holds the product as Gson JSON, written
 * through the ORMLite DatabaseHelper's recent-item DAO. The activity is then built and the main
 * looper idled. The adapter's first row is built directly, so its title and price can be read.
 */
package com.tellabex.android.activities.myactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tellabex.android.R;
import com.tellabex.android.ShopScreenTest;
import com.google.gson.Gson;
import com.tellabex.android.models.myactivity.RecentItemModel;
import com.tellabex.android.models.myactivity.RecentItemProduct;
import com.tellabex.android.models.product.ProductInfo;
import com.tellabex.android.helper.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A product viewed on its page (the row its page stores) is listed on the recently viewed screen,
 * its price as the lists show one.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentNotificationActivityTest extends ShopScreenTest {
    @Test
    public void aViewedProductIsListed() throws Exception {
        // the row ProductDescriptionActivity stores for a product it shows
        RecentItemProduct product = new RecentItemProduct();
        // Only the fields the list row shows, plus the product code and view type, are filled in.
        ProductInfo info = new ProductInfo();
        info.setProduct_code("SR1001");
        info.setPrice("52400");
        product.setProduct_info(info);
        product.setImage_url("https://img.shop.example/SR1001.jpg");
        product.setTitle("Aria Diamond Ring");
        product.setView_type("product_desc");
        RecentItemModel item = new RecentItemModel();
        // The product is kept as Gson JSON text in the item field, not as an object.
        item.setItem(new Gson().toJson(product));
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getRecentItemDao().createOrUpdate(item);

        RecentNotificationActivity activity = Robolectric.buildActivity(RecentNotificationActivity.class).setup().get();
        // Idles so that work the activity posted while loading runs before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A count of one means only the seeded product is listed.
        assertEquals(1, activity.recentList.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row view.
        View row = activity.recentList.getAdapter().getView(0, null, activity.recentList);
        assertEquals("Aria Diamond Ring", ((TextView) row.findViewById(R.id.recent_product_title)).getText().toString());
        // Worked value: the stored price "52400" is shown as the rupee sign, a space and 52,400
        // with a thousands separator.
        assertEquals("₹ 52,400", ((TextView) row.findViewById(R.id.recent_product_price)).getText().toString());
    }
}
