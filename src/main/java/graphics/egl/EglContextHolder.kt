/*
 * Owns an EGL display, context and config and tears them down together. release unbinds the
 * current surfaces and context, then destroys the context. It next releases the thread and
 * terminates the display. Finally it sets the fields to the sentinels and null, so a second call,
 * or finalize, skips the EGL calls.
 */
package graphics.egl

import android.opengl.EGL14
import app.gl.egl.EglConfigWrapper
import app.gl.egl.EglContextWrapper
import app.gl.egl.EglDisplayWrapper
import com.cytadex.app.gl.egl.EglSentinels

class EglContextHolder {
    lateinit var display: EglDisplayWrapper
    lateinit var context: EglContextWrapper
    var config: EglConfigWrapper? = null

    fun release() {
        if (::display.isInitialized && display !== EglSentinels.NO_DISPLAY) {
            EGL14.eglMakeCurrent(
                display.nativeHandle,
                EglSentinels.NO_SURFACE.nativeHandle,
                EglSentinels.NO_SURFACE.nativeHandle,
                EglSentinels.NO_CONTEXT.nativeHandle
            )
            // The context is destroyed only if it was assigned.
            if (::context.isInitialized) EGL14.eglDestroyContext(display.nativeHandle, context.nativeHandle)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(display.nativeHandle)
        }
        display = EglSentinels.NO_DISPLAY
        context = EglSentinels.NO_CONTEXT
        config = null
    }

    //noinspection FinalizeDoesntCallSuperFinalize
    @Suppress("unused")
    fun finalize() {
        release()
    }
}
