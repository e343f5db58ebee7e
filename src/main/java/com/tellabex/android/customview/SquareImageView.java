/*
 * Image view forced to a square whose side is the width the normal measurement gives.
 */
package com.tellabex.android.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * <h1>com.tellabex.android.customview.SquareImageView.java</h1>
 * Custom image view to show only Square shaped images.
 */

public class SquareImageView extends AppCompatImageView {

    public SquareImageView (Context aContext, AttributeSet aAttrs) {
        super(aContext, aAttrs);
    }

    @Override
    public final void onMeasure (int aWidthMeasureSpec, int aHeightMeasureSpec) {
        super.onMeasure(aWidthMeasureSpec, aHeightMeasureSpec);
        final int xWidth = getMeasuredWidth();
        // Height from the spec is dropped: a view measured 300 wide and 500 tall ends up 300 ×
        // 300.
        setMeasuredDimension(xWidth, xWidth);
    }
}
