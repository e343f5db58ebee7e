/*
 * View pager whose swiping can be switched off: with the flag false it neither intercepts nor
 * handles touches, so they pass to its children or parent.
 */
package com.tellabex.android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    public boolean swipeEnabled = true;

    public HackyViewPager (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent (MotionEvent event) {
        try {
            // An IllegalArgumentException from the pager is caught and treated as not
            // intercepting, so the gesture stays with the child.
            return swipeEnabled && super.onInterceptTouchEvent(event);
        } catch (final IllegalArgumentException xMain) {
            // Swallow exceptions thrown by the pager while intercepting touches
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent (MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

    public void setSwipeable (boolean aSwipeable) {
        swipeEnabled = aSwipeable;
    }
}
