/*
 * Double-tap handler for a PhotoView that toggles zoom: below the maximum scale it animates to the
 * maximum around the tap point, and otherwise back to the minimum.
 */
package app.product;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {
   public final PhotoView photoView;

    public PhotoDoubleTapListener(PhotoView photoView2) {
        this.photoView = photoView2;
    }

    public final boolean onDoubleTap(MotionEvent motionEvent) {
        PhotoView photoView2 = this.photoView;

        // Any exception from the scale calls is swallowed, and the double tap is still reported as
        // consumed.
        try {
            float scale = photoView2.getScale();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            if (scale < photoView2.getMaximumScale()) {
                photoView2.setScale(photoView2.getMaximumScale(), x, y, true);
            } else {
                photoView2.setScale(photoView2.getMinimumScale(), x, y, true);
            }
        } catch (Exception unused) {
        }

        return true;
    }

    /**
     * Only onDoubleTap consumes events; the other two callbacks return false.
     */
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }
}
