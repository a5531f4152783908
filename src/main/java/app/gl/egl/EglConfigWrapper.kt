/*
 * Wraps a non-null native EGL config handle, giving it a readable toString.
 */
package app.gl.egl

import android.opengl.EGLConfig

data class EglConfigWrapper(val nativeHandle: EGLConfig) {
    override fun toString(): String = "EglConfig(native=$nativeHandle)"
}
