package app.graphics;

import android.opengl.EGLSurface;

import androidx.annotation.NonNull;

/**
 * Contract read by OutputSurface.equals and hashCode. getEglSurface must return a non-null
 * surface.
 */
public abstract class OutputSurfaceBase {

    /**
     * @return the EGL surface
     */
    @NonNull
    public abstract EGLSurface getEglSurface();

    /**
     * @return height of the surface
     */
    public abstract int getHeight();

    /**
     * @return width of the surface
     */
    public abstract int getWidth();
}
