/*
 * Orders session output configs by the rank SurfaceOrderChecker assigns, so ascending sorts put
 * LeadingSurfaceOwner outputs first, MediaCodec outputs last and all others in between.
 */
package app.camera4;

import androidx.camera.core.impl.SessionConfig;

import java.util.Comparator;

public final class SessionConfigComparator implements Comparator<SessionConfig.OutputConfig> {

    public final SurfaceOrderChecker surfaceOrderChecker;

    public SessionConfigComparator(SurfaceOrderChecker surfaceOrderChecker) {
        this.surfaceOrderChecker = surfaceOrderChecker;
    }

    @Override
    public final int compare(SessionConfig.OutputConfig t1, SessionConfig.OutputConfig t2) {
        int firstPriority = surfaceOrderChecker.getSurfacePriority(t1);
        int secondPriority = surfaceOrderChecker.getSurfacePriority(t2);
        // Ranks are only 0, 1 or 2, so the difference stays within -2..2; for example, a leading
        // surface (0) against MediaCodec (2) gives -2, so t1 sorts first.
        return firstPriority - secondPriority;
    }
}
