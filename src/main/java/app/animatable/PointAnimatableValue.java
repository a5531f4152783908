/*
 * Holds PointF keyframes and builds a new PointKeyframeAnimation from them on each createAnimation
 * call; it is one of the AnimatableValue forms that yield PointF values.
 */
package app.animatable;

import android.graphics.PointF;

import java.util.List;

import app.lottie.keyframe.KeyframeAnimation;
import app.lottie.keyframe.PointKeyframeAnimation;
import app.lottie.value.Keyframe;

public final class PointAnimatableValue extends BaseAnimatableValue<PointF, PointF> {

    public PointAnimatableValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
