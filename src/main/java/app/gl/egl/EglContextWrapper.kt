/*
 * Wraps a nullable EGL context handle; data-class equality compares the handle.
 */
package app.gl.egl

import android.opengl.EGLContext

data class EglContextWrapper(val nativeHandle: EGLContext?) {
    override fun toString(): String = "EglContext(native=$nativeHandle)"
}
