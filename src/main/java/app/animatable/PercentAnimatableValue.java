/*
 * Holds Integer keyframes like IntegerAnimatableValue but builds a PercentKeyframeAnimation on
 * each createAnimation call, so the two classes differ only in the animation they produce.
 */
package app.animatable;

import java.util.List;

import app.lottie.keyframe.KeyframeAnimation;
import app.lottie.keyframe.PercentKeyframeAnimation;
import app.lottie.value.Keyframe;

public final class PercentAnimatableValue extends BaseAnimatableValue<Integer, Integer> {

    public PercentAnimatableValue(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Integer, Integer> createAnimation() {
        return new PercentKeyframeAnimation(keyframes);
    }
}
