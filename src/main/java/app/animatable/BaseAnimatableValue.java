/*
 * Stores a keyframe list and answers getKeyframes, isStatic and toString from it; subclasses only
 * build the matching animation.
 */
package app.animatable;

import java.util.Arrays;
import java.util.List;

import app.lottie.value.Keyframe;

public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {

    public final List<Keyframe<V>> keyframes;

    public BaseAnimatableValue(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public final List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public final boolean isStatic() {
        // Static means no keyframes, or exactly one with no interpolators. Any list of two or more
        // keyframes counts as changing, even if their values match.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).hasNoInterpolators());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
