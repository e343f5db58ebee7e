/*
 * Per-child layout data for SwipePager: the XML constructor reads gravity from
 * SwipePager.LAYOUT_ATTRS, and the plain constructor makes the child fill its parent (-1 is
 * MATCH_PARENT).
 */
package app.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public boolean needsMeasure;
    public int position;
    public int childIndex;
    public float widthFactor;
    public int gravity;

    public PagerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, SwipePager.LAYOUT_ATTRS);
        // Gravity is read from index 0 of the styled attributes and defaults to 48, which is
        // Gravity.TOP.
        this.gravity = obtainStyledAttributes.getInteger(0, 48);
        obtainStyledAttributes.recycle();
    }

    public PagerLayoutParams() {
        super(-1, -1);
        this.widthFactor = 0.0f;
    }
}
