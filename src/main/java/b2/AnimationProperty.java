package b2;

import android.util.Property;

import com.tellabex.android.animation.CircleView;

/**
 * Float property of a CircleView for animators; the kind picks the radius progress it reads and
 * writes (7: inner circle, 8: outer circle).
 */
public class AnimationProperty extends Property<CircleView, Float> {
    public final int kind;

    public AnimationProperty(String name, int kind, Class<Float> type) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Float get(CircleView view) {
        return kind == 7 ? view.getInnerCircleRadiusProgress() : view.getOuterCircleRadiusProgress();
    }

    @Override
    public void set(CircleView view, Float value) {
        if (kind == 7) {
            view.setInnerCircleRadiusProgress(value);
        } else {
            view.setOuterCircleRadiusProgress(value);
        }
    }
}
