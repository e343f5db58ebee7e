/*
 * Fills ProductCardBinding from an inflated card. On each rebind with bit 1 or 2 set, it copies
 * the design name and discounted price of item's product into nameView and priceView; the buttons,
 * list, rating and discount views are never written in this class. setVariable rejects every
 * variable, so item must be assigned on the field and followed by invalidateAll, which sets bit 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.android.repository.product.model.Product;

import app.adapters.BindingAdapters;
import app.productpage.ProductPageViewModel;

public final class ProductCardBindingImpl extends ProductCardBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The six ids map to slots 3 to 8. Slots 1 and 2, the name and price texts, have no id
        // entry and are found through layout tags; they and the root are the views whose tag is
        // cleared.
        sparseIntArray.put(2131362145, 3);
        sViewsWithIds.put(2131362178, 4);
        sViewsWithIds.put(2131362179, 5);
        sViewsWithIds.put(2131362144, 6);
        sViewsWithIds.put(2131362139, 7);
        sViewsWithIds.put(2131362138, 8);
    }

    /**
     * Although declared after the static block, this is still an instance initializer. It runs
     * after super() returns and is replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public ProductCardBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private ProductCardBindingImpl(View view, Object[] bindings) {
        // Slot 8 becomes addButton, 7 removeButton, 6 optionsList, 4 ratingView and 5
        // discountView.
        super(null, view,
                (Button) bindings[8],
                (Button) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (RecyclerView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[5]
        );
        // cast only checks the view type; the view is not kept
        TextView textView = (TextView) bindings[3];
        ((TextView) bindings[1]).setTag(null);
        ((TextView) bindings[2]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // registers this binding on the root view
        view.setTag(2131362170, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j4;
        String str;
        String str2;
        Product product;
        synchronized (this) {
            j4 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductPageViewModel productPageViewModel = this.item;
        long j5 = 3 & j4;
        // A null item or a null product both end in two nulls for setText; only a run with no bit
        // inside mask 3 skips the writes.
        if (j5 == 0) {
            str = null;
            str2 = null;
        } else {
            if (productPageViewModel != null) {
                product = productPageViewModel.product;
            } else {
                product = null;
            }
            if (product != null) {
                str = product.getDesignName();
                str2 = product.getDiscountedPrice();
            } else {
                str2=null;
                str=null;
            }
        }
        if (j5 != 0) {
            BindingAdapters.setText(this.nameView, str);
            BindingAdapters.setText(this.priceView, str2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
