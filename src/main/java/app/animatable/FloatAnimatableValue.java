/*
 * Holds Float keyframes for BaseAnimatableValue and builds a new FloatKeyframeAnimation from them
 * on each call.
 */
package app.animatable;

import java.util.List;

import app.lottie.keyframe.FloatKeyframeAnimation;
import app.lottie.value.Keyframe;

public final class FloatAnimatableValue extends BaseAnimatableValue<Float, Float> {

    public FloatAnimatableValue() {
        super(null);
        throw null;
    }

    public FloatAnimatableValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    /**
     * The return type is narrowed to FloatKeyframeAnimation, so callers get the concrete type
     * without a cast.
     */
    @Override
    public FloatKeyframeAnimation createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
