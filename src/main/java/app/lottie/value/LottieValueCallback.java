package app.lottie.value;

import com.airbnb.lottie.n0_2;

/**
 * Supplies the value for a frame; by default it returns the value given at construction.
 */
public class LottieValueCallback<T> {
  /**
   * One frameInfo is reused for every call, so its fields change on the next frame and should not
   * be kept.
   */
  public final LottieFrameInfo<T> frameInfo = new LottieFrameInfo<>();
  public final n0_2 value;

  /**
   * With no value given, the default getValue returns null.
   */
  public LottieValueCallback() {
    this.value = null;
  }

  public LottieValueCallback(n0_2 value) {
    this.value = value;
  }

  /**
   * Override this and return the value that should be used.
   *
   * @param frameInfo a LottieFrameInfo with all of the available metadata you might need.
   */
  public T getValue(LottieFrameInfo<T> frameInfo) {
    // Unchecked cast; a wrong type fails only where the caller uses the result.
    return (T) value;
  }

  public final T getValueAt(float startFrame, float endFrame, T startValue, T endValue,
		  float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    frameInfo.startFrame = startFrame;
    frameInfo.endFrame = endFrame;
    frameInfo.startValue = startValue;
    frameInfo.endValue = endValue;
    frameInfo.linearKeyframeProgress = linearKeyframeProgress;
    frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
    frameInfo.overallProgress = overallProgress;
    return getValue(frameInfo);
  }
}
