/*
 * Handles the two buttons on a wishlist row, and the action given at bind time picks which one.
 * Both paths first give up if the row is no longer bound. Each then builds a WebEngage event from
 * the adapter's item at the holder's current position and tracks it. Action 0 then opens a product
 * screen for the wishlist captured at bind time. Any other action starts a SKU-detail request
 * through the view model of the host WishlistActivity.
 */
package app.wishlist2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics2;
import app.auth2.ApiResponseCallback;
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

public final class WishlistActionClickListener implements View.OnClickListener
{
   // 0: open product, any other value: add to cart
   public final int action;

   /**
    * Supplies the item list read for analytics and the host activity used for navigation and
    * requests.
    */
   public final WishlistAdapter adapter;

   public final WishlistViewHolder holder;
   /**
    * Item bound with this listener; navigation and the cart request use it rather than the item at
    * the current position.
    */
   public final Wishlist wishlist;

   public WishlistActionClickListener( final WishlistAdapter adapter, final WishlistViewHolder holder, final Wishlist wishlist, final int action )
   {
      this.action = action;
      this.adapter = adapter;
      this.holder = holder;
      this.wishlist = wishlist;
   }

   @Override
   public void onClick( View view )
   {
      // The position is read again on each click instead of cached, so an item that moved since
      // binding is still looked up where it now sits.
      if ( this.holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION )
      {
         return;
      }
      // Every value other than 0 falls into the add-to-cart branch; the adapter passes 0 and 1.
      switch( action )
      {
         case 0:  // open product
         {
            Analytics ana = WebEngage.get().analytics();
            // newMap seeds the map with the page name. The fields below are added only when
            // present, except Offer Name, which falls back to an empty string.
            HashMap params = Analytics2.newMap( "Page Name", "Wishlist" );

            // getAbsoluteAdapterPosition() is NO_POSITION (-1) once the holder is unbound, and
            // items.get then throws. onClick returns before the switch in that case.
            if ( this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getProduct_code() != null )
            {
               final String str = this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getProduct_code().toString();
               if ( str != null )
               {
                  params.put( "Product Id", str );
               }
            }
            if ( this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getTitle() != null )
            {
               params.put( "Product Name", this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getTitle() );
            }
            params.put( "Offer Name", this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getDiscountMessageString() != null ? this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getDiscountMessageString() : "" );
            if ( this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getPrice() != null )
            {
               // Strips commas, the rupee sign and spaces so the parse sees only digits, e.g. "₹
               // 12,345" becomes "12345", which parses to 12345. A decimal part is dropped, so
               // "12345.50" gives 12345; anything else left over throws NumberFormatException.
               final String price = this.adapter
                     .items.get(this.holder.getAbsoluteAdapterPosition())
                     .getPrice()
                     .replace( ",", "" )
                     .replace( "\u20b9", "" )
                     .replace( " ", "" );
               // Sent under MRP here; the add-to-cart branch sends the same number under Price.
               params.put( "MRP", (int) Double.parseDouble( price ) );
               // Selling Price and Discount are sent only when an MRP exists too, because this
               // check sits inside the MRP branch.
               if ( this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getPriceAfterDiscount() != null )
               {
                  final String discountedPrice = this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getPriceAfterDiscount().replace( ",", "" ).replace( "\u20b9", "" ).replace( " ", "" );
                  params.put( "Selling Price", (int) Double.parseDouble( discountedPrice ) );
                  // Each side is truncated to int before subtracting, e.g. MRP "₹ 1,500" and
                  // selling "1,200" give 1500 - 1200 = 300.
                  params.put( "Discount", (int) Double.parseDouble( price ) - (int) Double.parseDouble( discountedPrice ) );
               }
            }
            // Login state is read at click time, not at bind time.
            params.put( "Logged In", SharedPreferenceHandler.getInstance().isLoggedIn() );

            // The event is tracked before the product screen is started.
            ana.track( "Wishlist Page Open Product Clicked", params );

            // Titles containing "coin" in any case open ProductDescriptionActivity. A null title
            // opens ProductDetailActivity.
            if ( this.wishlist.getTitle() != null && this.wishlist.getTitle().toLowerCase().contains( "coin" ) )
            {
               // From here on, the code and design id come from the wishlist captured at bind, not
               // from the list position used for analytics.
               final String code = this.wishlist.getProduct_code();
               final String designId = this.wishlist.getProduct_id();
               final WishlistHost hostRef = adapter.activity;

               // The adapter's constructor only accepts a WishlistActivity as host, so this cast
               // holds.
               Context context = (WishlistActivity) hostRef;
               Intent intent = new Intent( context, ProductDescriptionActivity.class );
               intent.putExtra( "PRODUCT_CODE", code );
               TempDataManager.getTempDataManager();
               // Only the coin path also stores the product code in TempDataManager; the detail
               // path passes it through extras alone.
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
               Intent intent = new Intent( context, ProductDetailActivity.class );
               intent.putExtra( "PRODUCT_CODE", code );
               intent.putExtra( "DESIGN_ID", designId );
               context.startActivity( intent );
            }
            return;
         }

         default:  // add to cart
         {
            Analytics ana = WebEngage.get().analytics();
            // This is a plain map, so Page Name is put by hand, alongside the fixed Currency and a
            // Quantity of 1.
            HashMap params = new HashMap();

            ((HashMap)params).put( "Page Name", "Wishlist" );
            ((HashMap)params).put( "Currency", "INR" );
            ((HashMap)params).put( "Quantity", 1 );

            if ( this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getProduct_code() != null )
            {
               final String str = this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getProduct_code().toString();
               if ( str != null )
               {
                  params.put( "Product Id", str );
               }
            }
            params.put( "Offer Name",
                        this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getDiscountMessageString() != null
                        ? this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getDiscountMessageString()
                        : "" );
            if ( this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getTitle() != null )
            {
               ((HashMap)params).put( "Product Name", this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getTitle() );
            }
            if ( this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getPrice() != null )
            {
               String price = this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getPrice().replace( ",", "" ).replace( "\u20b9", "" ).replace( " ", "" );
               // Uses the keys Price and Retail Price where the open-product branch uses MRP and
               // Selling Price; the numbers are parsed the same way.
               params.put( "Price", (int) Double.parseDouble( price ) );
               if ( this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getPriceAfterDiscount() != null )
               {
                  String discountedPrice = this.adapter.items.get( this.holder.getAbsoluteAdapterPosition() ).getPriceAfterDiscount().replace( ",", "" ).replace( "\u20b9", "" ).replace( " ", "" );
                  params.put( "Retail Price", (int) Double.parseDouble( discountedPrice ) );
                  params.put( "Discount", (int) Double.parseDouble( price ) - (int) Double.parseDouble( discountedPrice ) );
               }
            }
            params.put( "Logged In", SharedPreferenceHandler.getInstance().isLoggedIn() );

            // Tracked as soon as the button is pressed, before the SKU request below is sent or
            // answered.
            ana.track( "Added To Cart", params );

            // These are plain substring checks on the lower-cased title, so "Gold Earrings"
            // matches through "ring". A null title goes to the else branch.
            if ( this.wishlist.getTitle() != null && ((this.wishlist.getTitle().toLowerCase().contains( "ring" ))
                 || (this.wishlist.getTitle().toLowerCase().contains( "bangle" ))
                 || (this.wishlist.getTitle().toLowerCase().contains( "bracelet" ))
                 || (this.wishlist.getTitle().toLowerCase().contains( "chain" ))) )
            {
               // These categories pass "-1" both to fetchSkuDetail and to the callback; all other
               // titles pass null. Both paths give the callback the host activity, the code and 3.
               final String code2 = this.wishlist.getProduct_code();

               final WishlistHost hostRef = adapter.activity;

               ((WishlistActivity) hostRef).viewModel.fetchSkuDetail( code2, "-1" )
                     .enqueue( new ApiResponseCallback( (WishlistActivity) hostRef, code2, "-1", 3 ) );

            }
            else
            {
               // The request is enqueued with an ApiResponseCallback, so onClick returns without
               // waiting for it.
               final String code1 = this.wishlist.getProduct_code();
               final WishlistHost hostRef = adapter.activity;

               ((WishlistActivity) hostRef).viewModel.fetchSkuDetail( code1, null )
                     .enqueue( new ApiResponseCallback( (WishlistActivity) hostRef, code1, null, 3 ) );
            }

            return;
         }
      }
   }
}
