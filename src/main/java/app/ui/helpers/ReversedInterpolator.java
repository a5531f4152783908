/*
 * Runs another interpolator's curve backwards and upside down, mirroring it through the point
 * (0.5, 0.5).
 */
package app.ui.helpers;

import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

public final class ReversedInterpolator implements Interpolator {

    public final Interpolator interpolator;

    public ReversedInterpolator(@NonNull BaseInterpolator interpolator) {
        Preconditions2.checkNotNull(interpolator, "interpolator");
        this.interpolator = interpolator;
    }

    @Override
    public float getInterpolation(float input) {
        // E.g. if the inner curve gives 0.2 at 0.75, input 0.25 returns 0.8.
        return 1f - interpolator.getInterpolation(1f - input);
    }
}
