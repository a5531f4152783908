/*
 * Ranks a session output by the class held in its surface's j field: 0 for LeadingSurfaceOwner, 2
 * for MediaCodec, 1 otherwise, and SessionConfigComparator sorts by that rank. Whether
 * SurfaceOrderQuirk is present is read once per instance.
 */
package app.camera4;

import android.media.MediaCodec;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import app.quirk.DeviceQuirks;
import app.usecase.LeadingSurfaceOwner;

public final class SurfaceOrderChecker {

    public final boolean hasSurfaceOrderQuirk =
        DeviceQuirks.QUIRKS.get(SurfaceOrderQuirk.class) != null;

    int getSurfacePriority(SessionConfig.OutputConfig config) {
        Class<?> surfaceClass = config.getSurface().j;
        // The test is by class identity, so a subclass of either class falls to the default rank
        // 1.
        if (surfaceClass == MediaCodec.class) {
            // MediaCodec surfaces are added last.
            return 2;
        } else if (surfaceClass == LeadingSurfaceOwner.class) {
            // LeadingSurfaceOwner surfaces are added first.
            return 0;
        } else {
            // All other surfaces go in between.
            return 1;
        }
    }
}
