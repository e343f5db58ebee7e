/*
 * Binds a list of wishlist items to RecyclerView rows. Each row shows an image, a title and
 * prices, and gets fresh click listeners for open, add to cart, the image and remove. The
 * listeners keep the adapter, holder and bound item, and reach the list and host activity back
 * through the adapter. The adapter's own onClick acts only when offline, sending the user to a
 * connection-error screen.
 */
package app.wishlist2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.host.WishlistHost;
import app.util2.AppHelper;

import com.tellabex.android.R;
import com.tellabex.android.activities.networkerror.ConnectionErrorActivity;
import com.tellabex.android.activities.wishlist.WishlistActivity;
import com.tellabex.android.helper.BlueStoneContext;
import com.tellabex.android.helper.ConnectionManager;
import com.tellabex.android.models.wishlist.Wishlist;

import java.util.List;

public final class WishlistAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
   /**
    * Stored as passed in; the click listeners index into this same list by holder position.
    */
   public final List<Wishlist> items;
   public final Context context;

   /**
    * Typed as WishlistHost, but the constructor only accepts a WishlistActivity, which the
    * listeners cast back to.
    */
   public final WishlistHost activity;


   public WishlistAdapter( WishlistActivity context, List<Wishlist> items, WishlistActivity activity)
   {
      this.items = items;
      this.context = context;
      this.activity = activity;
   }

   @Override
   public int getItemCount()
   {
      return items.size();
   }

   @Override
   public long getItemId( int i )
   {
      // The id is just the position, so an item's id changes whenever it moves.
      return (long)i;
   }

   @Override
   public int getItemViewType( int position )
   {
      // Each position is its own view type, so RecyclerView only recycles a holder for a row at
      // the same position.
      return position;
   }

   @Override
   public void onBindViewHolder( RecyclerView.ViewHolder holder, int position )
   {
      WishlistViewHolder wishlistHolder = (WishlistViewHolder)holder;

      Wishlist wishlist = (Wishlist) items.get(position);

      // The selling price string must be a plain number here; a decimal part is dropped. Unlike
      // the click listeners, nothing strips "₹", commas or spaces, and a null value throws.
      ConnectionManager.getConnectionManager().cloudinaryImageLoadProductList(context, wishlistHolder.productImage, wishlist.getUrl());
      wishlistHolder.titleText.setText( wishlist.getTitle() );
      String s1 = AppHelper.getInstance().formatRupeeAmount( context, (int) Double.parseDouble( wishlist.getPriceAfterDiscount() ) );
      wishlistHolder.sellingPriceText.setText( s1 );

      // hide MRP and discount when the item has no discount message
      if ( wishlist.getDiscountMessageString() == null )
      {
         wishlistHolder.mrpText.setVisibility( View.GONE );
         wishlistHolder.discountText.setVisibility( View.GONE );
      }
      else
      {
         // The MRP is parsed only when there is a discount message, under the same plain-number
         // rule as the selling price.
         s1 = AppHelper.getInstance().formatRupeeAmount( context, (int) Double.parseDouble( wishlist.getPrice() ) );
         wishlistHolder.mrpText.setText( s1 );
         // ORs the strike-through flag into the current flags, so other paint flags stay set.
         wishlistHolder.mrpText.setPaintFlags( wishlistHolder.mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );

         wishlistHolder.discountText.setText( wishlist.getDiscountMessageString() );
      }

      // New listeners are made on every bind, each holding this row's item; open and add to cart
      // share a class and differ only by action 0 or 1.
      WishlistActionClickListener openListener = new WishlistActionClickListener( this, wishlistHolder, wishlist, 0 );
      wishlistHolder.openButton.setOnClickListener( openListener);

      WishlistActionClickListener addToCartListener = new WishlistActionClickListener( this, wishlistHolder, wishlist, 1 );
      wishlistHolder.addToCartButton.setOnClickListener(addToCartListener);

      // The image opens the product through its own listener, which follows the same steps as the
      // open button.
      WishlistOpenClickListener imageListener = new WishlistOpenClickListener( this, wishlistHolder, wishlist );
      wishlistHolder.productImage.setOnClickListener( imageListener );

      // remove button handler
      WishlistRemoveClickListener removeListener = new WishlistRemoveClickListener( this, wishlistHolder );
      // Unlike the other listeners, this one is built without the row's item.
      wishlistHolder.removeButton.setOnClickListener( removeListener );
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int type )
   {
      // attachToRoot is false because RecyclerView adds the view itself; parent still supplies the
      // layout params.
      final View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_wishlist, parent, false );
      return new WishlistViewHolder( this, view );
   }

   /**
    * Does nothing when connected. Offline, it opens ConnectionErrorActivity with a class extra
    * naming SimilarProductActivity. CLEAR_TOP with SINGLE_TOP brings forward an instance already
    * in the task and clears the activities above it, instead of starting a second one.
    */
   @Override // android.view.View.OnClickListener
   public void onClick( View view)
   {
      Context context = this.context;
      if ( !BlueStoneContext.NetworkUtils.getInstance( context ).isConnected() )
      {
         Intent intent = new Intent( context, ConnectionErrorActivity.class );
         intent.putExtra( "class", "com.tellabex.android.activities.product.SimilarProductActivity" );
         intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
         context.startActivity( intent );
         return;
      }
      return;
   }
}
