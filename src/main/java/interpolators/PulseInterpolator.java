package interpolators;

import android.animation.TimeInterpolator;

/** Eases a pulse in and out: slow at its ends, fastest halfway. */
public final class PulseInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
