/*
 * Animator listener that forwards each frame's animated value, together with the fraction fixed at
 * construction, to BottomSheetClickListener.update.
 */
package app.util;

import android.animation.ValueAnimator;

public final class ValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetClickListener owner;
    public final float fraction;

    public ValueAnimatorListener(BottomSheetClickListener owner, float fraction) {
        this.owner = owner;
        this.fraction = fraction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast assumes the animator produces Float values; any other type throws
        // ClassCastException.
        float slideOffset = (Float) animator.getAnimatedValue();
        owner.update(slideOffset, fraction);
    }
}
