/*
 * Holds keyframes of the Lottie DocumentData type and builds a new DocumentDataKeyframeAnimation
 * from the stored list on each createAnimation call; getKeyframes and isStatic are inherited from
 * BaseAnimatableValue.
 */
package app.animatable;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

import app.lottie.keyframe.DocumentDataKeyframeAnimation;
import app.lottie.keyframe.KeyframeAnimation;
import app.lottie.value.Keyframe;

public final class DocumentDataAnimatableValue extends BaseAnimatableValue<DocumentData, DocumentData> {

    public DocumentDataAnimatableValue(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<DocumentData, DocumentData> createAnimation() {
        return new DocumentDataKeyframeAnimation(keyframes);
    }
}
