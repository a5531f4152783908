/*
 * Holds ShapeData keyframes and builds a PathKeyframeAnimation from them, so the keyframe type and
 * the output type differ: ShapeData goes in and android.graphics.Path comes out.
 */
package app.animatable;

import android.graphics.Path;

import java.util.List;

import app.lottie.keyframe.KeyframeAnimation;
import app.lottie.keyframe.PathKeyframeAnimation;
import app.lottie.model.ShapeData;
import app.lottie.value.Keyframe;

public final class PathAnimatableValue extends BaseAnimatableValue<ShapeData, Path> {

    public PathAnimatableValue(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<ShapeData, Path> createAnimation() {
        return new PathKeyframeAnimation(keyframes);
    }
}
