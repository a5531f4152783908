/*
 * Holds two shared values: the activity query that ShareTargetLoader invokes with a Context, and a
 * handler.
 */
package app.intent.resolve

import androidx.compose.foundation.text.contextmenu.internal.p_2
import app.collections2.ActivityQuery

/**
 * Defaults for context menu implementations.
 */
object ContextMenuDefaults {
    @JvmField
    val queryActivities = ActivityQuery(5)

    @JvmField
    val noOpHandler = p_2(1)
}
