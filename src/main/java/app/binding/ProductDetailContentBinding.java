/*
 * Holds the views of the page inflated from the activity_store layout, two of them as child
 * bindings for included layouts, and offers a static inflate. Getters return the same instances as
 * the public fields under other names, so either name reaches the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import com.tellabex.android.R;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ProductDetailContentBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   /**
    * includedDetails and includedGallery are child bindings, unlike the other fields, which are
    * plain views.
    */
   public final InfoRowBaseBinding includedDetails;
   public final StoreDetailsBinding includedGallery;
   public final FrameLayout loadingContainer;
   public final NestedScrollView scrollView;
   public final ProgressBar progressBar;
   public final ConstraintLayout rootLayout;
   public final RecyclerView rv;
   public final AppCompatTextView titleText;
   public final ViewPager2 vp;

   static {
      DEFAULT_VALUE = 0;
   }

   public ProductDetailContentBinding(Object component, View view, AppCompatTextView titleText, InfoRowBaseBinding includedDetails, FrameLayout loadingContainer, ConstraintLayout rootLayout, NestedScrollView scrollView, ProgressBar progressBar, RecyclerView rv, StoreDetailsBinding includedGallery, ViewPager2 vp) {
      // The base is told to track two observable fields, unlike the other bindings here, which
      // pass 0.
      super(component, view, 2);
      this.titleText = titleText;
      this.includedDetails = includedDetails;
      this.loadingContainer = loadingContainer;
      this.rootLayout = rootLayout;
      this.scrollView = scrollView;
      this.progressBar = progressBar;
      this.rv = rv;
      this.includedGallery = includedGallery;
      this.vp = vp;
   }

   /** The store page's binding (activity_store). */
   public static ProductDetailContentBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the root is inflated detached and its layout
      // parameters are not resolved against any parent; DataBindingUtil returns the binding made
      // for that layout, typed as this class.
      return DataBindingUtil.inflate(inflater, R.layout.activity_store, null, false);
   }

   // The store page's names for its views (the store page's handlers read these).
   /** The "Browse N Jewellery Designs in ..." title. */
   public AppCompatTextView getBrowseTitle() { return titleText; }
   /** The pager of the selected stores. */
   public ViewPager2 getStoresPager() { return vp; }
   /** The designs grid. */
   public RecyclerView getProductsList() { return rv; }
   /** The frame that holds the store and city details. */
   public FrameLayout getDetailsLayout() { return loadingContainer; }
}
