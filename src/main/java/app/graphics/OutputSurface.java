/*
 * Immutable value that pairs an EGL surface with its pixel width and height and implements
 * OutputSurfaceBase. Equality and hashing cover all three values.
 */
package app.graphics;

import android.opengl.EGLSurface;

import androidx.annotation.NonNull;

import com.cytadex.metroentities.MetroEntityHelper;

public final class OutputSurface extends OutputSurfaceBase {
    public final EGLSurface eglSurface;
    public final int width;
    public final int height;

    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        // Only the surface is checked here; width and height are stored as given, so zero or
        // negative sizes are accepted.
        if (eglSurface == null) {
            throw new NullPointerException("Null eglSurface");
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    @NonNull
    public final EGLSurface getEglSurface() {
        return eglSurface;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof OutputSurfaceBase) {
                OutputSurfaceBase other = (OutputSurfaceBase) o;
                // Compares through the getters, so any OutputSurfaceBase with an equal surface and
                // the same dimensions matches.
                if (eglSurface.equals(other.getEglSurface()) && width == other.getWidth()
                        && height == other.getHeight()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with a surface hash h, width 2 and height 3, the result is ((h ^ 1000003) *
        // 1000003 ^ 2) * 1000003 ^ 3 in wrapping int arithmetic.
        return ((eglSurface.hashCode() ^ 0xf4243) * 1000003 ^ width) * 1000003 ^ height;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OutputSurface{eglSurface=").append(eglSurface)
                .append(", width=").append(width)
                .append(", height=");
        return MetroEntityHelper.appendIntToString(height, "}", builder);
    }
}
