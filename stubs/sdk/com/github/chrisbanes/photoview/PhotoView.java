// Stand-in for PhotoView (not served), for local runs and tests: an ImageView that shows its
// picture fitted to the view and zooms it by pinch, by a double tap (or a set double-tap listener)
// and by setScale, between a minimum and a maximum scale, with drag while zoomed.
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Matrix base = new Matrix();
    private final Matrix supp = new Matrix();
    private final Matrix draw = new Matrix();
    /**
     * These zoom levels are fixed in this stub. PhotoView starts at the same 1, 1.75 and 3 but
     * lets setMinimumScale, setMediumScale and setMaximumScale change them.
     */
    private final float minScale = 1.0f;
    private final float midScale = 1.75f;
    private final float maxScale = 3.0f;
    private int zoomDuration = 200;
    private OnScaleChangedListener scaleListener;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > minScale) {
                    // This stub moves the zoomed picture without bounds, so it can be dragged off
                    // the view; PhotoView keeps a larger picture's edges from pulling inside the
                    // view.
                    supp.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) {
                    return doubleTapListener.onDoubleTap(e);
                }
                float s = getScale();
                setScale(s < midScale ? midScale : s < maxScale ? maxScale : minScale, e.getX(), e.getY(), true);
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float s = getScale();
                float f = Math.max(minScale / s, Math.min(maxScale / s, d.getScaleFactor()));
                supp.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                if (scaleListener != null) {
                    scaleListener.onScaleChange(f, d.getFocusX(), d.getFocusY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The picture is always fitted to the view and zoomed through the image matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            reset();
        }
        return changed;
    }

    private void reset() {
        base.reset();
        supp.reset();
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        draw.set(base);
        draw.postConcat(supp);
        setImageMatrix(draw);
    }

    /** The zoom over the fitted picture (1 = fitted). */
    public float getScale() {
        float[] v = new float[9];
        supp.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    /** Zooms to scale about the focal point, animated over the zoom transition duration if asked. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        final float target = Math.max(minScale, Math.min(maxScale, scale));
        final float start = getScale();
        if (!animate || zoomDuration <= 0) {
            scaleTo(target, focalX, focalY);
            return;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(start, target);
        anim.setDuration(zoomDuration);
        anim.addUpdateListener(a -> scaleTo((Float) a.getAnimatedValue(), focalX, focalY));
        anim.start();
    }

    private void scaleTo(float scale, float focalX, float focalY) {
        float f = scale / getScale();
        supp.postScale(f, f, focalX, focalY);
        if (scale <= minScale) {
            supp.reset();
            supp.postScale(minScale, minScale, getWidth() / 2f, getHeight() / 2f);
        }
        apply();
        if (scaleListener != null) {
            scaleListener.onScaleChange(f, focalX, focalY);
        }
    }

    public void setZoomTransitionDuration(int milliseconds) {
        zoomDuration = milliseconds;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleListener = listener;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }
}
