package app.util;

import android.content.Context;
import android.view.ViewParent;

import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.tellabex.android.customview.HackyViewPager;

/**
 * Kind-tagged listener. Kind 7 (the full-screen image pager's photo pages): on a scale change,
 * the pager holding the photo stops swiping while the photo is zoomed in, so a drag pans the
 * picture, and swipes again once the photo is back at its fitted scale.
 */
public final class ZoomSwipeLockListener implements OnScaleChangedListener {
    public final int kind;
    public final Object owner;
    public final PhotoView photoView;
    public final Context context;
    public final int flags;

    public ZoomSwipeLockListener(Object owner, PhotoView photoView, Context context, int kind, int flags) {
        this.owner = owner;
        this.photoView = photoView;
        this.context = context;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        if (kind != 7) {
            return;
        }
        boolean zoomed = photoView.getScale() > photoView.getMinimumScale();
        for (ViewParent parent = photoView.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof HackyViewPager) {
                ((HackyViewPager) parent).setSwipeable(!zoomed);
                return;
            }
        }
    }
}
