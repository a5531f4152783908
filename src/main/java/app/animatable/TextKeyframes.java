/*
 * Groups five animatables for text in one immutable holder: start and end opacity as Integer
 * values, start and end scale as Float values, and rotation as a Percent value. The constructor
 * stores each argument as given, without checks.
 */
package app.animatable;

public final class TextKeyframes {

    public final IntegerAnimatableValue startOpacity;
    public final IntegerAnimatableValue endOpacity;
    public final FloatAnimatableValue startScale;
    public final FloatAnimatableValue endScale;
    public final PercentAnimatableValue rotation;
    
    public TextKeyframes(IntegerAnimatableValue startOpacity, IntegerAnimatableValue endOpacity,
                         FloatAnimatableValue startScale, FloatAnimatableValue endScale,
                         PercentAnimatableValue rotation) {
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.startScale = startScale;
        this.endScale = endScale;
        this.rotation = rotation;
    }
}
