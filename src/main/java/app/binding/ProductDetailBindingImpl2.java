/*
 * Binds a product detail layout whose tree includes several sub-layouts: mapBindings fills a
 * 25-slot array, bindIncludes checks and wraps the includes that are bound by hand, and a
 * three-step constructor chain hands the results to the base in its fixed order. After
 * construction, invalidateAll marks everything dirty and cascades to five child bindings, and
 * setModel sets one dirty bit. executeBindings reads and clears the bits, pushes the model and
 * product into the children whose bits call for it, then runs each child's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.g4_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.notifications.CardListBinding;
import com.tellabex.android.repository.product.model.Product;
import app.productpage.ProductPageViewModel;
import ui.EmptyStateBinding;
import app.ui.IncludedLayouts;
import app.ui.ListBinding;
import app.ui.TwoLayoutBinding;
import views.ViewFinder;

public final class ProductDetailBindingImpl2 extends ProductDetailBinding {
   /**
    * Holds 25 slots, the same size as the array mapBindings fills below.
    */
   public static final IncludedLayouts INCLUDES = new IncludedLayouts(25);
   /**
    * Maps view IDs to bindings slots 3 to 15 and 21 to 24; slots 0 to 2 are read later as the root
    * FrameLayout and two LinearLayouts, and 16 to 20 are the include slots named above.
    */
   public static final SparseIntArray VIEW_ID_MAP;
   /**
    * Bits used in this class: 64 is set by setModel and 128 by invalidateAll; executeBindings
    * tests 0xc0 (64 and 128) for the model and 0xa0 (32 and 128) for the product.
    */
   public long dirtyFlags = -1L;

   static {
      // The price overlay layout goes with slot 20, which bindIncludes reads as the
      // ProductPriceOverlayBinding.
      INCLUDES.setIncludes(0, new String[]{"layout_price_overlay"}, new int[]{20}, new int[]{com.tellabex.android.R.layout.layout_price_overlay});
      // Names and slots line up by position: short description at 16, core details at 17,
      // certifications at 18 and about this design at 19, matching the casts in bindIncludes.
      INCLUDES.setIncludes(1, new String[]{"layout_product_short_description", "layout_product_core_details", "layout_product_certifications", "layout_product_about_this_design"}, new int[]{16, 17, 18, 19}, new int[]{com.tellabex.android.R.layout.layout_product_short_description, com.tellabex.android.R.layout.layout_product_core_details, com.tellabex.android.R.layout.layout_product_certifications, com.tellabex.android.R.layout.layout_product_about_this_design});
      VIEW_ID_MAP = new SparseIntArray();
      VIEW_ID_MAP.put(2131362663, 3);
      VIEW_ID_MAP.put(2131362662, 4);
      VIEW_ID_MAP.put(2131363202, 5);
      VIEW_ID_MAP.put(2131362666, 6);
      VIEW_ID_MAP.put(2131362790, 7);
      VIEW_ID_MAP.put(2131362789, 8);
      VIEW_ID_MAP.put(2131362792, 9);
      VIEW_ID_MAP.put(2131362658, 10);
      VIEW_ID_MAP.put(2131362794, 11);
      VIEW_ID_MAP.put(2131362656, 12);
      VIEW_ID_MAP.put(2131362795, 13);
      VIEW_ID_MAP.put(2131361998, 14);
      VIEW_ID_MAP.put(2131363087, 15);
      VIEW_ID_MAP.put(2131363088, 21);
      VIEW_ID_MAP.put(2131362110, 22);
      VIEW_ID_MAP.put(2131361997, 23);
      VIEW_ID_MAP.put(2131362063, 24);
   }

   /**
    * mapBindings fills the 25 slots from the view tree, using VIEW_ID_MAP for plain views and
    * INCLUDES for the include slots.
    */
   public ProductDetailBindingImpl2(View view) {
      this(view, ViewDataBinding.mapBindings(null, view, 25, INCLUDES, VIEW_ID_MAP));
   }

   /**
    * bindIncludes runs as an argument of this(), so its checks finish before the base constructor;
    * a missing required child throws NullPointerException before any field is set.
    */
   private ProductDetailBindingImpl2(View view, Object[] bindings) {
      this(view, bindings, bindIncludes(bindings));
   }

   /**
    * views holds the 21 entries from bindIncludes in base-constructor order, while bindings is
    * still needed to clear the tags of the root views.
    */
   private ProductDetailBindingImpl2(View view, Object[] bindings, Object[] views) {
      super(null, view, (RelativeLayout) views[0], (RelativeLayout) views[1], (LinearLayout) views[2], (TwoLayoutBinding) views[3], (EmptyStateBinding) views[4], (TabLayoutBinding) views[5], (ProductSummaryBindingBase) views[6], (CardListBinding) views[7], (android.support.v4.media.b_2) views[8], (android.support.v4.media.b_2) views[9], (g4_2) views[10], (ListBinding) views[11], (SectionViews) views[12], (app.ui.IncludedLayouts) views[13], (ProductAboutDesignBinding) views[14], (ProductSdBaseBinding) views[15], (SectionViews) views[16], (LinearLayout) views[17], (ProductPriceOverlayBinding) views[18], (app.ui.IncludedLayouts) views[19], (NestedScrollView) views[20]);
      // Each child binding is linked only when present; linking makes a rebind requested by the
      // child go through this binding.
      if (this.mTabBinding != null) {
         setContainedBinding(this.mTabBinding);
      }

      if (this.mIncludeBinding != null) {
         setContainedBinding(this.mIncludeBinding);
      }

      if (this.mProductBinding != null) {
         setContainedBinding(this.mProductBinding);
      }

      if (this.mGalleryBinding != null) {
         setContainedBinding(this.mGalleryBinding);
      }

      // Clears the tags on the action layout and on the two views in slots 0 and 1 once mapping is
      // done.
      this.mActionLayout.setTag(null);
      ((FrameLayout) bindings[0]).setTag(null);
      ((LinearLayout) bindings[1]).setTag(null);
      if (this.mFooterBinding != null) {
         setContainedBinding(this.mFooterBinding);
      }

      // Stores this binding as a tag on the root view under a fixed key, before the first
      // invalidateAll.
      view.setTag(2131362170, this);
      // Replaces the -1 start value with 128 and invalidates every child, so the first
      // executeBindings sees 128 & 0xc0 = 128 and 128 & 0xa0 = 128 and pushes both the model and
      // the product.
      this.invalidateAll();
   }

   /**
    * Checks the included layouts that are bound by hand and wraps each in its holder; returns the
    * views and bindings that the base constructor takes, in its order.
    */
   private static Object[] bindIncludes(Object[] bindings) {
      // Slots 21 to 24 hold plain views that are passed on with no child checks.
      RelativeLayout relativeLayout = (RelativeLayout) bindings[23];
      Object headerObject = bindings[14];
      // Starts at the header's first required child ID and changes in headerCheck only just before
      // a throw, so after a header that passes or is absent it still holds that ID, which
      // expandableRow relies on below.
      int missingId = 2131362546;
      // This included view is only checked for its required children; no holder is kept
      headerCheck: {
         // A null slot means the include is absent; the block is skipped and nothing is thrown.
         if (headerObject != null) {
            View headerView = (View) headerObject;
            if ((RelativeLayout) ViewFinder.find(headerView, 2131362546) != null) {
               if ((RelativeLayout) ViewFinder.find(headerView, 2131362547) != null) {
                  LinearLayout headerLayout = (LinearLayout) headerView;
                  break headerCheck;
               }
               missingId = 2131362547;
            }
            // getResourceName turns the missing ID into its full resource name for the exception
            // message.
            String resourceName = headerView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
      RelativeLayout secondRelativeLayout = (RelativeLayout) bindings[24];
      LinearLayout linearLayout = (LinearLayout) bindings[22];
      Object twoLayoutObject = bindings[12];
      TwoLayoutBinding twoLayoutBinding;
      if (twoLayoutObject != null) {
         LinearLayout twoLayoutRoot = (LinearLayout) twoLayoutObject;
         // The same LinearLayout is passed twice, as root and as its only view; no child is
         // checked for this include.
         twoLayoutBinding = new TwoLayoutBinding(twoLayoutRoot, twoLayoutRoot);
      } else {
         twoLayoutBinding = null;
      }
      Object emptyStateObject = bindings[10];
      EmptyStateBinding emptyStateBinding;
      emptyState: {
         if (emptyStateObject != null) {
            View includedView = (View) emptyStateObject;
            // childId is moved to each ID just before its lookup, so on failure it names the first
            // child not found; for example, if the list and the first text are found but the
            // second text is not, the third ID is reported.
            int childId = 2131361935;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(includedView, 2131361935);
            if (recyclerView != null) {
               childId = 2131361936;
               TextView firstText = (TextView) ViewFinder.find(includedView, 2131361936);
               if (firstText != null) {
                  childId = 2131363131;
                  TextView secondText = (TextView) ViewFinder.find(includedView, 2131363131);
                  if (secondText != null) {
                     // The root is cast to LinearLayout only after all three children are found; a
                     // root of another type throws ClassCastException.
                     emptyStateBinding = new EmptyStateBinding((LinearLayout) includedView, recyclerView, firstText, secondText);
                     break emptyState;
                  }
               }
            }
            String resourceName = includedView.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         emptyStateBinding = null;
      }
      // Slots 17 and 18 come from the include entries as child bindings and are passed through
      // with no checks.
      TabLayoutBinding certificationsBinding = (TabLayoutBinding) bindings[18];
      ProductSummaryBindingBase coreDetailsBinding = (ProductSummaryBindingBase) bindings[17];
      Object cardListObject = bindings[4];
      CardListBinding cardListBinding;
      cardList: {
         if (cardListObject != null) {
            View includedView = (View) cardListObject;
            // The CardView cast comes before any child lookup, so a root of another type fails
            // with ClassCastException even when every child exists.
            CardView cardView = (CardView) includedView;
            int childId = 2131362173;
            TextView titleText = (TextView) ViewFinder.find(includedView, 2131362173);
            if (titleText != null) {
               childId = 2131362720;
               RecyclerView recyclerView = (RecyclerView) ViewFinder.find(includedView, 2131362720);
               if (recyclerView != null) {
                  childId = 2131363691;
                  View childView = ViewFinder.find(includedView, 2131363691);
                  if (childView != null) {
                     // The CardView is passed twice, as the root and as a second view argument.
                     cardListBinding = new CardListBinding(cardView, cardView, titleText, recyclerView, childView, 9);
                     break cardList;
                  }
               }
            }
            String resourceName = includedView.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         cardListBinding = null;
      }
      Object galleryObject = bindings[3];
      android.support.v4.media.b_2 galleryBinding;
      // Seven children are required and checked in order, so the first one missing is the one
      // reported.
      gallery: {
         if (galleryObject != null) {
            View includedView = (View) galleryObject;
            int childId = 2131362757;
            AppCompatImageView mainImage = (AppCompatImageView) ViewFinder.find(includedView, 2131362757);
            if (mainImage != null) {
               childId = 2131362759;
               ImageView firstImage = (ImageView) ViewFinder.find(includedView, 2131362759);
               if (firstImage != null) {
                  childId = 2131362768;
                  ImageView secondImage = (ImageView) ViewFinder.find(includedView, 2131362768);
                  if (secondImage != null) {
                     childId = 2131363118;
                     ProgressBar progressBar = (ProgressBar) ViewFinder.find(includedView, 2131363118);
                     if (progressBar != null) {
                        childId = 2131363221;
                        RelativeLayout container = (RelativeLayout) ViewFinder.find(includedView, 2131363221);
                        if (container != null) {
                           childId = 2131363256;
                           RecyclerView recyclerView = (RecyclerView) ViewFinder.find(includedView, 2131363256);
                           if (recyclerView != null) {
                              childId = 2131363712;
                              ViewPager2 pager = (ViewPager2) ViewFinder.find(includedView, 2131363712);
                              if (pager != null) {
                                 // The ConstraintLayout cast runs only after all seven children
                                 // are found.
                                 galleryBinding = new android.support.v4.media.b_2((ConstraintLayout) includedView, mainImage, firstImage, secondImage, progressBar, container, recyclerView, pager, 3);
                                 break gallery;
                              }
                           }
                        }
                     }
                  }
               }
            }
            String resourceName = includedView.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         galleryBinding = null;
      }
      Object infoCardObject = bindings[6];
      android.support.v4.media.b_2 infoCardBinding;
      infoCard: {
         if (infoCardObject != null) {
            View includedView = (View) infoCardObject;
            int childId = 2131362969;
            TextView firstText = (TextView) ViewFinder.find(includedView, 2131362969);
            if (firstText != null) {
               childId = 2131363219;
               ImageView imageView = (ImageView) ViewFinder.find(includedView, 2131363219);
               if (imageView != null) {
                  childId = 2131363319;
                  TextView secondText = (TextView) ViewFinder.find(includedView, 2131363319);
                  if (secondText != null) {
                     // Here the CardView cast comes after three children are found, so a missing
                     // earlier child is reported even if the root has the wrong type.
                     CardView cardView = (CardView) includedView;
                     childId = 2131363345;
                     RecyclerView recyclerView = (RecyclerView) ViewFinder.find(includedView, 2131363345);
                     if (recyclerView != null) {
                        childId = 2131363346;
                        TextView thirdText = (TextView) ViewFinder.find(includedView, 2131363346);
                        if (thirdText != null) {
                           childId = 2131363597;
                           TextView fourthText = (TextView) ViewFinder.find(includedView, 2131363597);
                           if (fourthText != null) {
                              infoCardBinding = new android.support.v4.media.b_2(cardView, firstText, imageView, secondText, cardView, recyclerView, thirdText, fourthText, 4);
                              break infoCard;
                           }
                        }
                     }
                  }
               }
            }
            String resourceName = includedView.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         infoCardBinding = null;
      }
      Object rowObject = bindings[11];
      g4_2 rowBinding;
      // The two container lookups do not set missingId first: if the first container is missing,
      // missingId still holds its value from before headerCheck, which is that container's ID, and
      // if the second is missing the else branch sets it. Later children set missingId before
      // their lookups, as childId works elsewhere.
      expandableRow: {
         if (rowObject != null) {
            View includedView = (View) rowObject;
            RelativeLayout firstContainer = (RelativeLayout) ViewFinder.find(includedView, 2131362546);
            if (firstContainer != null) {
               RelativeLayout secondContainer = (RelativeLayout) ViewFinder.find(includedView, 2131362547);
               if (secondContainer != null) {
                  LinearLayout rowRoot = (LinearLayout) includedView;
                  missingId = 2131362607;
                  ImageView firstImage = (ImageView) ViewFinder.find(includedView, 2131362607);
                  if (firstImage != null) {
                     missingId = 2131362608;
                     ImageView secondImage = (ImageView) ViewFinder.find(includedView, 2131362608);
                     if (secondImage != null) {
                        missingId = 2131363542;
                        TextView rowText = (TextView) ViewFinder.find(includedView, 2131363542);
                        if (rowText != null) {
                           rowBinding = new g4_2(rowRoot, firstContainer, secondContainer, rowRoot, firstImage, secondImage, rowText, 5);
                           break expandableRow;
                        }
                     }
                  }
               } else {
                  // Reached only when the first container was found and the second was not.
                  missingId = 2131362547;
               }
            }
            String resourceName = includedView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         rowBinding = null;
      }
      Object listObject = bindings[13];
      ListBinding listBinding;
      if (listObject != null) {
         View includedView = (View) listObject;
         // This include needs only one child, a RecyclerView; if it is missing, the same message
         // format is used.
         RecyclerView recyclerView = (RecyclerView) ViewFinder.find(includedView, 2131363243);
         if (recyclerView == null) {
            String resourceName = includedView.getResources().getResourceName(2131363243);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         listBinding = new ListBinding((LinearLayout) includedView, recyclerView);
      } else {
         listBinding = null;
      }
      Object firstSectionObject = bindings[8];
      SectionViews firstSection;
      firstSectionCheck: {
         if (firstSectionObject != null) {
            View includedView = (View) firstSectionObject;
            // childId first holds the list's ID; the header's ID is set only after the header
            // lookup fails, which gives the same message as setting it beforehand.
            int childId = 2131363249;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(includedView, 2131363249);
            if (recyclerView != null) {
               TextView headerText = (TextView) ViewFinder.find(includedView, 2131363555);
               if (headerText != null) {
                  firstSection = new SectionViews((LinearLayout) includedView, recyclerView, headerText, 0);
                  break firstSectionCheck;
               }
               childId = 2131363555;
            }
            String resourceName = includedView.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         firstSection = null;
      }
      // Same two-child check as the sections, but with a CardView root, and the result goes into
      // an IncludedLayouts holder.
      Object cardSectionObject = bindings[7];
      app.ui.IncludedLayouts cardSection;
      cardSectionCheck: {
         if (cardSectionObject != null) {
            View includedView = (View) cardSectionObject;
            int childId = 2131363066;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(includedView, 2131363066);
            if (recyclerView != null) {
               childId = 2131363069;
               TextView headerText = (TextView) ViewFinder.find(includedView, 2131363069);
               if (headerText != null) {
                  cardSection = new app.ui.IncludedLayouts((CardView) includedView, recyclerView, headerText, 12, 0);
                  break cardSectionCheck;
               }
            }
            String resourceName = includedView.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         cardSection = null;
      }
      // Slots 19 and 16 are child bindings from the include entries, passed on unchecked.
      ProductAboutDesignBinding aboutDesignBinding = (ProductAboutDesignBinding) bindings[19];
      ProductSdBaseBinding shortDescriptionBinding = (ProductSdBaseBinding) bindings[16];
      // Same shape as firstSection with a different pair of child IDs; both results use
      // SectionViews.
      Object secondSectionObject = bindings[9];
      SectionViews secondSection;
      secondSectionCheck: {
         if (secondSectionObject != null) {
            View includedView = (View) secondSectionObject;
            int childId = 2131363252;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(includedView, 2131363252);
            if (recyclerView != null) {
               TextView headerText = (TextView) ViewFinder.find(includedView, 2131363569);
               if (headerText != null) {
                  secondSection = new SectionViews((LinearLayout) includedView, recyclerView, headerText, 1);
                  break secondSectionCheck;
               }
               childId = 2131363569;
            }
            String resourceName = includedView.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         secondSection = null;
      }
      // Slot 2 is a plain LinearLayout, and slot 20 is the price overlay child binding from the
      // slot 0 include entry.
      LinearLayout infoContainer = (LinearLayout) bindings[2];
      ProductPriceOverlayBinding priceOverlayBinding = (ProductPriceOverlayBinding) bindings[20];
      // The root is cast to ConstraintLayout and two TextView children are required.
      Object titleSectionObject = bindings[15];
      app.ui.IncludedLayouts titleSection;
      titleSectionCheck: {
         if (titleSectionObject != null) {
            View includedView = (View) titleSectionObject;
            int childId = 2131363086;
            TextView firstText = (TextView) ViewFinder.find(includedView, 2131363086);
            if (firstText != null) {
               childId = 2131363089;
               TextView secondText = (TextView) ViewFinder.find(includedView, 2131363089);
               if (secondText != null) {
                  titleSection = new app.ui.IncludedLayouts((ConstraintLayout) includedView, firstText, secondText, 13, 0);
                  break titleSectionCheck;
               }
            }
            String resourceName = includedView.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         titleSection = null;
      }
      // Slot 21 is the NestedScrollView that the base receives last.
      NestedScrollView scrollView = (NestedScrollView) bindings[21];
      Object footerObject = bindings[5];
      // This included view is only checked for its required children; no holder is kept
      footerCheck: {
         if (footerObject != null) {
            View includedView = (View) footerObject;
            // Three LinearLayout children are required, checked in order.
            int childId = 2131362055;
            if ((LinearLayout) ViewFinder.find(includedView, 2131362055) != null) {
               childId = 2131362269;
               if ((LinearLayout) ViewFinder.find(includedView, 2131362269) != null) {
                  childId = 2131363498;
                  if ((LinearLayout) ViewFinder.find(includedView, 2131363498) != null) {
                     LinearLayout footerLayout = (LinearLayout) includedView;
                     break footerCheck;
                  }
               }
            }
            String resourceName = includedView.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
      // The base constructor casts these entries by position, so this order must match it; entries
      // 8 and 9 have the same type, so swapping them would still run but would put the gallery and
      // the info card in each other's fields.
      return new Object[]{relativeLayout, secondRelativeLayout, linearLayout, twoLayoutBinding, emptyStateBinding, certificationsBinding, coreDetailsBinding, cardListBinding, galleryBinding, infoCardBinding, rowBinding, listBinding, firstSection, cardSection, aboutDesignBinding, shortDescriptionBinding, secondSection, infoContainer, priceOverlayBinding, titleSection, scrollView};
   }

   @Override
   public final void executeBindings() {
      long flags;
      // The flags are copied and cleared under the lock, so bits set while binding runs stay in
      // place for the next pass instead of being lost.
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // The model and product are each read once, so every child gets the same value in this pass.
      Product product = this.mProduct;
      ProductPageViewModel model = this.mModel;
      // For example, after only setModel the flags are 64: 64 & 0xc0 = 64, so the model is pushed,
      // while 64 & 0xa0 = 0, so the product is not.
      long productFlags = 0xa0L & flags;
      // Four children receive the model when bit 64 or 128 is set.
      if ((flags & 0xc0L) != 0L) {
         this.mTabBinding.setModel(model);
         this.mIncludeBinding.setOptions(model);
         this.mProductBinding.setModel(model);
         this.mGalleryBinding.setProductViewModel(model);
      }
      // The product goes to two children only.
      if (productFlags != 0L) {
         this.mIncludeBinding.setProduct(product);
         this.mGalleryBinding.setProduct(product);
      }
      // Children run after their values are set so they bind with those values; the footer gets no
      // variable here but its pending bindings still run.
      executeBindingsOn(this.mGalleryBinding);
      executeBindingsOn(this.mIncludeBinding);
      executeBindingsOn(this.mTabBinding);
      executeBindingsOn(this.mProductBinding);
      executeBindingsOn(this.mFooterBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      // This binding's own bits are checked under the lock, then each child in turn; the first
      // child with pending work returns true.
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      if (this.mGalleryBinding.hasPendingBindings()) {
         return true;
      }
      if (this.mIncludeBinding.hasPendingBindings()) {
         return true;
      }
      if (this.mTabBinding.hasPendingBindings()) {
         return true;
      }
      if (this.mProductBinding.hasPendingBindings()) {
         return true;
      }
      if (this.mFooterBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assignment rather than OR drops any earlier bit such as 64, which is safe because 128
         // is in both the model mask and the product mask.
         this.dirtyFlags = 128L;
      }
      // Each child is invalidated too, so a full rebind reaches every included layout.
      this.mGalleryBinding.invalidateAll();
      this.mIncludeBinding.invalidateAll();
      this.mTabBinding.invalidateAll();
      this.mProductBinding.invalidateAll();
      this.mFooterBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void setModel(ProductPageViewModel model) {
      this.mModel = model;
      synchronized (this) {
         // OR keeps bits already pending, so a model change never cancels an earlier full
         // invalidation.
         this.dirtyFlags |= 64L;
      }
      // Listeners registered on this binding are told that the model property changed, then
      // executeBindings is scheduled.
      notifyPropertyChanged(com.tellabex.android.BR.model);
      this.requestRebind();
   }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable is accepted; returning false for any other ID tells the caller
        // it was not used.
        if (com.tellabex.android.BR.model == variableId) {
            setModel((ProductPageViewModel) variable);
            return true;
        }
        return false;
    }
}
