/*
 * Looks up the views of one item_wishlist row once, when the holder is created, and keeps them so
 * the adapter can bind data and attach click listeners without searching again.
 */
package app.wishlist2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.tellabex.android.R;

public final class WishlistViewHolder extends RecyclerView.ViewHolder
{
   public final ImageView productImage;

   public final TextView titleText;
   public final TextView sellingPriceText;
   public final TextView mrpText;
   public final TextView discountText;

   public final TextView openButton;
   public final TextView addToCartButton;

   public final ImageView removeButton;

   public WishlistViewHolder( WishlistAdapter adapter, View view )
   {
      super( view );

      productImage = (ImageView) view.findViewById( R.id.product_image );

      // A missing id leaves its field null; for the four styled text views, the setTypeface call
      // right after then throws at once.
      titleText = (TextView) view.findViewById( R.id.product_title );
      // The four text views get Roboto-Medium, loaded through the adapter's context; the two text
      // buttons keep the typeface from the layout.
      titleText.setTypeface( ViewFinder.loadTypeface( adapter.context, "Roboto-Medium" ) );

      mrpText = (TextView) view.findViewById( R.id.mrp_text );
      mrpText.setTypeface( ViewFinder.loadTypeface( adapter.context, "Roboto-Medium" ) );

      sellingPriceText = (TextView) view.findViewById( R.id.price_text );
      sellingPriceText.setTypeface( ViewFinder.loadTypeface( adapter.context, "Roboto-Medium" ) );

      discountText = (TextView) view.findViewById( R.id.discount_text );
      discountText.setTypeface( ViewFinder.loadTypeface( adapter.context, "Roboto-Medium" ) );

      openButton = (TextView) view.findViewById( R.id.open_button );
      addToCartButton = (TextView) view.findViewById( R.id.add_to_cart_button );

      // The remove button is an ImageView, while open and add to cart are TextViews; the adapter
      // gives all three click listeners.
      removeButton = (ImageView) view.findViewById( R.id.btn_remove );
   }
}
