/*
 * Holds one process-wide AtomicBoolean, initially false, in a singleton object.
 */
package app.core

import androidx.lifecycle.g_2
import java.util.concurrent.atomic.AtomicBoolean

object StartupFlags : g_2 {
    val flag = AtomicBoolean()
}
