/*
 * View pager that measures itself as a square and can have paging switched off. The side comes
 * from the dimension set to match_parent when the other is wrap_content; otherwise the smaller
 * available size wins. The pager's own measuring gets the chosen spec for both axes, so its pages
 * are measured within the square too.
 */
package com.tellabex.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * <h1>com.tellabex.android.customview.SquareViewPager.java</h1>
 * Custom view pager with a square-shaped height.
 */

public class SquareViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public SquareViewPager (Context aContext, AttributeSet aAttrs) {
        super(aContext, aAttrs);
    }

    @Override
    public final boolean onInterceptTouchEvent (MotionEvent aEvent) {
        return pagingEnabled && super.onInterceptTouchEvent(aEvent);
    }

    @Override
    public final void onMeasure (int aWidthMeasureSpec, int aHeightMeasureSpec) {
        // Despite the names, these hold the spec sizes in pixels, not the measure modes.
        final int xWidthMode = MeasureSpec.getSize(aWidthMeasureSpec);
        final int xHeightMode = MeasureSpec.getSize(aHeightMeasureSpec);
        // Read without a null check, so the view must have layout params when measured.
        final ViewGroup.LayoutParams xParams = getLayoutParams();

        if (xParams.height == ViewGroup.LayoutParams.MATCH_PARENT && xParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(aHeightMeasureSpec, aHeightMeasureSpec);
            setMeasuredDimension(xHeightMode, xHeightMode);
        } else if (xParams.width == ViewGroup.LayoutParams.MATCH_PARENT && xParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(aWidthMeasureSpec, aWidthMeasureSpec);
            setMeasuredDimension(xWidthMode, xWidthMode);
        } else {
            // Smaller side wins: 1080 × 800 gives 800 × 800; equal sizes take the width branch.
            if (xWidthMode > xHeightMode) {
                super.onMeasure(aHeightMeasureSpec, aHeightMeasureSpec);
                setMeasuredDimension(xHeightMode, xHeightMode);
            } else {
                super.onMeasure(aWidthMeasureSpec, aWidthMeasureSpec);
                setMeasuredDimension(xWidthMode, xWidthMode);
            }
        }
    }

    @Override
    public final boolean onTouchEvent (MotionEvent aEvent) {
        return pagingEnabled && super.onTouchEvent(aEvent);
    }

    public void setPagingEnabled (boolean aPagingEnabled) {
        pagingEnabled = aPagingEnabled;
    }
}
