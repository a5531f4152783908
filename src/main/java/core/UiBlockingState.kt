package core

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether a UI element of the current activity blocks other popups (such as in-app messages) from
 * showing; false until something sets it.
 */
object UiBlockingState {
    @JvmField
    val ACTIVITY_UI_ELEMENT_BLOCKING_STATE = AtomicBoolean(false)
}
