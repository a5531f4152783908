/*
 * Holds ScaleXY keyframes and builds a new ScaleKeyframeAnimation from them on each
 * createAnimation call; AnimatableTransform uses this class for its scale value.
 */
package app.animatable;

import java.util.List;

import app.lottie.keyframe.KeyframeAnimation;
import app.lottie.keyframe.ScaleKeyframeAnimation;
import app.lottie.value.Keyframe;
import app.lottie.value.ScaleXY;

public final class ShapeAnimatableValue extends BaseAnimatableValue<ScaleXY, ScaleXY> {

    public ShapeAnimatableValue(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleKeyframeAnimation(keyframes);
    }
}
