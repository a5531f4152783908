/*
 * Wraps a nullable EGL surface handle with handle-based equality and toString.
 */
package app.gl.egl

import android.opengl.EGLSurface

data class EglSurfaceWrapper(val nativeHandle: EGLSurface?) {
    override fun toString(): String = "EglSurface(native=$nativeHandle)"
}
