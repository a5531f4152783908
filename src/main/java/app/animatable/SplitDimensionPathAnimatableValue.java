/*
 * Presents two separate float animatables, one for each axis, as a single PointF animatable.
 * createAnimation builds an animation for each axis and passes both to
 * SplitDimensionPathKeyframeAnimation. It keeps no point keyframes of its own, so getKeyframes
 * always throws UnsupportedOperationException.
 */
package app.animatable;

import android.graphics.PointF;

import java.util.List;

import app.lottie.keyframe.KeyframeAnimation;
import app.lottie.keyframe.SplitDimensionPathKeyframeAnimation;
import app.lottie.value.Keyframe;

public final class SplitDimensionPathAnimatableValue implements AnimatableValue<PointF, PointF> {

    public final FloatAnimatableValue xAnimatable;
    public final FloatAnimatableValue yAnimatable;

    public SplitDimensionPathAnimatableValue(FloatAnimatableValue xAnimatable, FloatAnimatableValue yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public KeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(
                xAnimatable.createAnimation(),
                yAnimatable.createAnimation()
        );
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        // For example, if x has one keyframe with no interpolators but y has two keyframes, the
        // result is false.
        return xAnimatable.isStatic() && yAnimatable.isStatic();
    }
}
