/*
 * Handles a tap on a wishlist row's product image, with the same steps as the open-product action
 * of WishlistActionClickListener. It skips an unbound row. Otherwise it tracks a "Wishlist Page
 * Open Product Clicked" event built from the item at the holder's current position. It then opens
 * a product screen for the item captured at bind time: titles containing coin go to
 * ProductDescriptionActivity, all others to ProductDetailActivity.
 */
package app.wishlist2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics2;
import app.host.WishlistHost;

import com.tellabex.android.activities.product.ProductDescriptionActivity;
import com.tellabex.android.activities.product.ProductDetailActivity;
import com.tellabex.android.activities.wishlist.WishlistActivity;
import com.tellabex.android.helper.SharedPreferenceHandler;
import com.tellabex.android.helper.TempDataManager;
import com.tellabex.android.models.wishlist.Wishlist;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;

public final class WishlistOpenClickListener implements View.OnClickListener
{
   public final WishlistAdapter adapter;

   public final WishlistViewHolder holder;
   /**
    * Captured at bind and used for navigation, while the analytics read the list again.
    */
   public final Wishlist wishlist;

   public WishlistOpenClickListener( final WishlistAdapter adapter, final WishlistViewHolder holder, final Wishlist wishlist )
   {
      this.adapter = adapter;
      this.holder = holder;
      this.wishlist = wishlist;
   }

   @Override
   public void onClick( View view)
   {
      // The position is read again for each lookup instead of being cached.
      if ( holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION )
      {
         return;
      }
      Analytics ana = WebEngage.get().analytics();
      // Starts with Page Name set. The optional fields below are added only when non-null, and
      // Offer Name falls back to an empty string.
      HashMap params = Analytics2.newMap("Page Name", "Wishlist");

      // Reads the item at the holder's current position. An unbound holder reports -1, and
      // onClick returns before this.
      if (this.adapter.items.get(holder.getAbsoluteAdapterPosition()).getProduct_code() != null)
      {
         String code = this.adapter.items.get(holder.getAbsoluteAdapterPosition()).getProduct_code().toString();
         if (code != null)
         {
            params.put("Product Id", code);
         }
      }
      if (this.adapter.items.get(holder.getAbsoluteAdapterPosition()).getTitle() != null)
      {
         params.put("Product Name", this.adapter.items.get(holder.getAbsoluteAdapterPosition()).getTitle());
      }
      params.put("Offer Name",
            this.adapter.items.get(holder.getAbsoluteAdapterPosition()).getDiscountMessageString() != null
            ? this.adapter.items.get(holder.getAbsoluteAdapterPosition()).getDiscountMessageString()
            : "" );
      if (this.adapter.items.get(holder.getAbsoluteAdapterPosition()).getPrice() != null)
      {
         // The literal rupee sign here is the same character the action listener writes as an
         // escape. E.g. "₹ 2,499.99" becomes "2499.99", which is parsed and truncated to 2499; a
         // leftover letter throws NumberFormatException.
         String pcode = this.adapter
               .items.get( holder.getAbsoluteAdapterPosition() )
               .getPrice()
               .replace( ",", "" )
               .replace( "₹", "" )
               .replace( " ", "" );
         params.put( "MRP", (int) Double.parseDouble( pcode ) );
         // Selling Price and Discount need an MRP too, since this check is nested in the MRP
         // branch.
         if (this.adapter.items.get(holder.getAbsoluteAdapterPosition()).getPriceAfterDiscount() != null)
         {
            String scode = this.adapter
                  .items
                  .get( holder.getAbsoluteAdapterPosition() )
                  .getPriceAfterDiscount()
                  .replace( ",", "" )
                  .replace( "₹", "" )
                  .replace( " ", "" );
            params.put( "Selling Price", (int) Double.parseDouble( scode ) );
            // Both sides are truncated before subtracting: "2,499.99" and "1,999.50" give 2499 -
            // 1999 = 500.
            params.put("Discount",
                  (int) Double.parseDouble(pcode) - (int) Double.parseDouble(scode));
         }
      }
      // Read when tapped, so it reflects the login state at that moment.
      params.put( "Logged In", SharedPreferenceHandler.getInstance().isLoggedIn() );

      ana.track( "Wishlist Page Open Product Clicked", params );

      // Case-insensitive "coin" match picks ProductDescriptionActivity. A null title opens
      // ProductDetailActivity.
      if (this.wishlist.getTitle() != null && this.wishlist.getTitle().toLowerCase().contains( "coin" ))
      {
         // Navigation uses the bound wishlist, not the list entry at the current position.
         final String code = this.wishlist.getProduct_code();
         final String designId = this.wishlist.getProduct_id();
         final WishlistHost hostRef = adapter.activity;

         // The cast holds because the adapter's constructor only takes a WishlistActivity.
         Context context = (WishlistActivity) hostRef;
         Intent intent = new Intent( context, ProductDescriptionActivity.class );
         intent.putExtra( "PRODUCT_CODE", code );
         TempDataManager.getTempDataManager();
         // The code is also kept in TempDataManager, on this path only.
         TempDataManager.setProductCode( code );
         intent.putExtra( "DESIGN_ID", designId );
         context.startActivity( intent );
      }
      else
      {
         final String code = this.wishlist.getProduct_code();
         final String designId = this.wishlist.getProduct_id();
         final WishlistHost hostRef = adapter.activity;

         Context context = (WishlistActivity) hostRef;
         // Same PRODUCT_CODE and DESIGN_ID extras as the coin path, without the TempDataManager
         // step.
         Intent intent = new Intent( context, ProductDetailActivity.class );
         intent.putExtra( "PRODUCT_CODE", code );
         intent.putExtra( "DESIGN_ID", designId );
         context.startActivity( intent );
      }
   }
}
