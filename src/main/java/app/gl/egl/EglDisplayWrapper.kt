/*
 * Holds a nullable EGL display handle, compared and printed by handle.
 */
package app.gl.egl

import android.opengl.EGLDisplay

data class EglDisplayWrapper(val nativeHandle: EGLDisplay?) {
    override fun toString(): String = "EglDisplay(native=$nativeHandle)"
}
