/*
 * Holds one segment of an animated value: a start and end value, the frame range it covers, and
 * the interpolators that shape motion between them. The progress getters turn that frame range
 * into fractions of the composition's frame range. Each getter caches its result in a field the
 * first time it is called, and Float.MIN_VALUE in that field means not yet computed. Keyframes
 * built without a composition report the full 0 to 1 range. The public primitive and path fields
 * are left for other code to fill.
 */
package app.lottie.value;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import app.lottie.model.KeyframeValue;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    /**
     * Null means no known end frame; getEndProgress then treats the keyframe as running to the
     * composition's end.
     */
    public Float endFrame;
    // Sentinel values marking the cached primitive values as not yet set
    public float endValueFloat = -3.9876458E06F;
    public int endValueInt = 784923401;
    public T endValue;
    public final LottieComposition composition;
    public final Interpolator interpolator;
    public PointF pathEndPoint;
    public PointF pathStartPoint;
    public final float startFrame;
    public float startValueFloat = -3.9876458E06F;
    public int startValueInt = 784923401;
    public final T startValue;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    /**
     * Cached results of the progress getters below, reset to the Float.MIN_VALUE marker by every
     * constructor.
     */
    public float endProgress;
    public float startProgress;

    /**
     * Either the single interpolator or the x/y pair may be given here, and endFrame may be null.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        pathStartPoint = null;
        pathEndPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * The casts to T are unchecked, so a value of the wrong type fails only later, where it is
     * read as T.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    BaseInterpolator interpolator, float startFrame, Float endFrame) {
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        pathStartPoint = null;
        pathEndPoint = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Per-axis variant with no end frame, so its end progress is always 1.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame) {
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        pathStartPoint = null;
        pathEndPoint = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Holds one value throughout and has no composition, so progress spans 0 to 1; Float.MIN_VALUE
     * is the smallest positive float, so startFrame sits just above zero.
     */
    public Keyframe(T value) {
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        pathStartPoint = null;
        pathEndPoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        pathStartPoint = null;
        pathEndPoint = null;
        this.composition = null;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * True for keyframes built by the single-value and KeyframeValue constructors, which set no
     * interpolators.
     */
    public final boolean hasNoInterpolators() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * With a composition running from frame 0 to 60 and startFrame 15, (15 - 0) / (60 - 0) gives
     * 0.25.
     */
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.startFrame)
                    / (composition.endFrame - composition.startFrame);
        }
        return startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        // For startFrame 15 and endFrame 30 in a 0 to 60 composition, 0.25 plus 15 / 60 gives 0.5;
        // the division runs in double before the sum is narrowed to float.
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float durationFrames = endFrame - startFrame;
                double durationProgress = (double) durationFrames / (composition.endFrame
                        - composition.startFrame);
                endProgress = (float) (startProgress + durationProgress);
            }
        }
        return endProgress;
    }

    /**
     * Leaves out the per-axis interpolators and the cached fields.
     */
    @Override
    public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
