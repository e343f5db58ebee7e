/*
 * A click on a row's remove button reads the row's position and looks up its Wishlist item in the
 * adapter's items list. It then enqueues the remove call on the owning WishlistActivity's
 * viewModel. The Retrofit callback edits that same list and the activity's recycler and bottom
 * bar. adapter.activity is cast to WishlistActivity, so the adapter must belong to one.
 */
package app.wishlist2;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.android.activities.wishlist.WishlistActivity;
import com.tellabex.android.models.wishlist.Wishlist;
import com.tellabex.android.repository.product.model.CommonApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Remove button of a wishlist row: asks the server to drop the row's product, then takes the row out
 * of the list; an emptied list shows the explore bar instead.
 */
public final class WishlistRemoveClickListener implements View.OnClickListener {
    public final WishlistAdapter adapter;
    public final WishlistViewHolder holder;

    public WishlistRemoveClickListener(WishlistAdapter adapter, WishlistViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time rather than bind time, so rows shifted by earlier
        // removals still map to the right item. NO_POSITION is returned while the holder is being
        // removed or is not laid out, and the early return keeps items.get from being called with
        // it.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The item object is kept rather than the index, because the list can change before the
        // answer arrives.
        final Wishlist wishlist = adapter.items.get(position);
        final WishlistActivity activity = (WishlistActivity) adapter.activity;
        activity.viewModel.removeFromWishlist(wishlist.getProduct_code()).enqueue(new Callback<CommonApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonApiResponse> call, @NonNull Response<CommonApiResponse> response) {
                // Only HTTP 200 counts as removed; any other code, even another 2xx, leaves the
                // list as it was.
                if (response.code() != 200) {
                    Toast.makeText(activity, "Unable to remove product from Wishlist", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The index is found again because other removals may have moved the item; -1
                // (already gone) skips the removal.
                int index = adapter.items.indexOf(wishlist);
                if (index >= 0) {
                    adapter.items.remove(index);
                    adapter.notifyDataSetChanged();
                }
                // This runs even when nothing was removed, so an already empty list still swaps
                // the recycler for the bottom bar.
                if (adapter.items.isEmpty()) {
                    activity.wishlistRecycler.setVisibility(View.GONE);
                    activity.bottomBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonApiResponse> call, @NonNull Throwable t) {
                Toast.makeText(activity, "Unable to remove product from Wishlist", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
