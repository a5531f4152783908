/*
 * Holds ColorData keyframes and builds a new ColorKeyframeAnimation from the stored list on each
 * createAnimation call; keyframe access and the static check come from BaseAnimatableValue.
 */
package app.animatable;

import java.util.List;

import app.lottie.keyframe.ColorKeyframeAnimation;
import app.lottie.keyframe.KeyframeAnimation;
import app.lottie.model.ColorData;
import app.lottie.value.Keyframe;

public final class ColorAnimatableValue extends BaseAnimatableValue<ColorData, ColorData> {

    public ColorAnimatableValue(List<Keyframe<ColorData>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<ColorData, ColorData> createAnimation() {
        return new ColorKeyframeAnimation(keyframes);
    }
}
