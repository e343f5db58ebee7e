/*
 * Easing that maps its input linearly onto the range 0.4 to 1.0 and ignores the offset.
 */
package app.util;

import android.view.animation.LinearInterpolator;

import app.anim.Interpolators;

public final class LinearEasing extends Easing {
    public LinearEasing() {
        super(null);
    }

    @Override
    public final float interpolate(float value, float offset) {
        LinearInterpolator linear = Interpolators.LINEAR;
        // For example, 0 gives 0.4, 0.5 gives 0.7 and 1 gives 1.0.
        return value * 0.6F + 0.4F;
    }
}
