/*
 * Binds recently viewed products to list-view rows, one per item, whose ids are their positions.
 * getView refills each row's title, price, image and tap handler, and a tap opens the product's
 * code through the activity.
 */
package recent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellabex.android.R;
import com.tellabex.android.activities.myactivity.RecentNotificationActivity;
import com.tellabex.android.models.myactivity.RecentItemProduct;
import com.tellabex.android.models.product.ProductInfo;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the recently viewed products: image, title and price. A tap opens the product through
 * the activity's navigateByViewType.
 */
public final class RecentItemsAdapter extends BaseAdapter {
    public final RecentNotificationActivity activity;
    public final List<RecentItemProduct> items;

    public RecentItemsAdapter(RecentNotificationActivity activity, List<RecentItemProduct> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in full below, its click listener included, so nothing from
        // its earlier item stays.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_recent_product, parent, false);
        RecentItemProduct item = items.get(position);
        // Without product info the price stays empty and a tap does nothing; the title and image
        // still show.
        ProductInfo info = item.getProduct_info();
        ((TextView) row.findViewById(R.id.recent_product_title)).setText(item.getTitle());
        // as the lists show a price: the rupee sign and Indian digit grouping, "153270" gives "₹ 1,53,270"
        ((TextView) row.findViewById(R.id.recent_product_price)).setText(info != null ? activity.getString(R.string.bluestone_rupee_product) + " "
                + NumberFormat.getNumberInstance(new Locale("en", "IN")).format(Long.parseLong(info.getPrice())) : "");
        ImageView image = row.findViewById(R.id.recent_product_image);
        // Glide shows the placeholder until the image arrives, and loading into a reused row's
        // view replaces its earlier request.
        Glide.with(activity).load(item.getImage_url()).placeholder(R.drawable.placeholder_image).into(image);
        // The listener holds this row's own info, so a reused row opens only its current product;
        // a product without a code is ignored.
        row.setOnClickListener(v -> {
            if (info != null && info.getProduct_code() != null) {
                activity.navigateByViewType(info.getProduct_code());
            }
        });
        return row;
    }
}
