/*
 * Passes each platform key event, wrapped in a new KeyEventInfo, to one of two replaceable
 * callbacks and returns that callback's answer. When the callback is null, the event is reported
 * as unhandled (false).
 */
package app.input.keys

import android.view.KeyEvent
import androidx.compose.ui.h_2.c_2

internal class KeyEventModifier(marker: Int) : c_2(), KeyEventHandler {
    var onKeyEventCallback: ((KeyEventInfo) -> Boolean)? = null
    var onPreviewKeyEventCallback: ((KeyEventInfo) -> Boolean)? = null

    // The no-argument constructor is not meant to be called.
    constructor() : this(0) {
        // The primary constructor runs first, then this throws, so this path never hands back an
        // instance.
        throw NullPointerException()
    }

    override fun onPreviewKeyEvent(event: KeyEvent): Boolean {
        return onPreviewKeyEventCallback?.invoke(KeyEventInfo(event)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onKeyEventCallback?.invoke(KeyEventInfo(event)) ?: false
    }
}
