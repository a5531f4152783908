package app.animatable;

import java.util.List;

import app.lottie.keyframe.KeyframeAnimation;
import app.lottie.value.Keyframe;

/**
 * K is the keyframe value type and A the value the animation produces. For example,
 * PathAnimatableValue maps ShapeData to Path.
 */
public interface AnimatableValue<K, A> {

    /**
     * Creates the keyframe animation for these keyframes.
     */
    KeyframeAnimation<K, A> createAnimation();

    /**
     * Returns the keyframes.
     */
    List<Keyframe<K>> getKeyframes();

    /**
     * Whether the value never changes.
     */
    boolean isStatic();
}
