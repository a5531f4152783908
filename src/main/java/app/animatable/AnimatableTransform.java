/*
 * Groups the animatable values that make up a transform: position, scale, rotation, opacity, start
 * and end opacity, anchor and skew, together with a ContextHolder. All of them are final and are
 * set once by the nine-argument constructor. The no-argument constructor passes nulls, so every
 * reference field is left null.
 */
package app.animatable;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

import app.composition.Content;
import app.context.ContextHolder;
import app.lottie.model.ContentModel;

public final class AnimatableTransform implements ContentModel {

    public final ContextHolder contextHolder;
    /**
     * Typed as the AnimatableValue interface rather than a concrete class, so either a
     * PointAnimatableValue or a SplitDimensionPathAnimatableValue can be passed here, since both
     * produce PointF values.
     */
    public final AnimatableValue<PointF, PointF> position;
    public final ShapeAnimatableValue scale;
    public final FloatAnimatableValue rotationValue;
    public final PercentAnimatableValue opacity;
    public final FloatAnimatableValue startOpacityValue;
    public final FloatAnimatableValue endOpacityValue;
    public final FloatAnimatableValue anchor;
    public final FloatAnimatableValue skew;
    public boolean initialized = false;

    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(
            ContextHolder contextHolder, AnimatableValue<PointF, PointF> position, ShapeAnimatableValue scale, 
            FloatAnimatableValue rotationValue, PercentAnimatableValue opacity,
            FloatAnimatableValue startOpacityValue, FloatAnimatableValue endOpacityValue,
            FloatAnimatableValue anchor, FloatAnimatableValue skew) {
        this.contextHolder = contextHolder;
        this.position = position;
        this.scale = scale;
        this.rotationValue = rotationValue;
        this.opacity = opacity;
        this.startOpacityValue = startOpacityValue;
        this.endOpacityValue = endOpacityValue;
        this.anchor = anchor;
        this.skew = skew;
    }

    @Override
    public Content content(
            LottieDrawable drawable, 
            com.airbnb.lottie.h_2 composition, 
            com.airbnb.lottie.model.layer.a_2 layer) {
        return null;
    }
}
