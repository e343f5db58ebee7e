/*
 * Holds a store details card: name, address, distance, phone and hours texts, three LinearLayout
 * rows and the root ConstraintLayout. It also carries mListener and mStore for the subclass to
 * bind from. setStore is left to the subclass, and inflate builds the card from store_layout_items
 * through DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tellabex.android.activities.store.singleStore.models.Stores;

import app.homepage.state.ViewModelContext;

public abstract class StoreDetailsBinding extends ViewDataBinding {
    public static final int sDefaultId = 0;
    public final LinearLayout directionsLayout;
    public final AppCompatTextView distanceView;
    public final AppCompatTextView hoursView;
    public final LinearLayout hoursLayout;
    public final AppCompatTextView phoneView;
    public final LinearLayout phoneLayout;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView addressView;
    public final AppCompatTextView nameView;
    /**
     * Neither mListener nor mStore is set by the constructor, so both start null.
     */
    public ViewModelContext mListener;
    public Stores mStore;

    /**
     * Positional: name text, then the hours, phone and directions rows, the address text, the root
     * layout, then the distance, phone and hours texts. Five AppCompatTextView parameters and
     * three LinearLayout parameters share types, so a misordered call still compiles.
     */
    public StoreDetailsBinding(Object obj, View view, AppCompatTextView appCompatTextView,
                               LinearLayout linearLayout, LinearLayout linearLayout2,
                               LinearLayout linearLayout3, AppCompatTextView appCompatTextView2,
                               ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView3,
                               AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5) {
        super(obj, view, 0);
        this.nameView = appCompatTextView;
        this.hoursLayout = linearLayout;
        this.phoneLayout = linearLayout2;
        this.directionsLayout = linearLayout3;
        this.addressView = appCompatTextView2;
        this.rootLayout = constraintLayout;
        this.distanceView = appCompatTextView3;
        this.phoneView = appCompatTextView4;
        this.hoursView = appCompatTextView5;
    }

    /**
     * Abstract, so every concrete subclass decides how a new store reaches mStore and the views.
     */
    public abstract void setStore(Stores stores);

    /** Inflates store_layout_items and binds it through the app's binder mapper. */
    public static StoreDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tellabex.android.R.layout.store_layout_items, root, attachToRoot);
    }

    /** The store info card itself (the store page shows or hides it). */
    public ConstraintLayout getStoreInfoLayout() { return rootLayout; }
}
