/*
 * Holds Integer keyframes and builds a new IntegerKeyframeAnimation from the stored list on each
 * createAnimation call; PercentAnimatableValue takes the same keyframe type but builds a different
 * animation.
 */
package app.animatable;

import java.util.List;

import app.lottie.keyframe.IntegerKeyframeAnimation;
import app.lottie.keyframe.KeyframeAnimation;
import app.lottie.value.Keyframe;

public final class IntegerAnimatableValue extends BaseAnimatableValue<Integer, Integer> {

    public IntegerAnimatableValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
